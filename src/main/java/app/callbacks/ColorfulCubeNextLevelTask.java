/*
 * A Runnable that, when run, calls advanceToNextLevel on the Colorful Cube activity it was built
 * with; ColorfulCubeVideoAdClick makes the same call when no interstitial is ready.
 */
package app.callbacks;

import in.allano.mind_training_brain_games.ColorfulCubeActivity;

/**
 * The next round after a won one.
 */
public class ColorfulCubeNextLevelTask implements Runnable {

    private final ColorfulCubeActivity activity;

    public ColorfulCubeNextLevelTask(ColorfulCubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.advanceToNextLevel();
    }
}
