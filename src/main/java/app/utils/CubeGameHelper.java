package app.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import in.allano.mind_training_brain_games.R;

/**
 * Shared by the screens and the games: full-screen mode, sizes, labels and random picks.
 */
public class CubeGameHelper {

    /**
     * Colours that Colorful Cube draws its targets from.
     */
    private static final List<Integer> PALETTE = Arrays.asList(R.color.red, R.color.green, R.color.yellow, R.color.purple);
    /**
     * Colours of the other cells; none of them is in the palette.
     */
    private static final List<Integer> OTHER_COLORS = Arrays.asList(R.color.brown, R.color.grey, R.color.cyan, R.color.orange);

    private final Context context;
    private final Random random = new Random();

    public CubeGameHelper(Context context) {
        this.context = context;
    }

    /**
     * Immersive full screen: status and navigation bars hidden until the user swipes.
     */
    public void applyFullScreen(View decorView) {
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * count distinct cell indices below total, in random order.
     */
    public ArrayList<Integer> pickTargetCells(int count, int total) {
        ArrayList<Integer> cells = new ArrayList<>();
        for (int i = 0; i < total; i++) {
            cells.add(i);
        }
        Collections.shuffle(cells, random);
        return new ArrayList<>(cells.subList(0, count));
    }

    public int pxToDp(int px, Context context) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public String getVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public void showLevel(TextView textView, int level) {
        textView.setText("Level " + level);
    }

    /**
     * Rounds won of the five that finish a level.
     */
    public void showSubLevel(TextView textView, int subLevel) {
        textView.setText(subLevel + "/5");
    }

    /**
     * Turns a cell back by the grid's rotation, so that its mark stands upright.
     */
    public void rotateView(View view, float angle) {
        view.setRotation(-angle);
    }

    public ArrayList<Integer> getColorPalette() {
        return new ArrayList<>(PALETTE);
    }

    /**
     * One or two target colours, at random.
     */
    public int getColorCount() {
        return 1 + random.nextInt(2);
    }

    public int randomColor() {
        return OTHER_COLORS.get(random.nextInt(OTHER_COLORS.size()));
    }
}
