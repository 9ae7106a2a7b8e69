/*
 * Starts a view intent for the privacy-policy address, which is read from the activity's
 * resources, through the same activity.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import in.allano.mind_training_brain_games.AboutUsActivity;
import in.allano.mind_training_brain_games.R;

/**
 * Opens the privacy-policy page.
 */
public class AboutUsPrivacyClick implements View.OnClickListener {

    private final AboutUsActivity activity;

    public AboutUsPrivacyClick(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // ACTION_VIEW lets the system pick whichever app handles the URI's scheme.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))));
    }
}
