/*
 * Runs the start screen. onCreate finds the views, starts the AppLovin and MoPub SDKs with a
 * configuration built from the banner ad unit id, and attaches click callbacks that each receive
 * this activity. Each lifecycle override forwards to the matching MoPub call. Pressing back shows
 * either a rating dialog or an exit dialog, depending on ratingEnabled and a boolean stored under
 * RATED_KEY. The static helpers read or set fields of a given instance. loadAd sets the banner's
 * unit id and loads it, and no method in this file calls it.
 */
package in.allano.mind_training_brain_games;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.DismissDialogClickListener;
import app.callbacks.EntryInitListener;
import app.callbacks.ExitAppClickListener;
import app.callbacks.ExitDialogClickListener;
import app.callbacks.OpenAboutUsClickListener;
import app.callbacks.OpenDeveloperPageClickListener;
import app.callbacks.OpenMainClickListener;
import brain.training.app.RateClickListener;
import app.callbacks.RatePromptClickListener;
import brain.training.app.ShareClickListener;
import app.utils.CubeGameHelper;
import app.utils.GamePrefs;

import com.applovin.sdk.AppLovinSdk;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mopub.common.DefaultAdapterClasses;
import com.mopub.common.MediationSettings;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubView;

import java.util.HashMap;
import java.util.Set;

/**
 * This activity initializes ads SDKs.
 */

public class EntryActivity extends AppCompatActivity {

    // Views:
    public Button playButton;
    public ImageButton shareButton;
    public ImageButton rateButton;
    public ImageButton moreAppsButton;
    public ImageButton infoButton;
    public MoPubView adView;

    /**
     * Set true in onCreate. While it is true, back presses check whether the app was already rated
     * before choosing a dialog.
     */
    public boolean ratingEnabled;

    public CubeGameHelper appInfo;

    public static CubeGameHelper getAppInfo(EntryActivity activity) {
        return activity.appInfo;
    }

    /**
     * Stores the flag on the given activity and returns the argument unchanged.
     */
    public static boolean setRatingEnabled(EntryActivity activity, boolean ratingEnabled) {
        activity.ratingEnabled = ratingEnabled;
        return ratingEnabled;
    }

    /**
     * Needs adView, which onCreate assigns; before that it throws NullPointerException.
     */
    public static void loadAd(EntryActivity entryActivity) {
        entryActivity.adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        entryActivity.adView.loadAd();
    }

