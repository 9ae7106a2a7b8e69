/*
 * Runs the game menu. It shows each game's stored level and the stored life count, opens games
 * through click callbacks, and adds lives through rewarded videos. onCreate starts MoPub,
 * registers rewardedVideoListener and begins loading an interstitial. onStart registers that
 * listener again, refreshes levels and lives from GamePrefs, and reapplies full screen. The label
 * shows the life count stored in GamePrefs, while the lives field is a separate in-memory counter
 * that starts at 10 and that giveReward lowers. Back shows the interstitial once if it has loaded;
 * otherwise it leaves the screen.
 */
package in.allano.mind_training_brain_games;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.MainRewardedVideoListener;
import app.callbacks.MainSdkInitListener;
import app.callbacks.OpenColorfulCubeClick;
import app.callbacks.OpenMemoryGridClickListener;
import app.callbacks.OpenRotatingCubeClick;
import app.callbacks.RewardGateClick;
import app.utils.CubeGameHelper;
import app.utils.GamePrefs;

import com.mopub.common.DefaultAdapterClasses;
import com.mopub.common.MediationSettings;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideoManager;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.mobileads.MoPubView;

import java.util.HashMap;
import java.util.Set;

public class MainActivity extends AppCompatActivity {

    public static final String TAG = MainActivity.class.getSimpleName();
    public MoPubInterstitial interstitial;
    public MoPubView adView;
    public MoPubView adViewMr;
    public LinearLayout memoryGridLayout;
    public LinearLayout rotatingCubeLayout;
    public LinearLayout colorfulCubeLayout;
    public TextView rotateScore;
    public TextView colorScore;
    public TextView memoryScore;
    public TextView watchVideoButton;
    public TextView lifeCount;
    /**
     * Starts at 10 for each new instance. In this file only giveReward lowers it, and getLives
     * reads it.
     */
    public int lives = 10;

    /**
     * Created with the field, so onStart can hand the same object back to
     * MoPubRewardedVideoManager after another listener was set.
     */
    public MoPubRewardedVideoListener rewardedVideoListener = new MainRewardedVideoListener(this);

    public static void giveReward(MainActivity mainActivity) {

        // Adds one to the stored count and writes it back before showLives reads it. Example:
        // stored 3 becomes 4, the label shows 4, and the lives field drops from 10 to 9.
        int storedLives = GamePrefs.getInstance(mainActivity.getApplicationContext()).getLives() + 1;
        GamePrefs.getInstance(mainActivity.getApplicationContext()).setLives(storedLives);
        mainActivity.showLives();
        mainActivity.lives--;

    }

    /**
     * Requests a load only when no video for this unit is already available, so repeated calls
     * don't ask again while one is ready.
     */
    public final void loadRewardedVideo() {

        if (!MoPubRewardedVideos.hasRewardedVideo("YOUR_REWARDED_AD_UNIT_ID")) {
            MoPubRewardedVideos.loadRewardedVideo("YOUR_REWARDED_AD_UNIT_ID");
        }
    }

    public CubeGameHelper appInfo;

    public final void showLives() {

        // Reads GamePrefs each time rather than the lives field, so the label follows the stored
        // count.
        int storedLives = GamePrefs.getInstance(getApplicationContext()).getLives();
        lifeCount.setText(String.valueOf(storedLives));
        Log.d(TAG,"giveReward: " + storedLives);
    }


    /**
     * When no video is ready, the user sees ads_not_ready and a load is requested, so a later tap
     * may find one.
     */
    public final void showRewardedVideoOrNotReady() {
        if (MoPubRewardedVideos.hasRewardedVideo("YOUR_REWARDED_AD_UNIT_ID")) {
            MoPubRewardedVideos.showRewardedVideo("YOUR_REWARDED_AD_UNIT_ID" );

        } else {
            Toast.makeText(MainActivity.this, R.string.ads_not_ready, Toast.LENGTH_SHORT).show();
            loadRewardedVideo();
            Log.d(TAG, "onClick: not ready");
        }
    }

    public View decorView;

    /**
     * Set true in onCreate and false once the interstitial is shown on back; nothing here sets it
     * true again, so each instance shows the interstitial at most once.
     */
    public boolean interstitialReady;

    public static void showRewardedVideo(MainActivity mainActivity) {
        mainActivity.showRewardedVideoOrNotReady();
    }

    /**
     * Sets both unit ids before loading; needs adView and adViewMr, which onCreate assigns.
     */
    public static void loadAds(MainActivity mainActivity) {
        mainActivity.adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        mainActivity.adViewMr.setAdUnitId("YOUR_MEDIUM_RECTANGLE_AD_UNIT_ID");
        mainActivity.adView.loadAd();
        mainActivity.adViewMr.loadAd();
    }

    public static int getLives(MainActivity mainActivity) {
        return mainActivity.lives;
    }

    public static void ensureRewardedVideo(MainActivity mainActivity) {
        mainActivity.loadRewardedVideo();
    }

