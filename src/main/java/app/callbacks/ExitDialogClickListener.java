package app.callbacks;

import android.content.DialogInterface;

import in.allano.mind_training_brain_games.EntryActivity;

/**
 * "Not now" on the rating prompt: no more prompts on this screen, and the exit question instead.
 */
public class ExitDialogClickListener implements DialogInterface.OnClickListener {

    private final EntryActivity activity;

    public ExitDialogClickListener(EntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EntryActivity.setRatingEnabled(activity, false);
        activity.showExitDialog();
    }
}
