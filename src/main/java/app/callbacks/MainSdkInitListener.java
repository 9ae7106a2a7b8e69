package app.callbacks;

import com.mopub.common.SdkInitializationListener;

import in.allano.mind_training_brain_games.MainActivity;

/**
 * Once the ad SDK is ready: the menu's two banners and a rewarded video.
 */
public class MainSdkInitListener implements SdkInitializationListener {

    private final MainActivity activity;

    public MainSdkInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationFinished() {
        MainActivity.loadAds(activity);
        MainActivity.ensureRewardedVideo(activity);
    }
}
