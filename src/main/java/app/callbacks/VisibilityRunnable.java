package app.callbacks;

import android.view.View;

import in.allano.mind_training_brain_games.ColorfulCubeActivity;

/**
 * Hides the colour preview, then colours the board: mode 1 recolours the cells in place (a new
 * round on the faded-in grid), any other mode builds the first board.
 */
public class VisibilityRunnable implements Runnable {

    private final ColorfulCubeActivity activity;
    private final int mode;

    public VisibilityRunnable(ColorfulCubeActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        activity.dialogLayout.setVisibility(View.INVISIBLE);
        if (mode == 1) {
            activity.remakeCells();
        } else {
            activity.startNewLevel();
        }
    }
}
