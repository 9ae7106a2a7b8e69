package app.callbacks;

import android.view.View;

import in.allano.mind_training_brain_games.MainActivity;

/**
 * Watch video: plays a rewarded video while the menu's counter allows one.
 */
public class RewardGateClick implements View.OnClickListener {

    private final MainActivity activity;

    public RewardGateClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (MainActivity.getLives(activity) > 0) {
            MainActivity.showRewardedVideo(activity);
        }
    }
}
