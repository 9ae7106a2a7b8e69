package app.callbacks;

import com.mopub.mobileads.MoPubRewardedVideoListener;

import java.util.Set;

import in.allano.mind_training_brain_games.MainActivity;

/**
 * A watched video gives the reward; a closed one makes room for the next.
 */
public class MainRewardedVideoListener implements MoPubRewardedVideoListener {

    private final MainActivity activity;

    public MainRewardedVideoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRewardedVideoCompleted(Set<String> adUnitIds) {
        MainActivity.giveReward(activity);
    }

    @Override
    public void onRewardedVideoClosed(String adUnitId) {
        MainActivity.ensureRewardedVideo(activity);
    }
}
