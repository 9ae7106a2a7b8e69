package app.callbacks;

import com.mopub.mobileads.MoPubRewardedVideoListener;

import java.util.Set;

import in.allano.mind_training_brain_games.MemoryGridActivity;

/**
 * A watched video continues the game with one life; a closed one makes room for the next.
 */
public class MemoryGridRewardedVideoListener implements MoPubRewardedVideoListener {

    private final MemoryGridActivity activity;

    public MemoryGridRewardedVideoListener(MemoryGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRewardedVideoCompleted(Set<String> adUnitIds) {
        MemoryGridActivity.continueWithOneLife(activity);
    }

    @Override
    public void onRewardedVideoClosed(String adUnitId) {
        MemoryGridActivity.requestRewardedVideo(activity);
    }
}