    /**
     * Builds a new dialog on every call. YES gets ExitAppClickListener and NO gets
     * DismissDialogClickListener, each holding this activity.
     */
    public final void showExitDialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(EntryActivity.this);
        alertDialogBuilder.setMessage("Do you want to Exit?");
        alertDialogBuilder.setPositiveButton("YES",
                new ExitAppClickListener(this ));
        alertDialogBuilder.setNegativeButton("NO",
                new DismissDialogClickListener(this ));
        AlertDialog exitDialog = alertDialogBuilder.create();
        exitDialog.show();
    }

    /**
     * Captured in onCreate and passed to applyFullScreen on every onStart.
     */
    public View decorView;

    @Override
    public void onBackPressed() {

        // Read fresh on every press with a default of false, so a device with nothing stored under
        // RATED_KEY counts as not yet rated.
        boolean rated = GamePrefs.getInstance(getApplicationContext()).preferences.getBoolean(RATED_KEY, false);
        // The rating dialog appears only when rating is enabled and the flag is false; both other
        // cases fall through to the exit dialog. Example: ratingEnabled true and stored rate true
        // gives the exit dialog.
        if (ratingEnabled) {
            if (!rated) {
                LayoutInflater layoutInflaterAndroid = LayoutInflater.from(EntryActivity.this);
                // Inflated against parent_layout for layout parameters but not attached (false),
                // because the dialog takes the view through setView.
                View alertDialogView = layoutInflaterAndroid.inflate(R.layout.rating_dialog, findViewById(R.id.parent_layout), false);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(EntryActivity.this);

                alertDialogBuilder.setView(alertDialogView);
                alertDialogBuilder.setPositiveButton("Yes sure ",
                        new RatePromptClickListener(this ));
                alertDialogBuilder.setNegativeButton("Not now ",
                        new ExitDialogClickListener(this ));

                AlertDialog ratingDialog = alertDialogBuilder.create();
                ratingDialog.show();
            } else {
                showExitDialog();
            }
        } else {
            showExitDialog();
        }
    }

    /**
     * Preference key of the rated flag read in onBackPressed.
     */
    private static final String RATED_KEY = "rate";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry);

        decorView = getWindow().getDecorView();
        // The returned instance is dropped; the call only makes sure analytics is created for this
        // app.
        FirebaseAnalytics.getInstance(this);

        //Initialize views
        playButton = findViewById(R.id.play);
        shareButton = findViewById(R.id.share_button);
        moreAppsButton = findViewById(R.id.more_apps_button);
        rateButton = findViewById(R.id.rate_button);
        infoButton = findViewById(R.id.info_button);
        appInfo = new CubeGameHelper(getApplicationContext());
        ratingEnabled = true;
        adView  = findViewById(R.id.adview);


        // AppLovin starts with the application context and a null listener, before the MoPub
        // configuration is built.
        AppLovinSdk.initializeSdk(this.getApplicationContext(), null);

        MoPubLog.LogLevel level = MoPubLog.LogLevel.NONE;

        // Turns on DEBUG logging and records INIT_FAILED only when the banner id is empty; the
        // exception is only passed to the log and is never thrown.
        if (TextUtils.isEmpty("YOUR_BANNER_AD_UNIT_ID")) {
            IllegalArgumentException ex = new IllegalArgumentException(
                    "Ad unit cannot be empty at initialization");
            MoPubLog.setLogLevel(MoPubLog.LogLevel.DEBUG);
            MoPubLog.log(MoPubLog.SdkLogEvent.INIT_FAILED, "Pass in an ad unit used by this app", ex);
        }

        final SdkConfiguration sdkConfiguration;
        // Mediation uses MoPub's default adapter class set, with no mediation settings and two
        // empty network maps.
        final Set<String> additionalNetworks = DefaultAdapterClasses.getClassNamesSet();
        final MediationSettings[] mediationSettings = new MediationSettings[0];
        final HashMap networkConfiguration = new HashMap<>();
        final HashMap mediatedNetworks = new HashMap<>();
        // The banner unit id is also the id the SDK configuration is created with; the local level
        // stays NONE even if the branch above raised the global log level.
        sdkConfiguration = new SdkConfiguration("YOUR_BANNER_AD_UNIT_ID", additionalNetworks, mediationSettings, level, networkConfiguration, mediatedNetworks, false, null);

        // The SDK reports completion to EntryInitListener, which holds this activity;
        // MoPub.onCreate runs right after the call without waiting for that report.
        MoPub.initializeSdk(this, sdkConfiguration, new EntryInitListener(this));
        MoPub.onCreate(this);

        playButton.setOnClickListener(new OpenMainClickListener(this ));
        shareButton.setOnClickListener(new ShareClickListener(this));
        rateButton.setOnClickListener(new RateClickListener(this));
        moreAppsButton.setOnClickListener(new OpenDeveloperPageClickListener(this ));
        infoButton.setOnClickListener(new OpenAboutUsClickListener(this ));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the banner after super.onDestroy, then tells MoPub the activity is gone.
        adView.destroy();
        MoPub.onDestroy(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MoPub.onPause(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        MoPub.onRestart(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MoPub.onResume(this);

    }

    @Override
    public void onStart() {
        // Full-screen flags are reapplied before super.onStart each time the activity becomes
        // visible, including after returning from another screen.
        appInfo.applyFullScreen(decorView);
        MoPub.onStart(this);
        super.onStart();
    }
    @Override
    public void onStop() {
        // MoPub is told first and the framework second, the same order as in onStart.
        MoPub.onStop(this);
        super.onStop();
    }
}
