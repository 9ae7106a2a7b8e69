package app.callbacks;

import com.mopub.common.SdkInitializationListener;

import in.allano.mind_training_brain_games.ColorfulCubeActivity;

/**
 * Loads the game's banner once the ad SDK is ready.
 */
public class SdkInitListener implements SdkInitializationListener {

    private final ColorfulCubeActivity activity;

    public SdkInitListener(ColorfulCubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationFinished() {
        activity.loadBannerAd();
    }
}
