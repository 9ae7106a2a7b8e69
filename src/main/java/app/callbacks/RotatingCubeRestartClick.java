/*
 * Click handler for a Rotating Cube dialog: it dismisses the dialog, then calls restartGame on the
 * activity.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import in.allano.mind_training_brain_games.RotatingCubeActivity;

/**
 * Play again: the level from its first round, with two lives.
 */
public class RotatingCubeRestartClick implements View.OnClickListener {

    private final RotatingCubeActivity activity;
    private final AlertDialog dialog;

    public RotatingCubeRestartClick(RotatingCubeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissing first keeps the dialog from covering the restarted game.
        dialog.dismiss();
        RotatingCubeActivity.restartGame(activity);
    }
}
