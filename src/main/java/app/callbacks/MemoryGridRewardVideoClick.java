/*
 * Click handler for a Memory Grid dialog: it dismisses the dialog, then calls restartLevel on the
 * activity, with no ad involved.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import in.allano.mind_training_brain_games.MemoryGridActivity;

/**
 * Play again: the level from its first round, with two lives.
 */
public class MemoryGridRewardVideoClick implements View.OnClickListener {

    private final MemoryGridActivity activity;
    private final AlertDialog dialog;

    public MemoryGridRewardVideoClick(MemoryGridActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissed first, so the restarted level is not hidden behind it.
        dialog.dismiss();
        MemoryGridActivity.restartLevel(activity);
    }
}
