/*
 * Builds a mailto intent whose address and subject come from the activity's string resources, and
 * starts it through that same activity.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import in.allano.mind_training_brain_games.AboutUsActivity;
import in.allano.mind_training_brain_games.R;

/**
 * Opens a mail to the developer.
 */
public class AboutUsFeedbackClick implements View.OnClickListener {

    private final AboutUsActivity activity;

    public AboutUsFeedbackClick(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // ACTION_SENDTO with a mailto URI reaches only apps that handle that scheme, and the
        // subject is the app's name.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.feedback_email)));
        mail.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        activity.startActivity(mail);
    }
}
