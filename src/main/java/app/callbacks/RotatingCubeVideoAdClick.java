/*
 * Handles the next-level button of the Rotating Cube dialog. It closes the dialog first, then
 * either shows the activity's interstitial or, if that is not ready, starts the next round
 * straight away.
 */
package app.callbacks;

import android.view.View;

import com.mopub.mobileads.MoPubInterstitial;

import androidx.appcompat.app.AlertDialog;

import in.allano.mind_training_brain_games.RotatingCubeActivity;

/**
 * Next level: the interstitial when it is ready, else the next round at once.
 */
public class RotatingCubeVideoAdClick implements View.OnClickListener {

    private final RotatingCubeActivity activity;
    private final AlertDialog dialog;

    public RotatingCubeVideoAdClick(RotatingCubeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissing before the branch clears the dialog whichever path follows, the ad or the new
        // round.
        dialog.dismiss();
        MoPubInterstitial interstitial = RotatingCubeActivity.getInterstitialAd(activity);
        if (interstitial.isReady()) {
            interstitial.show();
        } else {
            RotatingCubeActivity.startNextRound(activity);
        }
    }
}
