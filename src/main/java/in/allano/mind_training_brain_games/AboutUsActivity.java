/*
 * Builds the about screen: onCreate inflates the layout, finds the version label and the two
 * clickable rows, creates a CubeGameHelper, shows its version name, and gives each row a click
 * callback built with this activity. getAppInfo returns the helper field, which stays null until
 * onCreate has run.
 */
package in.allano.mind_training_brain_games;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.AboutUsFeedbackClick;
import app.callbacks.AboutUsPrivacyClick;
import app.utils.CubeGameHelper;

/**
 * Shows the app version with links to the privacy policy and feedback.
 */
public class AboutUsActivity extends AppCompatActivity {

    public TextView versionText;
    public LinearLayout privacyPolicyLayout;
    public LinearLayout feedbackLayout;

    public CubeGameHelper appInfo;

    public static CubeGameHelper getAppInfo(AboutUsActivity activity) {
        return activity.appInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        versionText = findViewById(R.id.app_version);
        privacyPolicyLayout = findViewById(R.id.privacy_policy_layout);
        feedbackLayout = findViewById(R.id.feedback_layout);
        // Built from the activity itself, unlike the other two screens, which pass the application
        // context.
        appInfo = new CubeGameHelper(AboutUsActivity.this);

        versionText.setText(appInfo.getVersionName());

        privacyPolicyLayout.setOnClickListener(new AboutUsPrivacyClick(this ));
        feedbackLayout.setOnClickListener(new AboutUsFeedbackClick(this ));

    }
}
