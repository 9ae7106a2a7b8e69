/*
 * Interstitial listener for Memory Grid that acts only on dismissal: the game moves to its next
 * level and a fresh interstitial is requested.
 */
package app.callbacks;

import com.mopub.mobileads.MoPubInterstitial;

import in.allano.mind_training_brain_games.MemoryGridActivity;

/**
 * After the interstitial: the next level, and the next interstitial loads.
 */
public class MemoryGridInterstitialListener implements MoPubInterstitial.InterstitialAdListener {

    private final MemoryGridActivity activity;

    public MemoryGridInterstitialListener(MemoryGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        MemoryGridActivity.startNextLevel(activity);
        // Loading again after each show lets MemoryGridRestartClick find one ready next time.
        interstitial.load();
    }
}
