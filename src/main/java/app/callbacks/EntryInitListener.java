package app.callbacks;

import com.mopub.common.SdkInitializationListener;

import in.allano.mind_training_brain_games.EntryActivity;

/**
 * Loads the entry screen's banner once the ad SDK is ready.
 */
public class EntryInitListener implements SdkInitializationListener {

    private final EntryActivity activity;

    public EntryInitListener(EntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationFinished() {
        EntryActivity.loadAd(activity);
    }
}
