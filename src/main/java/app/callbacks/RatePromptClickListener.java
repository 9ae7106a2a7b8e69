package app.callbacks;

import android.content.DialogInterface;

import app.utils.GamePrefs;
import brain.training.app.RateClickListener;
import in.allano.mind_training_brain_games.EntryActivity;

/**
 * "Yes sure" on the rating prompt: remembers that the user rated, then opens the store page.
 */
public class RatePromptClickListener implements DialogInterface.OnClickListener {

    private final EntryActivity activity;

    public RatePromptClickListener(EntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GamePrefs.getInstance(activity).preferences.edit().putBoolean("rate", true).apply();
        new RateClickListener(activity).onClick(null);
    }
}
