/*
 * Smoke test for the launcher screen. It launches the first activity and draws its decor view into
 * a bitmap the size of the window. It then writes that bitmap as a PNG and walks the view tree,
 * printing the visible texts.
 */
package in.allano.mind_training_brain_games;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start under Robolectric (README: mvn -q test -Dtest=AppStart): the launcher activity
 * comes up, its screen is saved to target/first-screen.png and its visible texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity activity = Screens.launch();
        Screens.idle(100);
        View screen = activity.getWindow().getDecorView();
        // ARGB_8888 keeps full colour and alpha; the native graphics mode set on the class is what
        // makes draw render real pixels into the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File picture = new File("target/first-screen.png");
        // try-with-resources closes the stream even if compression throws. The quality value 100
        // has no effect on PNG, which is lossless.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activity.getClass().getSimpleName() + " started; its screen is in " + picture);
        printTexts(screen);
    }

    /**
     * Depth-first walk that stops at the first view that is not shown, so text inside hidden
     * containers is never printed; empty TextViews are skipped as well.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
