/*
 * Only the dismissal callback is implemented here. It moves the Colorful Cube activity on a level,
 * then reloads the interstitial object that was just closed, so the same instance can be shown
 * again.
 */
package app.game.core;

import com.mopub.mobileads.MoPubInterstitial;

import in.allano.mind_training_brain_games.ColorfulCubeActivity;

/**
 * After the interstitial: the next round, and the next interstitial loads.
 */
public class ColorfulCubeInterstitialListener implements MoPubInterstitial.InterstitialAdListener {

    private final ColorfulCubeActivity activity;

    public ColorfulCubeInterstitialListener(ColorfulCubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        activity.advanceToNextLevel();
        interstitial.load();
    }
}
