package app.callbacks;

import com.mopub.mobileads.MoPubRewardedVideoListener;

import java.util.Set;

import in.allano.mind_training_brain_games.ColorfulCubeActivity;

/**
 * A watched video continues the game with one life; a closed one makes room for the next.
 */
public class ColorfulCubeRewardedVideoListener implements MoPubRewardedVideoListener {

    private final ColorfulCubeActivity activity;

    public ColorfulCubeRewardedVideoListener(ColorfulCubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRewardedVideoCompleted(Set<String> adUnitIds) {
        activity.grantRewardLife();
    }

    @Override
    public void onRewardedVideoClosed(String adUnitId) {
        activity.ensureRewardedVideoLoaded();
    }
}
