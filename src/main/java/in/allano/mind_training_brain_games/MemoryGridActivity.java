/*
 * Runs a memory grid game screen: a board of cells is built, some cells are marked as targets, and
 * the player must tap every target without touching any other cell. configureLevel turns the saved
 * level into board settings: flash delay, target count, cell count and columns. initializeBoard
 * and showTargetBoard build the GridView and its adapter from those settings, and the fade-in
 * animation's end callback marks fresh targets and schedules the next step. onItemClick scores
 * taps, moves subLevel toward five boards per level, saves finished levels and takes lives, saving
 * any stored extra lives it uses. Timed steps and dialog buttons are handed to callback objects
 * that receive this activity, static helpers read or change its public state, and MoPub banner,
 * interstitial and rewarded-video ads are set up in onCreate and follow the activity lifecycle.
 */
package in.allano.mind_training_brain_games;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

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

import app.adapters.TileGridAdapter;
import app.callbacks.MemoryGridAnimTask;
import app.callbacks.MemoryGridInterstitialListener;
import app.callbacks.MemoryGridNextLevelTask;
import app.callbacks.MemoryGridRestartClick;
import app.callbacks.MemoryGridRewardVideoClick;
import app.callbacks.MemoryGridRewardedVideoListener;
import app.callbacks.MemoryGridSdkInitListener;
import app.callbacks.MemoryGridShowBoardTask;
import app.callbacks.MemoryGridSoundToggleClick;
import app.callbacks.MemoryGridStartTask;
import app.callbacks.MemoryGridVideoAdClick;
import app.models.CellItem;
import app.utils.CubeGameHelper;
import app.utils.GamePrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Acts as the tile adapter's click listener and as the listener of its own fade-in animation, so
 * the end of a board's fade arrives in onAnimationEnd.
 */
public class MemoryGridActivity extends AppCompatActivity implements TileGridAdapter.ItemClickListener, Animation.AnimationListener {

    public static final String LOG_TAG = "MemoryGridActivity";
    public TextView lifeCountText, subLevelText;
    /**
     * lives starts at 2 base lives, and onCreate adds the stored extra lives. correctTaps counts
     * distinct cells tapped on the current board, targets or not. A tap on a non-target ends the
     * board, so in practice the count reaches targetCount only through target taps.
     */
    public int lives = 2, correctTaps = 0;
    public ArrayList<CellItem> cells;
    public GridView gridView;
    public TileGridAdapter cellAdapter;
    public ArrayList<Integer> targetCells;
    public MediaPlayer mediaPlayer;
    /**
     * Holds boxed tapped values, and contains(int) autoboxes to Integer, so the membership checks
     * compare by value.
     */
    public ArrayList<Object> tappedIndices;
    public CubeGameHelper gridHelper;
    public TextView levelText;
    /**
     * Gates onItemClick; it is false while a board is built and after a finished or failed board,
     * until showTargetBoard or other code sets it true.
     */
    public boolean inputEnabled = false;
    public int soundDone = R.raw.sound_done, soundClick = R.raw.sound_click, soundWrong = R.raw.sound_wrong;
    /**
     * Boards finished in the current level, from 0 to 5; reaching 5 completes the level.
     */
    public int subLevel = 0;
    /**
     * Back presses to swallow before the default handling runs.
     */
    public int backPresses = 1;
    /**
     * Milliseconds handed to each CellItem, and also, plus 200, the wait before the board is shown
     * in onAnimationEnd.
     */
    public int animationDelay = 400;
    /**
     * The defaults describe a 3x3 board, and configureLevel overwrites them from the saved level
     * before the first board. columnWidthPx and gridPadding are pixel values from dpToPx, while
     * cellWidth keeps the unconverted figure from updateCellWidth.
     */
    public int level, targetCount = 3, totalCells = 9, columnCount = 3, columnWidthPx, gridPadding, cellWidth;
    public ImageView soundIcon;
    public boolean soundEnabled;
    public Animation fadeInAnimation;
    /**
     * Screen width passed through gridHelper.pxToDp in onCreate; updateCellWidth divides it by the
     * column count.
     */
    public int gridWidth;
    public View decorView;
    /**
     * Stored bonus lives read from GamePrefs; a miss that happens when lives equals this count
     * uses one up and saves the new count.
     */
    public int extraLives;

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * Runs when the fade-in set on the grid view ends. It picks a new set of targets, replacing
     * any picked in initializeBoard, switches those cells to state 1 and posts
     * MemoryGridShowBoardTask. The tap counters are reset here because this point is reached both
     * after a miss and after a finished board.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        Log.d(LOG_TAG, "ReMakeUpTheView: SubLevel is : " + subLevel + " Level is : " + level);
        tappedIndices = new ArrayList<>();
        correctTaps = 0;  // Reset collected taps

