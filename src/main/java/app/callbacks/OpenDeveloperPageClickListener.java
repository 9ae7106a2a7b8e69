/*
 * Click handler that reads the developer page address from the entry activity's string resources
 * and opens it with a view intent.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import in.allano.mind_training_brain_games.EntryActivity;
import in.allano.mind_training_brain_games.R;

/**
 * More apps: opens the developer's page in the store.
 */
public class OpenDeveloperPageClickListener implements View.OnClickListener {

    private final EntryActivity activity;

    public OpenDeveloperPageClickListener(EntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // ACTION_VIEW leaves it to the system to choose an app for the address's scheme.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.developer_page))));
    }
}
