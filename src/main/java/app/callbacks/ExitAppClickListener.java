/*
 * Dialog button handler that finishes the entry activity it was built with; it ignores both the
 * dialog and the which argument, so any button wired to it leaves.
 */
package app.callbacks;

import android.content.DialogInterface;

import in.allano.mind_training_brain_games.EntryActivity;

/**
 * YES on the exit question: leaves the app.
 */
public class ExitAppClickListener implements DialogInterface.OnClickListener {

    private final EntryActivity activity;

    public ExitAppClickListener(EntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
