package in.allano.mind_training_brain_games;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Test helpers: the app started as Android starts it, screens followed through the intents they
 * start, time let pass on the main looper, and taps on grid cells.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * The activity that the manifest names as MAIN/LAUNCHER, created, started and resumed.
     */
    public static Activity launch() throws ClassNotFoundException {
        // The games play sounds; Robolectric's MediaPlayer needs to be told what the sounds are.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
    }

    /**
     * The activity that from has just started, brought up as Android would.
     */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = next(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The game menu, opened with Play on the entry screen.
     */
    public static MainActivity openMenu() throws ClassNotFoundException {
        Activity entry = launch();
        entry.findViewById(R.id.play).performClick();
        return follow(entry, MainActivity.class);
    }

    /**
     * A game opened from its row in the menu.
     */
    public static <T extends Activity> T openGame(int row, Class<T> type) throws ClassNotFoundException {
        MainActivity menu = openMenu();
        menu.findViewById(row).performClick();
        return follow(menu, type);
    }

    /**
     * The intent of the next activity that from has started.
     */
    public static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    public static View cell(GridView grid, int position) {
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    public static void tap(GridView grid, int position) {
        cell(grid, position).performClick();
    }

    public static void tapAll(GridView grid, List<Integer> targets) {
        for (int target : targets) {
            tap(grid, target);
        }
    }

    /**
     * A tap on the first cell that is not a target.
     */
    public static void miss(GridView grid, List<Integer> targets) {
        int cell = 0;
        while (targets.contains(cell)) {
            cell++;
        }
        tap(grid, cell);
    }
}