        targetCells = gridHelper.pickTargetCells(targetCount, totalCells); // Decide target cells

        for (int i = 0; i < totalCells; i++) {


            if (targetCells.contains(i)) {
                CellItem newTile = cells.get(i);
                newTile.setState(1);
                cells.set(i, newTile);
                cellAdapter.notifyDataSetChanged();
            }

        }

        // Example: level 1 has animationDelay 500, so the show-board task runs 700 ms after the
        // fade ends.
        int delay = animationDelay + 200;

        // A fresh animation with this activity as listener is stored, so the next setAnimation
        // call by the board builders again reports back here.
        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        fadeInAnimation.setAnimationListener(this);

        new Handler().postDelayed(new MemoryGridShowBoardTask(this), delay);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    public MoPubInterstitial mInterstitial;
    private String AD_UNIT_ID_BANNER = "YOUR_BANNER_AD_UNIT_ID";
    private String AD_UNIT_ID_FULLSCREEN = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private String AD_UNIT_ID_REWARDED_VIDEO = "YOUR_REWARDED_VIDEO_AD_UNIT_ID";

    /**
     * Both listeners are built during construction of the activity and receive it.
     */
    public MoPubRewardedVideoListener rewardedVideoListener = new MemoryGridRewardedVideoListener(this);
    public MoPubInterstitial.InterstitialAdListener mInterstitialListener = new MemoryGridInterstitialListener(this);

    @Override
    public void onBackPressed() {

        // With backPresses at 1, the first press is only counted down and ignored. Later presses
        // reach MoPub and the default back handling, because nothing here raises the counter
        // again.
        if (backPresses > 0) {
            backPresses -= 1;
            return;
        }
        MoPub.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memory_grid);
        decorView = getWindow().getDecorView();

