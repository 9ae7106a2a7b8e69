package app.callbacks;

import com.mopub.mobileads.MoPubRewardedVideoListener;

import java.util.Set;

import in.allano.mind_training_brain_games.RotatingCubeActivity;

/**
 * A watched video continues the game with one life; a closed one makes room for the next.
 */
public class RotatingCubeRewardedVideoListener implements MoPubRewardedVideoListener {

    private final RotatingCubeActivity activity;

    public RotatingCubeRewardedVideoListener(RotatingCubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRewardedVideoCompleted(Set<String> adUnitIds) {
        RotatingCubeActivity.rewardLife(activity);
    }

    @Override
    public void onRewardedVideoClosed(String adUnitId) {
        RotatingCubeActivity.requestRewardedVideo(activity);
    }
}
