/*
 * Click handler for a Colorful Cube dialog: it dismisses the dialog it was given, then calls
 * restartGame on the activity.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import in.allano.mind_training_brain_games.ColorfulCubeActivity;

/**
 * Play again: the level from its first round, with two lives.
 */
public class DialogDismissClickListener implements View.OnClickListener {

    private final ColorfulCubeActivity activity;
    private final AlertDialog dialog;

    public DialogDismissClickListener(ColorfulCubeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog goes first, so the restarted board is not left behind it.
        dialog.dismiss();
        activity.restartGame();
    }
}
