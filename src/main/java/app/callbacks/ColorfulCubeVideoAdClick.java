/*
 * Click handler for a Colorful Cube dialog: it closes the dialog first, then either shows the
 * activity's interstitial or, when that isn't ready, moves straight on to the next level.
 */
package app.callbacks;

import android.view.View;

import com.mopub.mobileads.MoPubInterstitial;

import androidx.appcompat.app.AlertDialog;

import in.allano.mind_training_brain_games.ColorfulCubeActivity;

/**
 * Next level: the interstitial when it is ready, else the next round at once.
 */
public class ColorfulCubeVideoAdClick implements View.OnClickListener {

    private final ColorfulCubeActivity activity;
    private final AlertDialog dialog;

    public ColorfulCubeVideoAdClick(ColorfulCubeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissed before either branch, so the dialog never stays over the ad or the next round.
        dialog.dismiss();
        MoPubInterstitial interstitial = activity.interstitialAd;
        if (interstitial.isReady()) {
            interstitial.show();
        } else {
            activity.advanceToNextLevel();
        }
    }
}
