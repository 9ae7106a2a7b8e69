package app.callbacks;

import in.allano.mind_training_brain_games.RotatingCubeActivity;

/**
 * The first board with its targets lit, then its rotation.
 */
public class RotatingCubeStartTask implements Runnable {

    private final RotatingCubeActivity activity;

    public RotatingCubeStartTask(RotatingCubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RotatingCubeActivity.showTargetGrid(activity);
        RotatingCubeActivity.startRotation(activity);
    }
}
