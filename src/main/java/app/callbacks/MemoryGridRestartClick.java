/*
 * Click handler for a Memory Grid dialog: the dialog closes, then the activity's interstitial is
 * shown if it is ready, and otherwise startNextLevel runs at once.
 */
package app.callbacks;

import android.view.View;

import com.mopub.mobileads.MoPubInterstitial;

import androidx.appcompat.app.AlertDialog;

import in.allano.mind_training_brain_games.MemoryGridActivity;

/**
 * Next level: the interstitial when it is ready, else the next level at once.
 */
public class MemoryGridRestartClick implements View.OnClickListener {

    private final MemoryGridActivity activity;
    private final AlertDialog dialog;

    public MemoryGridRestartClick(MemoryGridActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        MoPubInterstitial interstitial = MemoryGridActivity.getInterstitial(activity);
        // When the ad is shown, the level change waits for MemoryGridInterstitialListener's
        // dismiss callback, so both branches end in startNextLevel.
        if (interstitial.isReady()) {
            interstitial.show();
        } else {
            MemoryGridActivity.startNextLevel(activity);
        }
    }
}
