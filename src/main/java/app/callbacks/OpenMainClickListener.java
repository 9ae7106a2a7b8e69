/*
 * Click handler on the entry screen that starts MainActivity with an explicit intent without
 * finishing the entry activity, which stays below it.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import in.allano.mind_training_brain_games.EntryActivity;
import in.allano.mind_training_brain_games.MainActivity;

/**
 * Play: opens the game menu.
 */
public class OpenMainClickListener implements View.OnClickListener {

    private final EntryActivity activity;

    public OpenMainClickListener(EntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
