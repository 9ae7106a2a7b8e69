package app.callbacks;

import com.mopub.common.SdkInitializationListener;

import in.allano.mind_training_brain_games.MemoryGridActivity;

/**
 * Loads the game's banner once the ad SDK is ready.
 */
public class MemoryGridSdkInitListener implements SdkInitializationListener {

    private final MemoryGridActivity activity;

    public MemoryGridSdkInitListener(MemoryGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationFinished() {
        MemoryGridActivity.loadBannerAd(activity);
    }
}
