package app.callbacks;

import android.content.DialogInterface;

import in.allano.mind_training_brain_games.EntryActivity;

/**
 * NO on the exit question: closes the dialog and stays.
 */
public class DismissDialogClickListener implements DialogInterface.OnClickListener {

    private final EntryActivity activity;

    public DismissDialogClickListener(EntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
