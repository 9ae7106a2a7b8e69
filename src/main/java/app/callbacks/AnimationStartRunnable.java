package app.callbacks;

import in.allano.mind_training_brain_games.ColorfulCubeActivity;

/**
 * After a miss with lives left: a blank grid, faded in.
 */
public class AnimationStartRunnable implements Runnable {

    private final ColorfulCubeActivity activity;

    public AnimationStartRunnable(ColorfulCubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.rebuildGrid();
        activity.gridView.setAnimation(activity.fadeInAnimation);
    }
}