        gridView = findViewById(R.id.gridView);
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sound_click);

        soundIcon = findViewById(R.id.sound);

        lifeCountText = findViewById(R.id.life_count);
        subLevelText = findViewById(R.id.subLevel);
        levelText = findViewById(R.id.level);

        gridHelper = new CubeGameHelper(this.getApplicationContext());

        // The saved value is the last finished level, and configureLevel adds one to it. A stored
        // 0 or a missing key therefore starts level 1 at 500 ms, 2 targets, 9 cells and 3 columns.
        level = GamePrefs.getInstance(getApplicationContext()).preferences.getInt("memoryLevel", 0);

        // Must run after gridHelper and the label views are set, since applyLevel writes to
        // levelText and subLevelText through gridHelper.
        configureLevel(level);

        extraLives = GamePrefs.getInstance(getApplicationContext()).getLives();
        // Example: with 3 stored extra lives the counter starts at 5.
        lives += extraLives;
        lifeCountText.setText(String.valueOf(lives));

        soundEnabled = GamePrefs.getInstance(getApplicationContext()).isSoundOn();

        if (soundEnabled) {
            soundIcon.setImageResource(R.drawable.sound_on);
        } else {
            soundIcon.setImageResource(R.drawable.sound_off);
        }


        MoPub.onCreate(this);

        adView = findViewById(R.id.adview);

        MoPubLog.LogLevel logLevel = MoPubLog.LogLevel.NONE;

        // An empty banner unit only raises the SDK log level and logs an init failure;
        // initialization still goes ahead below.
        if (TextUtils.isEmpty(AD_UNIT_ID_BANNER)) {
            final IllegalArgumentException e = new IllegalArgumentException("Ad unit cannot be empty at initialization");
            MoPubLog.setLogLevel(MoPubLog.LogLevel.DEBUG);
            MoPubLog.log(MoPubLog.SdkLogEvent.INIT_FAILED, "Pass in an ad unit used by this app", e);
        }

        Set<String> adNetworkConfigs = DefaultAdapterClasses.getClassNamesSet();
        MediationSettings[] mediationInfo = new MediationSettings[0];
        HashMap mediationMetadata = new HashMap<>();
        HashMap networkConfigs = new HashMap<>();

        // The banner unit ID is the one used to initialize the SDK, and MemoryGridSdkInitListener
        // receives this activity.
        MoPub.initializeSdk(this,
                new SdkConfiguration(AD_UNIT_ID_BANNER, adNetworkConfigs, mediationInfo, logLevel, mediationMetadata,
                        networkConfigs, false, null), new MemoryGridSdkInitListener(this));

        // Set before the first rewarded load below, so the listener is in place for that load's
        // events.
        MoPubRewardedVideoManager.setVideoListener(rewardedVideoListener);

        mInterstitial = new MoPubInterstitial(MemoryGridActivity.this, AD_UNIT_ID_FULLSCREEN);
        mInterstitial.setInterstitialAdListener(mInterstitialListener);
        // The interstitial starts loading here, and getInterstitial exposes it to other code.
        mInterstitial.load();

        loadRewardedVideo();


        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        // The width comes from the display metrics, so it is the full screen width and not the
        // grid view's own measured size.
        gridWidth = gridHelper.pxToDp(screenWidth, getApplicationContext());


        // The first board is left to MemoryGridStartTask, which runs one second later on a Handler
        // created on the main thread.
        new Handler().postDelayed(new MemoryGridStartTask(this), 1000);


        soundIcon.setOnClickListener(new MemoryGridSoundToggleClick(this));

    }


    public MoPubView adView;

    /**
     * These static helpers read or change the given activity's public state. Setters return the
     * value they store, so a caller can use it in one expression.
     */
    public static boolean setSoundEnabled(MemoryGridActivity activity, boolean enabled) {
        activity.soundEnabled = enabled;
        return enabled;
    }

    public static boolean isSoundEnabled(MemoryGridActivity activity) {
        return activity.soundEnabled;
    }

    public static GridView getGridView(MemoryGridActivity activity) {
        return activity.gridView;
    }

    public static int getLevel(MemoryGridActivity activity) {
        return activity.level;
    }

    public static MoPubInterstitial getInterstitial(MemoryGridActivity activity) {
        return activity.mInterstitial;
    }

    public static void startNextLevel(MemoryGridActivity activity) {
        // lvl becomes level + 1. With subLevel 5 (cleared to 0) this applies the next level's
        // starting values. With subLevel 1 to 4, levels 2 to 19 keep their settings and level 1
        // takes its in-level steps.
        activity.configureLevel(activity.level);
        // The grid is rebuilt with every cell hidden, and the fade-in set on it next leads to
        // onAnimationEnd.
        activity.initializeBoard();
        // fadeInAnimation must already have been loaded by showTargetBoard or onAnimationEnd.
        // While it is still null, setAnimation sets no animation, so onAnimationEnd would not run.
        activity.gridView.setAnimation(activity.fadeInAnimation);
        activity.gridHelper.applyFullScreen(activity.decorView);
    }

    public static void requestRewardedVideo(MemoryGridActivity activity) {
        activity.loadRewardedVideo();
    }

    // Continues the current level with a single life
    public static void continueWithOneLife(MemoryGridActivity activity) {
        // Only the lives counter is set and extraLives keeps its value, so a miss at this one life
        // uses a stored life only when extraLives is also 1.
        activity.lives = 1;
        activity.lifeCountText.setText(String.valueOf(activity.lives));
        activity.initializeBoard();
        activity.gridView.setAnimation(activity.fadeInAnimation);
    }

    public static ImageView getSoundIcon(MemoryGridActivity activity) {
        return activity.soundIcon;
    }

    public static void loadBannerAd(MemoryGridActivity activity) {
        // Looks the banner view up again, points it at the banner unit and starts a load.
        activity.adView = activity.findViewById(R.id.adview);
        activity.adView.setAdUnitId(activity.AD_UNIT_ID_BANNER);
        activity.adView.loadAd();
    }

    // Starts the current level again from its first sub-level with two lives
    public static void restartLevel(MemoryGridActivity activity) {
        activity.lives = 2;
        activity.lifeCountText.setText(String.valueOf(activity.lives));
        activity.subLevel = 0;
        // Passing level - 1 makes configureLevel work on the current level itself. With subLevel
        // already 0, it applies that level's starting values; for example, level 4 goes back to
        // 800 ms, 5 targets, 25 cells and 5 columns.
        activity.configureLevel(activity.level - 1);
        activity.initializeBoard();
        activity.gridView.setAnimation(activity.fadeInAnimation);
    }

    public static View getDecorView(MemoryGridActivity activity) {
        return activity.decorView;
    }

    public static CubeGameHelper getGridHelper(MemoryGridActivity activity) {
        return activity.gridHelper;
    }

    public static void resetBoard(MemoryGridActivity activity) {
        activity.initializeBoard();
    }

    public static Animation getFadeInAnimation(MemoryGridActivity activity) {
        return activity.fadeInAnimation;
    }

    public static void changeLevel(MemoryGridActivity activity, int currentLvl) {
        // The value is passed straight to configureLevel, so the caller gives the level below the
        // one to set up.
        activity.configureLevel(currentLvl);
    }

    public static boolean setInputEnabled(MemoryGridActivity activity, boolean enabled) {
        activity.inputEnabled = enabled;
        return enabled;
    }

    // Builds the board with the target cells shown and enables input
    public static void showTargetBoard(MemoryGridActivity activity) {
        activity.updateCellWidth();
        activity.cells = new ArrayList<>();
        activity.tappedIndices = new ArrayList<>();
        activity.gridView.setNumColumns(activity.columnCount);
        activity.gridView.setColumnWidth(activity.cellWidth);
        activity.gridView.setPadding(activity.gridPadding, 0, activity.gridPadding, 0);
        activity.cellAdapter = new TileGridAdapter(activity.cells, activity.getApplicationContext(), activity);
        activity.gridView.setAdapter(activity.cellAdapter);
        activity.correctTaps = 0;
        // Here the targets are picked and drawn at once with state 1, instead of through a hidden
        // board and onAnimationEnd.
        activity.targetCells = activity.gridHelper.pickTargetCells(activity.targetCount, activity.totalCells);
        for (int i = 0; i < activity.totalCells; i++) {
            int state = activity.targetCells.contains(i) ? 1 : 0;
            activity.cells.add(new CellItem(activity.columnWidthPx, state, activity.animationDelay));
            activity.cellAdapter.notifyDataSetChanged();
        }
        // Loading the fade-in here is what gives startNextLevel, continueWithOneLife and
        // restartLevel an animation to set.
        activity.fadeInAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in);
        activity.fadeInAnimation.setAnimationListener(activity);
        activity.inputEnabled = true;
    }


    /**
     * Writes one level's settings and resets subLevel to 0 before the labels refresh, so the
     * sub-level label shows 0.
     */
    public final void applyLevel(int lvl, int delay, int targets, int total, int cols) {
        level = lvl;
        animationDelay = delay;
        targetCount = targets;
        totalCells = total;
        columnCount = cols;
        subLevel = 0;
        gridHelper.showLevel(levelText, level);
        gridHelper.showSubLevel(subLevelText, subLevel);
    }

    /**
     * Maps a level index to board settings. The argument is one below the level to set up, since
     * lvl = currentLvl + 1. For example, a saved 3 with subLevel 0 gives level 4 at 800 ms, 5
     * targets, 25 cells and 5 columns. Settings change only when subLevel is 0, except for level 1
     * and the default case; a finished level's 5 counts as 0. Any other sub-level keeps the
     * current board.
     */
    public final void configureLevel(int currentLvl) {
        int lvl = currentLvl + 1;
        // A finished level (subLevel 5) opens the next one at its starting values, as a relaunch
        // or a restart does.
        if (subLevel == 5) {
            subLevel = 0;
        }
        // Level 1 grows within the level. After one board it uses 3 targets on 9 cells in 3
        // columns, after two boards 3 on 16 in 4, and after three or four boards 4 on 16 in 4;
        // animationDelay stays as it was. The check reads the level field, not lvl.
        if (level == 1 && subLevel > 0 && subLevel != 5) {
            if (subLevel == 1) {
                Log.d(LOG_TAG, "ChangeLevel: 1 reacy");
                targetCount = 3;
                totalCells = 9;
                columnCount = 3;
            }
            if (subLevel == 2) {
                Log.d(LOG_TAG, "ChangeLevel: 2 reach");
                targetCount = 3;
                totalCells = 16;
                columnCount = 4;
            }
            if (subLevel == 3 || subLevel == 4) {
                Log.d(LOG_TAG, "ChangeLevel:  reach");
                targetCount = 4;
                totalCells = 16;
                columnCount = 4;
            }
        } else {

            // Each numbered case applies its settings only when subLevel is 0; with subLevel 1 to
            // 4 the call passes through without any change.
            switch (lvl) {

                // A finished level's subLevel of 5 was cleared above, so the subLevel 5 branches
                // are not reached.
                case 1:
                    if (subLevel == 0) {
                        applyLevel(lvl, 500, 2, 9, 3);
                    }
                    if (subLevel == 5) {
                        applyLevel(lvl, 500, 5, 20, 4);
                    }
                    break;
                case 2:
                    if (subLevel == 0) {
                        applyLevel(lvl, 500, 5, 20, 4);
                    }
                    if (subLevel == 5) {
                        applyLevel(lvl, 500, 5, 20, 4);
                    }
                    break;

                case 3:
                    if (subLevel == 0) {
                        applyLevel(lvl, 500, 5, 20, 4);
                    }
                    if (subLevel == 5) {
                        applyLevel(lvl, 800, 5, 25, 5);
                    }
                    break;

                case 4:
                    if (subLevel == 0) {
                        applyLevel(lvl, 800, 5, 25, 5);
                    }
                    if (subLevel == 5) {
                        applyLevel(lvl, 1000, 6, 25, 5);
                    }
                    break;

                case 5:
                    if (subLevel == 0) {
                        applyLevel(lvl, 1000, 6, 25, 5);
                    }
                    if (subLevel == 5) {
                        applyLevel(lvl, 1000, 6, 30, 5);
                    }
                    break;

                case 6:
                    if (subLevel == 0) {
                        applyLevel(lvl, 1000, 6, 30, 5);
                    }
                    if (subLevel == 5) {
                        applyLevel(lvl, 1200, 7, 25, 5);
                    }
                    break;
                case 7:
                    if (subLevel == 0) {
                        applyLevel(lvl, 1200, 7, 25, 5);
                    }
                    if (subLevel == 5) {
                        applyLevel(lvl, 1200, 7, 30, 5);
                    }
                    break;
                case 8:
                    if (subLevel == 0) {
                        applyLevel(lvl, 1200, 7, 30, 5);
                    }
                    if (subLevel == 5) {
                        applyLevel(lvl, 1200, 8, 25, 5);
                    }
                    break;

                case 9:
                    if (subLevel == 0) {
                        applyLevel(lvl, 1200, 8, 25, 5);
                    }
                    if (subLevel == 5) {
                        applyLevel(lvl, 1200, 8, 30, 5);
                    }
                    break;

                case 10:
                    if (subLevel == 0) {
                        applyLevel(lvl, 1200, 8, 30, 5);
                    }
                    if (subLevel == 5) {
                        applyLevel(lvl, 1500, 9, 25, 5);
                    }
                    break;

                case 11:
                    if (subLevel == 0) {
                        applyLevel(lvl, 1500, 9, 25, 5);
                    }
                    if (subLevel == 5) {
                        applyLevel(lvl, 1500, 9, 30, 5);
                    }
                    break;

                case 12:
                    if (subLevel == 0) {
                        applyLevel(lvl, 1500, 9, 30, 5);
                    }
                    if (subLevel == 5) {
                        applyLevel(lvl, 1500, 7, 36, 6);
                    }
                    break;
                case 13:
                    if (subLevel == 0) {
                        applyLevel(lvl, 1500, 7, 36, 6);
                    }
                    if (subLevel == 5) {
                        applyLevel(lvl, 1500, 8, 36, 6);
                    }
                    break;
                case 14:
                    if (subLevel == 0) {
                        applyLevel(lvl, 1500, 8, 36, 6);
                    }
                    if (subLevel == 5) {
                        applyLevel(lvl, 1500, 9, 36, 6);
                    }
                    break;
                case 15:
                    if (subLevel == 0) {
                        applyLevel(lvl, 1500, 9, 36, 6);
                    }
                    if (subLevel == 5) {
                        applyLevel(lvl, 2000, 10, 36, 6);
                    }
                    break;
                case 16:
                    if (subLevel == 0) {
                        applyLevel(lvl, 2000, 10, 36, 6);
                    }
                    if (subLevel == 5) {
                        applyLevel(lvl, 2500, 11, 36, 6);
                    }
                    break;
                case 17:
                    if (subLevel == 0) {
                        applyLevel(lvl, 2500, 11, 36, 6);
                    }
                    if (subLevel == 5) {
                        applyLevel(lvl, 2500, 12, 36, 6);
                    }
                    break;
                case 18:
                    if (subLevel == 0) {
                        applyLevel(lvl, 2500, 12, 36, 6);
                    }
                    if (subLevel == 5) {
                        applyLevel(lvl, 3000, 13, 36, 6);
                    }
                    break;
                case 19:
                    if (subLevel == 0) {
                        applyLevel(lvl, 3000, 13, 36, 6);
                    }
                    if (subLevel == 5) {
                        applyLevel(lvl, 3000, 14, 36, 6);
                    }
                    break;
                case 20:
                    if (subLevel == 0) {
                        applyLevel(lvl, 3000, 14, 36, 6);
                    }
                    if (subLevel == 5) {
                        applyLevel(lvl, 3000, 15, 36, 6);
                    }
                    break;

                // Any lvl outside 1 to 20 gets the top settings whatever the sub-level, and
                // applyLevel resets subLevel to 0. Together with onItemClick's level > 20 check,
                // this makes every finished board past level 20 a completed level.
                default:
                    applyLevel(lvl, 3000, 15, 36, 6);
                    subLevelText.setVisibility(View.GONE);
                    break;

            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the banner, the interstitial and the sound player, then calls MoPub's own
        // destroy hook.
        adView.destroy();
        mInterstitial.destroy();

        if (mediaPlayer != null) {
            mediaPlayer.release();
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
        super.onResume();
        MoPub.onResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        MoPub.onStart(this);
        // The full-screen setup from gridHelper is applied each time the activity becomes visible
        // again.
        gridHelper.applyFullScreen(decorView);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the sound player whenever the activity stops; playSound creates a new one for
        // the next sound.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        MoPub.onStop(this);
    }


    // Caps the cell width at 60 and spreads the remaining space as side padding
    public final void updateCellWidth() {
        cellWidth = gridWidth / columnCount;

        int calc;
        if (cellWidth > 60) {
            // Example: gridWidth 360 with 3 columns gives 120, so calc = (120 - 60) * 3 / 2 = 90
            // per side, and 3 * 60 + 2 * 90 = 360 fills the width.
            calc = (cellWidth - 60) * columnCount / 2;
            gridPadding = gridHelper.dpToPx(this.getApplicationContext(), calc);
            cellWidth = 60;
        } else {
            // Example: 360 over 6 columns gives exactly 60, so the padding is 6 / 2 = 3 per side
            // and cellWidth drops to 59. Integer division makes an odd count such as 3 give 1.
            gridPadding = gridHelper.dpToPx(this.getApplicationContext(), columnCount / 2);
            cellWidth--;
        }

        // Only this converted width reaches each CellItem, while gridView.setColumnWidth gets
        // cellWidth unchanged.
        columnWidthPx = gridHelper.dpToPx(this.getApplicationContext(), cellWidth);
    }

    /**
     * Rebuilds the grid with every cell hidden (state 0) and input off. The targets picked here
     * are replaced in onAnimationEnd once a fade-in set on the grid ends.
     */
    public final void initializeBoard() {

        updateCellWidth();
        cells = new ArrayList<>();

        gridView.setNumColumns(columnCount);
        gridView.setColumnWidth(cellWidth);
        gridView.setPadding(gridPadding, 0, gridPadding, 0);

        // A new list and a new adapter are made each time, so no cell carries over from the
        // previous board; onAnimationEnd later edits this list by index.
        cellAdapter = new TileGridAdapter(cells, this.getApplicationContext(), this);
        gridView.setAdapter(cellAdapter);
        inputEnabled = false;
        targetCells = gridHelper.pickTargetCells(targetCount, totalCells);

        for (int i = 0; i < totalCells; i++) {
            CellItem newTile = new CellItem(columnWidthPx, 0, animationDelay);
            cells.add(newTile);
            cellAdapter.notifyDataSetChanged();
        }
    }

    public final void playSound(int soundId) {
        // Each sound gets a new MediaPlayer, and the previous one is released first so only one is
        // held. Nothing plays while sound is off.
        if (soundEnabled) {

            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }

            mediaPlayer = MediaPlayer.create(this.getApplicationContext(), soundId);
            mediaPlayer.start();
        }
    }

    public final void loadRewardedVideo() {
        // Requests a rewarded video only when none is ready for the unit, so the calls at one life
        // and from the static helper skip the request when one is available.
        if (!MoPubRewardedVideos.hasRewardedVideo(AD_UNIT_ID_REWARDED_VIDEO)) {
            MoPubRewardedVideos.loadRewardedVideo(AD_UNIT_ID_REWARDED_VIDEO);
        }
    }


    @Override
    public void onItemClick(int tappedValue, View view) {

        // Scores one tap while input is on. Target taps count toward targetCount, and the last one
        // ends the board. A non-target tap reveals the missed targets, costs a life and ends the
        // board.
        if (inputEnabled) {
            ImageView cellImage = view.findViewById(R.id.imageView);
            // A repeated tap on the same cell is not counted again, though a repeated target tap
            // still plays the click sound.
            if (!tappedIndices.contains(tappedValue)) {
                correctTaps++;
                tappedIndices.add(tappedValue);
            }

            if (targetCells.contains(tappedValue)) {

                if (correctTaps == targetCount) {
                    inputEnabled = false;
                    playSound(soundDone);
                    cellImage.setBackgroundColor(getResources().getColor(R.color.blue));
                    cellImage.setImageResource(R.drawable.correct);
                    subLevel += 1;
                    gridHelper.showSubLevel(subLevelText, subLevel);

                    // The level is saved as finished, so onCreate's configureLevel(saved) opens
                    // the next one: finishing level 4 stores 4, and a relaunch starts level 5.
                    if (level > 20 || subLevel == 5) {

                        SharedPreferences.Editor editor = GamePrefs.getInstance(getApplicationContext()).preferences.edit();
                        editor.putInt("memoryLevel", level);
                        editor.apply();

                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        LayoutInflater layoutInflater = LayoutInflater.from(this.getApplicationContext());
                        View dialogView = layoutInflater.inflate(R.layout.level_completed_dialog, findViewById(R.id.parent_layout), false);
                        builder.setView(dialogView);
                        AlertDialog dialog = builder.create();
                        dialog.setCancelable(false);
                        Button nextLevel = dialogView.findViewById(R.id.next_level);
                        TextView levelMsg = dialogView.findViewById(R.id.level_msg);

                        levelMsg.setText("Level " + level + " Completed");
                        // The dialog cannot be cancelled, so the MemoryGridRestartClick on its
                        // button, which gets the dialog, is the only way on that this code sets
                        // up.
                        nextLevel.setOnClickListener(new MemoryGridRestartClick(this, dialog));

                        dialog.show();


                    } else {
                        // With fewer than five boards done, MemoryGridNextLevelTask continues
                        // after 500 ms.
                        new Handler().postDelayed(new MemoryGridNextLevelTask(this), 500);
                    }


                } else {
                    playSound(soundClick);
                    cellImage.setBackgroundColor(getResources().getColor(R.color.blue));
                }

            } else {
                cellImage.setImageResource(R.drawable.wrong);
                inputEnabled = false;
                playSound(soundWrong);
                // Each target not yet tapped is marked as missed in its CellItem, and the adapter
                // is refreshed.
                for (int index : targetCells) {
                    if (!tappedIndices.contains(index)) {
                        CellItem newTile = cells.get(index);
                        newTile.setMissed(true);
                        cells.set(index, newTile);
                        cellAdapter.notifyDataSetChanged();
                    }
                }


                // Base lives go first, and a stored life is spent only once the counter has come
                // down to extraLives. Example: extraLives 3 gives 5 lives; the misses at 5 and 4
                // use base lives, and the misses at 3, 2 and 1 each lower and save extraLives.
                // With extraLives 0, nothing is saved.
                if (lives > 0 && lives == extraLives) {
                    extraLives -= 1;
                    GamePrefs.getInstance(getApplicationContext()).setLives(extraLives);
                }

                lives--;
                lifeCountText.setText(String.valueOf(lives));

                // At one life left the rewarded video is requested, so it may be ready by the time
                // the game-over dialog checks for it.
                if (lives == 1) {
                    loadRewardedVideo();
                }


                // Game over: the dialog shows the level and the boards done out of 5, and the
                // video button's icon shows whether a rewarded video is ready.
                if (lives == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    LayoutInflater layoutInflater = LayoutInflater.from(this.getApplicationContext());
                    View dialogView = layoutInflater.inflate(R.layout.game_over_dialog, findViewById(R.id.parent_layout), false);
                    builder.setView(dialogView);
                    AlertDialog dialog = builder.create();
                    dialog.setCancelable(false);
                    TextView finalScore = dialogView.findViewById(R.id.score_count);
                    TextView highScore = dialogView.findViewById(R.id.high_score);
                    String levelDetails = "Level : " + level;
                    String completedDetails = "Completed : " + subLevel + "/5";
                    finalScore.setText(levelDetails);
                    highScore.setText(completedDetails);


                    ImageButton playAgain = dialogView.findViewById(R.id.play_again);
                    ImageButton videoAd = dialogView.findViewById(R.id.watch_video);

                    if (MoPubRewardedVideos.hasRewardedVideo(AD_UNIT_ID_REWARDED_VIDEO)) {
                        videoAd.setImageResource(R.drawable.life);
                    } else {
                        videoAd.setImageResource(R.drawable.life_gray);
                    }

                    dialog.show();

                    // Both button listeners receive the dialog and are set after it is shown.
                    playAgain.setOnClickListener(new MemoryGridRewardVideoClick(this, dialog));
                    videoAd.setOnClickListener(new MemoryGridVideoAdClick(this, dialog));

                } else {
                    // With lives left, MemoryGridAnimTask continues after 300 ms.
                    new Handler().postDelayed(new MemoryGridAnimTask(this), 300);
                }


            }

        }
    }
}
