/*
 * Interstitial listener for Rotating Cube that reacts to dismissal by starting the next round and
 * requesting another interstitial.
 */
package app.callbacks;

import com.mopub.mobileads.MoPubInterstitial;

import in.allano.mind_training_brain_games.RotatingCubeActivity;

/**
 * After the interstitial: the next round, and the next interstitial loads.
 */
public class RotatingCubeInterstitialListener implements MoPubInterstitial.InterstitialAdListener {

    private final RotatingCubeActivity activity;

    public RotatingCubeInterstitialListener(RotatingCubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        RotatingCubeActivity.startNextRound(activity);
        // Loaded again after each show, so a later round end can find one ready.
        interstitial.load();
    }
}
