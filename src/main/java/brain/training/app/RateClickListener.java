/*
 * Builds the store page address by appending the package name to the store_link string, then hands
 * it to whichever activity answers a view intent.
 */
package brain.training.app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import in.allano.mind_training_brain_games.EntryActivity;
import in.allano.mind_training_brain_games.R;

/**
 * Rate: opens the app's page in the store.
 */
public class RateClickListener implements View.OnClickListener {

    private final EntryActivity activity;

    public RateClickListener(EntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Nothing goes between the two parts, so store_link has to end exactly where a package
        // name can follow.
        Uri page = Uri.parse(activity.getString(R.string.store_link) + activity.getPackageName());
        activity.startActivity(new Intent(Intent.ACTION_VIEW, page));
    }
}