    @Override
    public void onBackPressed() {

        // Both checks must pass: the flag limits the interstitial to one showing, and isReady
        // keeps it from showing before it has loaded. Example: the first back press with a loaded
        // ad shows it and stays here; the next one leaves.
        if (interstitialReady && interstitial.isReady()) {
            interstitial.show();
            interstitialReady = false;
        } else {
            // MoPub hears of the back press before the framework handles it.
            MoPub.onBackPressed(this);
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        decorView = getWindow().getDecorView();

        MoPub.onCreate(this);
        memoryGridLayout = findViewById(R.id.memory_grid_layout);
        rotatingCubeLayout = findViewById(R.id.rotating_cube_layout);
        colorfulCubeLayout = findViewById(R.id.colorful_cube_layout);
        rotateScore = findViewById(R.id.rotate_score);
        colorScore = findViewById(R.id.color_score);
        memoryScore = findViewById(R.id.memory_score);
        watchVideoButton = findViewById(R.id.watch_video_button);
        lifeCount = findViewById(R.id.life_count);
        appInfo = new CubeGameHelper(getApplicationContext());
        interstitialReady = true;
        adView = findViewById(R.id.adview);
        adViewMr = findViewById(R.id.adview_MR);

        MoPubLog.LogLevel level = MoPubLog.LogLevel.NONE;

        // Same guard as on the start screen: it logs INIT_FAILED at DEBUG level only for an empty
        // banner id and throws nothing.
        if (TextUtils.isEmpty("YOUR_BANNER_AD_UNIT_ID")) {
            IllegalArgumentException ex = new IllegalArgumentException(
                    "Ad unit cannot be empty at initialization");
            MoPubLog.setLogLevel(MoPubLog.LogLevel.DEBUG);
            MoPubLog.log(MoPubLog.SdkLogEvent.INIT_FAILED, "Pass in an ad unit used by this app", ex);
        }

        final SdkConfiguration sdkConfiguration;
        final Set<String> additionalNetworks = DefaultAdapterClasses.getClassNamesSet();
        final MediationSettings[] mediationSettings = new MediationSettings[0];
        final HashMap networkConfiguration = new HashMap<>();
        final HashMap mediatedNetworks = new HashMap<>();
        sdkConfiguration = new SdkConfiguration("YOUR_BANNER_AD_UNIT_ID", additionalNetworks, mediationSettings, level, networkConfiguration, mediatedNetworks, false, null);

        // The SDK reports completion to MainSdkInitListener, which holds this activity.
        MoPub.initializeSdk(this, sdkConfiguration, new MainSdkInitListener(this));

        // Set a listener to watch for rewarded video callbacks.
        MoPubRewardedVideoManager.setVideoListener(rewardedVideoListener);

        // Instantiate the interstitial
        interstitial = new MoPubInterstitial(this, "YOUR_INTERSTITIAL_AD_UNIT_ID");

        // Begin loading the interstitial ad
        interstitial.load();

        memoryGridLayout.setOnClickListener(new OpenMemoryGridClickListener( this ));
        rotatingCubeLayout.setOnClickListener(new OpenRotatingCubeClick( this ));
        colorfulCubeLayout.setOnClickListener(new OpenColorfulCubeClick( this ));
        watchVideoButton.setOnClickListener(new RewardGateClick( this ));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases both banners and the interstitial after super.onDestroy.
        adView.destroy();
        adViewMr.destroy();
        interstitial.destroy();
        // A menu that is left no longer takes rewarded-video callbacks. One that the system
        // destroys behind a game keeps the game's listener in place.
        if (isFinishing()) {
            MoPubRewardedVideoManager.setVideoListener(null);
        }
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
        // MoPub hears of the resume before super.onResume, the reverse of the order in onPause.
        MoPub.onResume(this);
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();

        MoPub.onStart(this);
        // The games hand the rewarded videos their own listener; back on the menu, its own
        // listens again.
        MoPubRewardedVideoManager.setVideoListener(rewardedVideoListener);

        // Each level defaults to 0 when a game has never stored one, so a fresh install shows
        // Level : 0 for all three games.
        String memoryLevel ="Level : " + GamePrefs.getInstance(getApplicationContext()).preferences.getInt("memoryLevel", 0);
        String colorLevel = "Level : " + GamePrefs.getInstance(getApplicationContext()).preferences.getInt("colorLevel", 0);
        String rotateLevel = "Level : " + GamePrefs.getInstance(getApplicationContext()).preferences.getInt("rotateLevel", 0);

        memoryScore.setText(memoryLevel);
        colorScore.setText(colorLevel);
        rotateScore.setText(rotateLevel);
        Log.d(TAG, "onStart: ");
        appInfo.applyFullScreen(decorView);
        // Refreshes the life label from GamePrefs each time the menu becomes visible.
        showLives();
    }

    @Override
    public void onStop() {
        MoPub.onStop(this);
        super.onStop();
    }

}
