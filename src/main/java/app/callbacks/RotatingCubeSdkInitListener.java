/*
 * Passes the ad SDK's ready signal on to the Rotating Cube screen. The listener keeps the activity
 * it was built with and, when called, hands it to the activity's static banner loader.
 */
package app.callbacks;

import com.mopub.common.SdkInitializationListener;

import in.allano.mind_training_brain_games.RotatingCubeActivity;

/**
 * Loads the game's banner once the ad SDK is ready.
 */
public class RotatingCubeSdkInitListener implements SdkInitializationListener {

    private final RotatingCubeActivity activity;

    public RotatingCubeSdkInitListener(RotatingCubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationFinished() {
        RotatingCubeActivity.loadBannerAd(activity);
    }
}
