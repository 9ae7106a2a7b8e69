/*
 * Click handler for a Rotating Cube dialog. With a rewarded video loaded, the dialog closes and
 * the video plays; RotatingCubeRewardedVideoListener then calls rewardLife when it completes and
 * requests another when it closes. Without one, the dialog stays open, a toast shows, and
 * requestRewardedVideo starts a load.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.mopub.mobileads.MoPubRewardedVideos;

import androidx.appcompat.app.AlertDialog;

import in.allano.mind_training_brain_games.RotatingCubeActivity;
import in.allano.mind_training_brain_games.R;

/**
 * Watch video: with one loaded, the rewarded video (which continues the game); else a note and a load.
 */
public class RotatingCubeRewardVideoClick implements View.OnClickListener {

    private final RotatingCubeActivity activity;
    private final AlertDialog dialog;

    public RotatingCubeRewardVideoClick(RotatingCubeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The check and the show use the same unit ID string.
        if (MoPubRewardedVideos.hasRewardedVideo("YOUR_REWARDED_VIDEO_AD_UNIT_ID")) {
            dialog.dismiss();
            MoPubRewardedVideos.showRewardedVideo("YOUR_REWARDED_VIDEO_AD_UNIT_ID");
        } else {
            Toast.makeText(activity, R.string.ads_not_ready, Toast.LENGTH_SHORT).show();
            RotatingCubeActivity.requestRewardedVideo(activity);
        }
    }
}
