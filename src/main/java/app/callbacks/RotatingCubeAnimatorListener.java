/*
 * Animator listener that turns Rotating Cube input on when the animation ends; the other animator
 * events keep the adapter's empty defaults.
 */
package app.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import in.allano.mind_training_brain_games.RotatingCubeActivity;

/**
 * The grid has stopped turning: taps count from now on.
 */
public class RotatingCubeAnimatorListener extends AnimatorListenerAdapter {

    private final RotatingCubeActivity activity;

    public RotatingCubeAnimatorListener(RotatingCubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The animator calls this on a normal end and also after a cancel, so input comes back
        // either way.
        RotatingCubeActivity.setInputEnabled(activity, true);
    }
}
