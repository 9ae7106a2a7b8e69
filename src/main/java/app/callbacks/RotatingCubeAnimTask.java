package app.callbacks;

import in.allano.mind_training_brain_games.RotatingCubeActivity;

/**
 * After a miss with lives left: a blank grid, faded in.
 */
public class RotatingCubeAnimTask implements Runnable {

    private final RotatingCubeActivity activity;

    public RotatingCubeAnimTask(RotatingCubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RotatingCubeActivity.showEmptyGrid(activity);
        RotatingCubeActivity.getGridView(activity).setAnimation(RotatingCubeActivity.getFadeInAnimation(activity));
    }
}
