/*
 * Click handler on the entry screen that starts AboutUsActivity with an explicit intent, using the
 * entry activity both as the intent's context and as the starter.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import in.allano.mind_training_brain_games.AboutUsActivity;
import in.allano.mind_training_brain_games.EntryActivity;

/**
 * Info: opens the About screen.
 */
public class OpenAboutUsClickListener implements View.OnClickListener {

    private final EntryActivity activity;

    public OpenAboutUsClickListener(EntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, AboutUsActivity.class));
    }
}
