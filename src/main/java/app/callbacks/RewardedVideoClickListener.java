/*
 * Click handler for a Colorful Cube dialog. With a rewarded video loaded, the dialog closes and
 * the video plays, and ColorfulCubeRewardedVideoListener grants the life when it completes.
 * Without one, the dialog stays, a toast tells the player, and ensureRewardedVideoLoaded asks for
 * a new load.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.mopub.mobileads.MoPubRewardedVideos;

import androidx.appcompat.app.AlertDialog;

import in.allano.mind_training_brain_games.ColorfulCubeActivity;
import in.allano.mind_training_brain_games.R;

/**
 * Watch video: with one loaded, the rewarded video (which continues the game); else a note and a load.
 */
public class RewardedVideoClickListener implements View.OnClickListener {

    private final ColorfulCubeActivity activity;
    private final AlertDialog dialog;

    public RewardedVideoClickListener(ColorfulCubeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The check and the show use the same unit ID string.
        if (MoPubRewardedVideos.hasRewardedVideo("YOUR_REWARDED_AD_UNIT_ID")) {
            dialog.dismiss();
            MoPubRewardedVideos.showRewardedVideo("YOUR_REWARDED_AD_UNIT_ID");
        } else {
            Toast.makeText(activity, R.string.ads_not_ready, Toast.LENGTH_SHORT).show();
            activity.ensureRewardedVideoLoaded();
        }
    }
}
