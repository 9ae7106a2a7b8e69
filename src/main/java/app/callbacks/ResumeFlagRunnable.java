package app.callbacks;

import in.allano.mind_training_brain_games.ColorfulCubeActivity;

/**
 * The colours have hidden: taps count from now on.
 */
public class ResumeFlagRunnable implements Runnable {

    private final ColorfulCubeActivity activity;

    public ResumeFlagRunnable(ColorfulCubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.awaitingInput = true;
    }
}
