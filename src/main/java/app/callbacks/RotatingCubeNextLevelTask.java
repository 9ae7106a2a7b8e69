/*
 * A Runnable that, when run, calls startNextRound on the Rotating Cube activity it holds; the
 * interstitial listener makes the same call after an ad.
 */
package app.callbacks;

import in.allano.mind_training_brain_games.RotatingCubeActivity;

/**
 * The next round after a won one.
 */
public class RotatingCubeNextLevelTask implements Runnable {

    private final RotatingCubeActivity activity;

    public RotatingCubeNextLevelTask(RotatingCubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RotatingCubeActivity.startNextRound(activity);
    }
}
