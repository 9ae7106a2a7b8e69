/*
 * Shares the app as plain text: the share_message string, followed directly by the same store
 * address that the rate button opens, offered through a chooser.
 */
package brain.training.app;

import android.content.Intent;
import android.view.View;

import in.allano.mind_training_brain_games.EntryActivity;
import in.allano.mind_training_brain_games.R;

/**
 * Share: sends a text with the app's store link through the system's chooser.
 */
public class ShareClickListener implements View.OnClickListener {

    private final EntryActivity activity;

    public ShareClickListener(EntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_message)
                + activity.getString(R.string.store_link) + activity.getPackageName());
        // A null title leaves the chooser's heading to the system. Wrapping the intent in a
        // chooser makes the system list the apps each time instead of using a saved default.
        activity.startActivity(Intent.createChooser(share, null));
    }
}
