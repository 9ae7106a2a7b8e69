/*
 * Runs a memory game on a square grid: a set of target cells is lit, the grid view is rotated by
 * the level's angle, and the player must then tap every target. onCreate loads the saved level and
 * the stored bonus lives, sets up banner, interstitial and rewarded-video ads, and posts a start
 * task. applyLevelSettings and setLevelParams choose the grid size, target count, flip and
 * rotation timing and rotation angle from the level and the rounds won in it. A round is built by
 * resetGrid or showTargetGrid, and when the fade-in attached to the grid ends, onAnimationEnd
 * picks and lights the targets and calls rotateGrid. onItemClick scores each tap: it ends the
 * level, moves to the next round, or costs a life, and at zero lives it opens a game-over dialog;
 * static accessors give callback objects built with the activity access to its state.
 */
package in.allano.mind_training_brain_games;

import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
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
import app.callbacks.RotatingCubeAnimTask;
import app.callbacks.RotatingCubeAnimatorListener;
import app.callbacks.RotatingCubeInterstitialListener;
import app.callbacks.RotatingCubeNextLevelTask;
import app.callbacks.RotatingCubeRestartClick;
import app.callbacks.RotatingCubeRewardVideoClick;
import app.callbacks.RotatingCubeRewardedVideoListener;
import app.callbacks.RotatingCubeSdkInitListener;
import app.callbacks.RotatingCubeSoundToggleClick;
import app.callbacks.RotatingCubeStartTask;
import app.callbacks.RotatingCubeVideoAdClick;
import app.models.CellItem;
import app.utils.CubeGameHelper;
import app.utils.GamePrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Acts as the grid adapter's item-click listener and as the listener of each fade-in it loads, so
 * taps arrive in onItemClick and the end of a fade-in arrives in onAnimationEnd.
 */
public class RotatingCubeActivity extends AppCompatActivity implements TileGridAdapter.ItemClickListener, Animation.AnimationListener {


    /**
     * Tag for the debug lines written when targets are chosen, missed targets are flagged and a
     * reward is given.
     */
    public static final String logTag = "RotatingCubeActivity";
    /**
     * Columns in the grid; calculateCellSize divides the grid width by it, and every level pairs
     * 3, 4 or 5 columns with a cell count of its square.
     */
    public int columns = 3;
    // Level Configuration
    public int level, flipDuration = 400;
    /**
     * Length of the grid rotation in milliseconds, read by rotateGrid; only the level settings
     * assign it.
     */
    public long rotationDuration;
    /**
     * Targets per round; a round is won once this many distinct cells have been tapped without a
     * miss.
     */
    public int requiredPickCount = 3;
    /**
     * End angle in degrees of the grid rotation; the same angle is passed to rotateView for the
     * winning tap.
     */
    public float rotationAngle = 90f;
    /**
     * Indices of this round's target cells, as returned by pickTargetCells.
     */
    public ArrayList<Integer> randomPositions;
    /**
     * Indices tapped this round, each held once; contains(position) matches because the int is
     * boxed to an Integer.
     */
    public ArrayList<Object> selectedPositions;
    /**
     * Cell models shown by gridAdapter, one per index from 0 to cellCount - 1; every rebuild
     * replaces the list and the adapter together.
     */
    public ArrayList<CellItem> gridCells;

    /**
     * pickCount counts distinct taps this round; lives starts at 2 and onCreate adds bonusLives,
     * the stored extra lives, which a miss spends only once lives has dropped to equal them.
     */
    public int pickCount = 0, lives = 2, bonusLives;
    public ImageView soundButton;
    public TextView lifeCountText, levelText, subLevelText;
    /**
     * Fade-in that opens a round; a fresh instance replaces it whenever a round is prepared, and
     * onAnimationEnd reacts only to the instance held here.
     */
    public Animation fadeInAnimation;
    public TileGridAdapter gridAdapter;
    public CubeGameHelper gameUtils;
    public GridView gridView;
    public View decorView;
    /**
     * Left and right grid padding after dpToPx, set by calculateCellSize.
     */
    public int gridPadding;
    /**
     * cellSizePx is calculateCellSize's final column width run through dpToPx, and each CellItem
     * is built with it.
     */
    public int cellCount = 9, cellSizePx;
    /**
     * Column width from calculateCellSize, before the dpToPx step that yields cellSizePx.
     */
    public int columnWidth;
    /**
     * backPressCount lets one back press be absorbed before the activity closes; completedCount is
     * the rounds won in the current level, shown as the sub-level.
     */
    public int backPressCount = 1, completedCount;
    /**
     * inputEnabled gates onItemClick and is switched off as soon as a round is won or lost;
     * soundOn gates playSound.
     */
    public boolean inputEnabled = false, soundOn;
    /**
     * Player for the latest sound; playSound releases it and creates a new one for each sound.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Screen width as converted by pxToDp in onCreate; calculateCellSize splits it into columns.
     */
    public int gridWidth;
    // Banner Ad View
    public MoPubView bannerAdView;
    // Interstitial Ad
    public MoPubInterstitial interstitialAd;
    /**
     * Built in the constructor, like the rewarded-video listener, so both exist before onCreate
     * registers them with the ad SDK.
     */
    public MoPubInterstitial.InterstitialAdListener interstitialListener;
    // Reward Video Ad
    public MoPubRewardedVideoListener rewardedVideoListener;

    /**
     * Both ad listeners are given this activity so that their callbacks can reach its state.
     */
    public RotatingCubeActivity() {
        interstitialListener = new RotatingCubeInterstitialListener(this);
        rewardedVideoListener = new RotatingCubeRewardedVideoListener(this);
    }

    /**
     * These static methods take the activity as a parameter and forward to its fields and methods,
     * so code outside the class can read or drive its state.
     */
    public static void applyLevel(RotatingCubeActivity activity, int level) {
        activity.applyLevelSettings(level);
    }

    public static void startRotation(RotatingCubeActivity activity) {
        activity.rotateGrid();
    }

    public static View getDecorView(RotatingCubeActivity activity) {
        return activity.decorView;
    }

    public static CubeGameHelper getGameUtils(RotatingCubeActivity activity) {
        return activity.gameUtils;
    }

    public static void showEmptyGrid(RotatingCubeActivity activity) {
        activity.resetGrid();
    }

    public static Animation getFadeInAnimation(RotatingCubeActivity activity) {
        return activity.fadeInAnimation;
    }

    public static GridView getGridView(RotatingCubeActivity activity) {
        return activity.gridView;
    }

    public static int getLevel(RotatingCubeActivity activity) {
        return activity.level;
    }

    public static void requestRewardedVideo(RotatingCubeActivity activity) {
        activity.loadRewardedVideo();
    }

    public static void rewardLife(RotatingCubeActivity activity) {
        activity.giveReward();
    }

    public static boolean isSoundOn(RotatingCubeActivity activity) {
        return activity.soundOn;
    }

    public static ImageView getSoundButton(RotatingCubeActivity activity) {
        return activity.soundButton;
    }

    /**
     * Points the banner at its ad unit and requests an ad; bannerAdView must already have been
     * found in onCreate.
     */
    public static void loadBannerAd(RotatingCubeActivity activity) {
        activity.bannerAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        activity.bannerAdView.loadAd();
    }

    public static MoPubInterstitial getInterstitialAd(RotatingCubeActivity activity) {
        return activity.interstitialAd;
    }

    /**
     * Stores the flag and returns it, so a caller can set it and branch on the new value in one
     * expression.
     */
    public static boolean setSoundOn(RotatingCubeActivity activity, boolean soundOn) {
        activity.soundOn = soundOn;
        return soundOn;
    }

    /**
     * Like setSoundOn, returns the value it stores.
     */
    public static boolean setInputEnabled(RotatingCubeActivity activity, boolean inputEnabled) {
        activity.inputEnabled = inputEnabled;
        return inputEnabled;
    }

    /**
     * Starts the next round of the current level.
     *
     * @param activity {@link RotatingCubeActivity}
     */
    public static void startNextRound(RotatingCubeActivity activity) {
        // Passing the current level lets applyLevelSettings decide: a finished level
        // (completedCount 5) moves on to the next level's start values, while mid-level counts
        // keep the present values, apart from level 1's per-round changes.
        activity.applyLevelSettings(activity.level);
        // The grid is rebuilt blank with input off; attaching the fade-in next means
        // onAnimationEnd lights new targets and rotates once it ends.
        activity.resetGrid();
        activity.gridView.setAnimation(activity.fadeInAnimation);
        // Reapplies the same full-screen setting that onStart applies.
        activity.gameUtils.applyFullScreen(activity.decorView);
    }

    /**
     * Restarts the current level with two lives.
     *
     * @param activity {@link RotatingCubeActivity}
     */
    public static void restartGame(RotatingCubeActivity activity) {
        // Lives are reset to exactly 2 here; the stored bonus lives are not added back as they are
        // in onCreate.
        activity.lives = 2;
        activity.lifeCountText.setText(String.valueOf(activity.lives));
        activity.completedCount = 0;
        // applyLevelSettings adds one to its argument, so level - 1 with completedCount 0 reloads
        // the current level's start values; e.g. level 3 reaches case 3 and setLevelParams(3,
        // 1000, 1500, 180, 4, 16, 4).
        activity.applyLevelSettings(activity.level - 1);
        activity.resetGrid();
        activity.gridView.setAnimation(activity.fadeInAnimation);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // Only the current fade-in counts; the field is replaced below before the rotation starts,
        // so an end event from any other animation is ignored.
        if (animation == fadeInAnimation) {


            // Pick tracking starts fresh before new targets are chosen.
            selectedPositions = new ArrayList<>();
            pickCount = 0;
            // Targets are drawn anew here and replace any set chosen when the grid was built.
            randomPositions = gameUtils.pickTargetCells(requiredPickCount, cellCount);

            // Only target cells change, to state 1; the other cells keep their built state, which
            // is 0 after resetGrid.
            for (int i = 0; i < cellCount; i++) {
                if (randomPositions.contains(i)) {
                    CellItem cell = gridCells.get(i);
                    cell.setState(1);
                    gridCells.set(i, cell);
                    gridAdapter.notifyDataSetChanged();
                }
            }

            // A new fade-in with this listener is readied for the next round, and from now on the
            // identity check above matches only it.
            fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
            fadeInAnimation.setAnimationListener(this);
            // The rotation starts after the targets are lit; this method does not enable input.
            rotateGrid();
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onBackPressed() {
        // With backPressCount starting at 1, the first press only uses up the count and the second
        // one closes the activity; nothing here resets the count.
        if (backPressCount > 0) {
            backPressCount--;
        } else {
            // MoPub is told of the back press before the activity handles it.
            MoPub.onBackPressed(this);
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rotating_cube);

        // Kept for the applyFullScreen calls in onStart and startNextRound.
        decorView = getWindow().getDecorView();

        gridView = findViewById(R.id.gridView);
        // A first click player; playSound replaces it for every sound.
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sound_click);
        soundButton = findViewById(R.id.sound);
        lifeCountText = findViewById(R.id.life_count);
        levelText = findViewById(R.id.level);
        subLevelText = findViewById(R.id.subLevel);
        gameUtils = new CubeGameHelper(getApplicationContext());
        GamePrefs prefs = GamePrefs.getInstance(getApplicationContext());
        // The stored value defaults to 0 and applyLevelSettings adds one, so a first run plays
        // level 1, and a stored N, saved when level N was finished, resumes at level N + 1.
        level = prefs.preferences.getInt("rotateLevel", 0);


        applyLevelSettings(level);


        // Stored extra lives are added to the base of 2; e.g. 1 stored gives 3 lives.
        bonusLives = GamePrefs.getInstance(getApplicationContext()).getLives();

        lives = lives + bonusLives;
        lifeCountText.setText(String.valueOf(lives));
        soundOn = GamePrefs.getInstance(getApplicationContext()).isSoundOn();
        if (soundOn)
            soundButton.setImageResource(R.drawable.sound_on);
        else
            soundButton.setImageResource(R.drawable.sound_off);


        // Init Mopub - Banner
        MoPub.onCreate(this);
        bannerAdView = findViewById(R.id.adview);
        // SDK logging stays off unless the empty ad unit check below raises it to DEBUG.
        MoPubLog.LogLevel logLevel = MoPubLog.LogLevel.NONE;

        String adUnitId = "YOUR_BANNER_AD_UNIT_ID";

        // An empty ad unit id only logs an init failure at DEBUG level; the exception is built for
        // the log and never thrown, and initialization still goes ahead.
        if (TextUtils.isEmpty(adUnitId)) {
            final String EMPTY_AD_UNIT_ERROR = "Ad unit cannot be empty at initialization";
            final String PASS_AD_UNIT_MESSAGE = "Pass in an ad unit used by this app";
            IllegalArgumentException exception = new IllegalArgumentException(EMPTY_AD_UNIT_ERROR);
            MoPubLog.setLogLevel(MoPubLog.LogLevel.DEBUG);
            MoPubLog.log(MoPubLog.SdkLogEvent.INIT_FAILED, PASS_AD_UNIT_MESSAGE, exception);
        }

        // The default adapter class names serve as the extra mediation networks, with no mediation
        // settings and empty plugin maps.
        Set<String> additionalNetworks = DefaultAdapterClasses.getClassNamesSet();
        MediationSettings[] mediationSettings = {};
        HashMap pluginGlobalConfiguration = new HashMap<>();
        HashMap pluginAdUnitConfiguration = new HashMap<>();

        SdkConfiguration config = new SdkConfiguration(adUnitId, additionalNetworks, mediationSettings, logLevel,
                pluginGlobalConfiguration, pluginAdUnitConfiguration, false, null);
        // The init result goes to RotatingCubeSdkInitListener, which is built with this activity.
        MoPub.initializeSdk(this, config, new RotatingCubeSdkInitListener(this));

        // Set Reward Video Listener
        MoPubRewardedVideoManager.setVideoListener(rewardedVideoListener);

        // Interstitial
        interstitialAd = new MoPubInterstitial(this, "YOUR_INTERSTITIAL_AD_UNIT_ID");
        // The listener is set before load() so that the load outcome reaches it.
        interstitialAd.setInterstitialAdListener(interstitialListener);
        interstitialAd.load();

        // Preload rewarded video
        loadRewardedVideo();


        // Grid Width
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        // calculateCellSize works in the units this conversion returns and converts back with
        // dpToPx for pixel sizes.
        gridWidth = gameUtils.pxToDp(displayWidth, getApplicationContext());


        // RotatingCubeStartTask runs one second after creation, posted to a Handler on this
        // thread's looper.
        new Handler().postDelayed(new RotatingCubeStartTask(this),
                1000);


        // Set OnClick Listeners

        soundButton.setOnClickListener(new RotatingCubeSoundToggleClick(this));


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the sound player, then the banner and interstitial, before MoPub's own
        // teardown.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        bannerAdView.destroy();
        interstitialAd.destroy();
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

        // No Nav Bar
        gameUtils.applyFullScreen(decorView);

        MoPub.onStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * Rotates the grid view from 0 to rotationAngle degrees over rotationDuration ms with
     * ease-in-out; because the start value is given as 0, every call begins from upright even
     * after an earlier rotation.
     */
    public final void rotateGrid() {

        // Animate
        ObjectAnimator rotator = ObjectAnimator.ofFloat(gridView, "rotation", 0, rotationAngle);
        rotator.setDuration(rotationDuration);
        // Plays once, with no repeats.
        rotator.setRepeatCount(0);
        rotator.start();
        // The interpolator and the listener built with this activity are attached just after
        // start(), so the listener hears the rotation's later callbacks.
        rotator.setInterpolator(new AccelerateDecelerateInterpolator());
        rotator.addListener(new RotatingCubeAnimatorListener(this));
    }

    /**
     * @param level           int
     * @param flipDuration    int in milliseconds
     * @param rotationDuration long in milliseconds
     * @param rotationAngle   float
     * @param requiredPickCount int
     * @param cellCount       int
     * @param columns         int
     */
    public final void setLevelParams(int level, int flipDuration, long rotationDuration, float rotationAngle, int requiredPickCount, int cellCount, int columns) {
        this.level = level;
        this.flipDuration = flipDuration;
        this.rotationDuration = rotationDuration;
        this.requiredPickCount = requiredPickCount;
        this.rotationAngle = rotationAngle;
        this.cellCount = cellCount;
        this.columns = columns;
        // Setting a level's values also zeroes the round count and refreshes both labels, so a
        // call here starts the level afresh.
        completedCount = 0;
        gameUtils.showLevel(levelText, level);
        gameUtils.showSubLevel(subLevelText, completedCount);
    }

    @Override
    public void onItemClick(final int position, final View view) {

        // Taps are ignored while input is off: on a blank grid, and from the moment a round is won
        // or lost.
        if (inputEnabled) {

            ImageView selectedItem = view.findViewById(R.id.imageView);
            // A repeated tap on the same cell is not counted again, so pickCount is the number of
            // distinct cells tapped.
            if (!selectedPositions.contains(position)) {
                pickCount++;
                selectedPositions.add(position);
            }

            // Any miss ends the round, so every counted pick so far was a target, and the round is
            // won when the count reaches requiredPickCount; e.g. with 4 targets the fourth
            // distinct hit wins.
            if (randomPositions.contains(position)) {

                if (pickCount == requiredPickCount) {
                    // Input closes at once so that further taps cannot score while the result
                    // plays out.
                    inputEnabled = false;

                    playSound(R.raw.sound_done);
                    selectedItem.setBackgroundColor(getResources().getColor(R.color.blue));
                    selectedItem.setImageResource(R.drawable.correct);
                    gameUtils.rotateView(selectedItem, rotationAngle);
                    // completedCount feeds both the sub-level label and the end-of-level test
                    // below.
                    completedCount++;

                    gameUtils.showSubLevel(subLevelText, completedCount);

                    // Past level 21 every won round ends the level; up to level 21 a level ends
                    // after its fifth won round.
                    if (level > 21 || completedCount == 5) {

                        GamePrefs prefs = GamePrefs.getInstance(getApplicationContext());
                        SharedPreferences.Editor editor = prefs.preferences.edit();
                        // Saving the finished level number makes the next launch open the level
                        // after it, as onCreate adds one.
                        editor.putInt("rotateLevel", level);
                        editor.apply();
                        // Level Finish Dialog
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                        // Inflated against the parent layout for its layout params but not
                        // attached, because the dialog hosts the view.
                        final View dialogView = inflater.inflate(R.layout.level_completed_dialog,
                                findViewById(R.id.parent_layout),
                                false);

                        builder.setView(dialogView);

                        final AlertDialog dialog = builder.create();
                        // Not cancelable, so back presses and outside taps leave the dialog open.
                        dialog.setCancelable(false);
                        // Buttons
                        Button nextLevel = dialogView.findViewById(R.id.next_level);
                        // Level Show
                        TextView levelCompletedMsg = dialogView.findViewById(R.id.level_msg);
                        levelCompletedMsg.setText("Level " + level + " Completed");


                        // The next-level button is handled by RotatingCubeVideoAdClick, which is
                        // given this activity and the dialog.
                        nextLevel.setOnClickListener(new RotatingCubeVideoAdClick(this, dialog));

                        dialog.show();

                    } else {
                        // Otherwise RotatingCubeNextLevelTask runs 200 ms later.
                        new Handler().postDelayed(new RotatingCubeNextLevelTask(this),
                                200);
                    }
                } else {
                    // A correct hit short of the count only plays a click and turns the cell blue;
                    // the round stays open.
                    playSound(R.raw.sound_click);
                    selectedItem.setBackgroundColor(getResources().getColor(R.color.blue));
                }
            } else {
                // A tap on a non-target ends the round at once.
                inputEnabled = false;

                playSound(R.raw.sound_wrong);
                selectedItem.setImageResource(R.drawable.wrong);

                // Show Right Answers Blinking
                for (int i : randomPositions) {
                    // Targets the player had not yet found are flagged missed, and the adapter is
                    // refreshed for each one.
                    if (!selectedPositions.contains(i)) {
                        CellItem item = gridCells.get(i);
                        item.setMissed(true);
                        gridCells.set(i, item);
                        Log.d(logTag, "ShowBlink: Blink posion is : " + i);
                        gridAdapter.notifyDataSetChanged();
                    }
                }


                // Check Bonus Life
                if (lives > 0 && lives == bonusLives) {
                    // Bonus lives are spent last: a stored one is used only once lives has fallen
                    // to the bonus count. E.g. with 1 stored, lives go 3 to 2 to 1 with it kept,
                    // and the third miss finds lives 1 equal to 1, saves 0, then drops lives to 0.
                    bonusLives -= 1;
                    GamePrefs.getInstance(getApplicationContext()).setLives(bonusLives);
                }


                lives--;

                lifeCountText.setText(String.valueOf(lives));


                // Life is 1, so preload a reward video ad
                if (lives == 1) {
                    loadRewardedVideo();
                }
                // Show alert dialog, Game Over
                if (lives == 0) {


                    // The game-over dialog is built the same way as the level dialog and is also
                    // not cancelable.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                    final View dialogView = inflater.inflate(R.layout.game_over_dialog,
                            findViewById(R.id.parent_layout),
                            false);

                    builder.setView(dialogView);

                    final AlertDialog dialog = builder.create();
                    dialog.setCancelable(false);


                    // Level Details
                    TextView levelDetailsText = dialogView.findViewById(R.id.score_count);
                    TextView highScoreText = dialogView.findViewById(R.id.high_score);

                    String levelDetails = "Level : " + level;
                    // Shows the rounds won in this level out of the five a level needs.
                    String highScoreLevel = "Completed : " + completedCount + "/5";

                    levelDetailsText.setText(levelDetails);
                    highScoreText.setText(highScoreLevel);


                    // Buttons
                    ImageButton playAgain = dialogView.findViewById(R.id.play_again);
                    ImageButton watchReward = dialogView.findViewById(R.id.watch_video);

                    // The reward button shows the life icon when a rewarded video is already
                    // loaded and a gray one when it is not; its click handler is set either way.
                    if (MoPubRewardedVideos.hasRewardedVideo("YOUR_REWARDED_VIDEO_AD_UNIT_ID")) {


                        watchReward.setImageResource(R.drawable.life);
                    } else {

                        watchReward.setImageResource(R.drawable.life_gray);
                    }

                    dialog.show();

                    // The handlers are attached after show(), and both receive the dialog.
                    playAgain.setOnClickListener(new RotatingCubeRestartClick(this, dialog));
                    watchReward.setOnClickListener(new RotatingCubeRewardVideoClick(this, dialog));

                } else {
                    // With lives left, RotatingCubeAnimTask runs 200 ms later.
                    new Handler().postDelayed(new RotatingCubeAnimTask(this),
                            200);
                }
            }
        }
    }

    // Check next level's settings
    public final void applyLevelSettings(int level) {

        // The argument is the level before the one to set up; e.g. onCreate passes the stored 0,
        // so case 1 is chosen.
        level++;

        // A finished level (completedCount 5) opens the next one at its starting values, as a
        // relaunch or a restart does.
        if (completedCount == 5) {
            completedCount = 0;
        }

        // Only level 1 changes values between rounds, and this test reads the field, not the
        // bumped argument: after one win the round asks for 3 targets at 90 degrees, after two
        // wins at 180, and at 3 or 4 wins the two-win values stay. These assignments bypass
        // setLevelParams, so the level, the round count and the labels are untouched.
        if (this.level == 1 && (completedCount > 0 && completedCount != 5)) {
            if (completedCount == 1) {
                flipDuration = 800;
                rotationDuration = 1500;
                requiredPickCount = 3;
                rotationAngle = 90;
                cellCount = 9;
                columns = 3;
            }
            if (completedCount == 2) {
                flipDuration = 800;
                rotationDuration = 1500;
                requiredPickCount = 3;
                rotationAngle = 180;
                cellCount = 9;
                columns = 3;
            }
        } else {
            // In each case, completedCount 0 loads that level's starting values. Any other count
            // leaves every value unchanged. A finished level's count of 5 was cleared above, so
            // the completedCount 5 branches are not reached.
            switch (level) {

                // The start values rise from 2 targets on 9 cells at 90 degrees, through 16 cells
                // from level 3 and 25 cells from level 11, to 7 targets past level 21.
                case 1:
                    if (completedCount == 0) {
                        setLevelParams(level, 800, 1500, 90, 2, 9, 3);
                    }
                    if (completedCount == 5) {
                        setLevelParams(level, 1000, 2000, 180, 4, 9, 3);
                    }
                    break;
                case 2:
                    if (completedCount == 0) {
                        setLevelParams(level, 1000, 2000, 180, 4, 9, 3);
                    }
                    if (completedCount == 5) {
                        setLevelParams(level, 1000, 1500, 180, 4, 16, 4);
                    }
                    break;
                case 3:
                    if (completedCount == 0) {
                        setLevelParams(level, 1000, 1500, 180, 4, 16, 4);
                    }
                    if (completedCount == 5) {
                        setLevelParams(level, 1200, 2000, 220, 4, 16, 4);
                    }
                    break;
                case 4:
                    if (completedCount == 0) {
                        setLevelParams(level, 1200, 2000, 220, 4, 16, 4);
                    }
                    if (completedCount == 5) {
                        setLevelParams(level, 1500, 2500, 250, 4, 16, 4);
                    }
                    break;
                case 5:
                    if (completedCount == 0) {
                        setLevelParams(level, 1500, 2500, 250, 4, 16, 4);
                    }
                    if (completedCount == 5) {
                        setLevelParams(level, 1500, 2500, 250, 5, 16, 4);
                    }
                    break;
                case 6:
                    if (completedCount == 0) {
                        setLevelParams(level, 1500, 2500, 250, 5, 16, 4);
                    }
                    if (completedCount == 5) {
                        setLevelParams(level, 1500, 2500, 270, 5, 16, 4);
                    }
                    break;
                case 7:
                    if (completedCount == 0) {
                        setLevelParams(level, 1500, 2500, 270, 5, 16, 4);
                    }
                    if (completedCount == 5) {
                        setLevelParams(level, 1500, 2500, 300, 5, 16, 4);
                    }
                    break;
                case 8:
                    if (completedCount == 0) {
                        setLevelParams(level, 1500, 2500, 300, 5, 16, 4);
                    }
                    if (completedCount == 5) {
                        setLevelParams(level, 1500, 2500, 345, 5, 16, 4);
                    }
                    break;
                case 9:
                    if (completedCount == 0) {
                        setLevelParams(level, 1500, 2500, 345, 5, 16, 4);
                    }
                    if (completedCount == 5) {
                        setLevelParams(level, 1500, 3000, 360, 5, 16, 4);
                    }
                    break;
                case 10:
                    if (completedCount == 0) {
                        setLevelParams(level, 1500, 3000, 360, 5, 16, 4);
                    }
                    if (completedCount == 5) {
                        setLevelParams(level, 1500, 2500, 270, 4, 25, 5);
                    }
                    break;
                case 11:
                    if (completedCount == 0) {
                        setLevelParams(level, 1500, 2500, 270, 4, 25, 5);
                    }
                    if (completedCount == 5) {
                        setLevelParams(level, 1500, 2500, 270, 4, 25, 5);
                    }
                    break;
                case 12:
                    if (completedCount == 0) {
                        setLevelParams(level, 1500, 2500, 270, 4, 25, 5);
                    }
                    if (completedCount == 5) {
                        setLevelParams(level, 1700, 3000, 300, 4, 25, 5);
                    }
                    break;
                case 13:
                    if (completedCount == 0) {
                        setLevelParams(level, 1700, 3000, 300, 4, 25, 5);
                    }
                    if (completedCount == 5) {
                        setLevelParams(level, 1700, 3000, 345, 4, 25, 5);
                    }
                    break;
                case 14:
                    if (completedCount == 0) {
                        setLevelParams(level, 1700, 3000, 345, 4, 25, 5);
                    }
                    if (completedCount == 5) {
                        setLevelParams(level, 1500, 3000, 360, 4, 25, 5);
                    }
                    break;
                case 15:
                    if (completedCount == 0) {
                        setLevelParams(level, 1500, 3000, 360, 4, 25, 5);
                    }
                    if (completedCount == 5) {
                        setLevelParams(level, 1500, 3000, 270, 5, 25, 5);
                    }
                    break;
                case 16:
                    if (completedCount == 0) {
                        setLevelParams(level, 1500, 3000, 270, 5, 25, 5);
                    }
                    if (completedCount == 5) {
                        setLevelParams(level, 1500, 3000, 300, 5, 25, 5);
                    }
                    break;
                case 17:
                    if (completedCount == 0) {
                        setLevelParams(level, 1500, 3000, 300, 5, 25, 5);
                    }
                    if (completedCount == 5) {
                        setLevelParams(level, 1500, 3000, 345, 5, 25, 5);
                    }
                    break;
                case 18:
                    if (completedCount == 0) {
                        setLevelParams(level, 1500, 3000, 345, 5, 25, 5);
                    }
                    if (completedCount == 5) {
                        setLevelParams(level, 1500, 3000, 360, 5, 25, 5);
                    }
                    break;
                case 19:
                    if (completedCount == 0) {
                        setLevelParams(level, 1500, 3000, 360, 5, 25, 5);
                    }
                    if (completedCount == 5) {
                        setLevelParams(level, 1500, 3000, 360, 5, 25, 5);
                    }
                    break;
                case 20:
                    if (completedCount == 0) {
                        setLevelParams(level, 1500, 3000, 360, 5, 25, 5);
                    }
                    if (completedCount == 5) {
                        setLevelParams(level, 1500, 3000, 360, 6, 25, 5);
                    }
                    break;
                case 21:
                    if (completedCount == 0) {
                        setLevelParams(level, 1500, 3000, 360, 6, 25, 5);
                    }
                    if (completedCount == 5) {
                        setLevelParams(level, 1500, 3000, 360, 7, 25, 5);
                    }
                    break;
                default:
                    // Past level 21 each call sets the same fixed values at the new level whatever
                    // the round count, and it hides the sub-level label because every won round
                    // ends the level there.
                    setLevelParams(level, 1500, 3000, 360, 7, 25, 5);
                    subLevelText.setVisibility(View.GONE);
                    break;
            }
        }
    }


    /**
     * Builds the grid with randomly highlighted cells and enables input
     *
     * @param activity {@link RotatingCubeActivity}
     */
    public static void showTargetGrid(RotatingCubeActivity activity) {

        activity.calculateCellSize();
        activity.gridCells = new ArrayList<>();
        activity.selectedPositions = new ArrayList<>();
        activity.gridView.setNumColumns(activity.columns);
        activity.gridView.setColumnWidth(activity.columnWidth);
        activity.gridView.setPadding(activity.gridPadding, 0, activity.gridPadding, 0);
        activity.gridAdapter = new TileGridAdapter(activity.gridCells, activity.getApplicationContext(), activity);
        activity.gridView.setAdapter(activity.gridAdapter);

        activity.pickCount = 0;
        // Targets are picked before the cells are built, so each index gets its state as it is
        // added: 1 for a target and 0 otherwise.
        activity.randomPositions = activity.gameUtils.pickTargetCells(activity.requiredPickCount, activity.cellCount);

        for (int i = 0; i < activity.cellCount; i++) {
            if (activity.randomPositions.contains(i)) {
                Log.d(logTag, "MakeUpTheView: Random Position is : " + i);
                activity.gridCells.add(new CellItem(activity.cellSizePx, 1, activity.flipDuration));
            } else {
                activity.gridCells.add(new CellItem(activity.cellSizePx, 0, activity.flipDuration));
            }
            activity.gridAdapter.notifyDataSetChanged();
        }

        // A fresh fade-in with this activity as listener is readied; once it is attached to the
        // grid and ends, onAnimationEnd chooses new targets and rotates.
        activity.fadeInAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in);
        activity.fadeInAnimation.setAnimationListener(activity);
        // Unlike resetGrid, this leaves input on, with the targets lit and no rotation started.
        activity.inputEnabled = true;
    }

    // Computes column width, grid padding and cell size for the current column count
    public final void calculateCellSize() {
        // Integer division; e.g. a width of 360 over 3 columns gives 120.
        columnWidth = gridWidth / columns;
        int maxColumnWidth;
        // Five-column levels cap a column at 52 and all others at 60.
        if (columns == 5)
            maxColumnWidth = 52;
        else
            maxColumnWidth = 60;

        if (columnWidth > maxColumnWidth) {
            // The surplus width becomes padding, half on each side: (120 - 60) * 3 / 2 = 90 per
            // side, so 90 + 3 * 60 + 90 = 360 fills the width.
            gridPadding = (((columnWidth - maxColumnWidth) * columns) / 2);
            gridPadding = gameUtils.dpToPx(getApplicationContext(), gridPadding);
            columnWidth = maxColumnWidth;
        } else {
            // A narrower screen gets columns / 2 as padding by integer division (3 gives 1, while
            // 4 and 5 give 2), and each column gives up one unit.
            gridPadding = (columns / 2);
            gridPadding = gameUtils.dpToPx(getApplicationContext(), gridPadding);
            columnWidth = columnWidth - 1;
        }

        cellSizePx = gameUtils.dpToPx(getApplicationContext(), columnWidth);
    }

    public final void playSound(int soundId) {
        // With sound off nothing plays and the current player is kept.
        if (soundOn) {
            if (mediaPlayer != null) {
                // Each sound gets a new player; the previous one is released first so that only
                // one is held.
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = MediaPlayer.create(getApplicationContext(), soundId);
            mediaPlayer.start();
        }
    }


    /**
     * Loads a rewarded video ad if none is available yet
     */
    public final void loadRewardedVideo() {
        // The load is skipped while an ad is already available for the unit, so calling this with
        // an ad ready does nothing.
        if (!MoPubRewardedVideos.hasRewardedVideo("YOUR_REWARDED_VIDEO_AD_UNIT_ID")) {
            MoPubRewardedVideos.loadRewardedVideo("YOUR_REWARDED_VIDEO_AD_UNIT_ID");
        }
    }

    /**
     * Gives the user one life back and rebuilds the grid
     */
    public final void giveReward() {
        Log.d(logTag, "giveReward: Level Before : " + level);
        // Sets lives to exactly 1 instead of adding one, then rebuilds the blank grid and attaches
        // the fade-in, keeping the level and round count as they were.
        lives = 1;
        lifeCountText.setText(String.valueOf(lives));
        resetGrid();
        gridView.setAnimation(fadeInAnimation);
    }

    // Builds the grid with no highlighted cells and disables input
    public final void resetGrid() {
        // Sizes are recomputed first because the column count may have changed with the level.
        calculateCellSize();
        gridCells = new ArrayList<>();
        gridView.setNumColumns(columns);
        gridView.setColumnWidth(columnWidth);
        gridView.setPadding(gridPadding, 0, gridPadding, 0);
        // A new adapter on the new list replaces the old one, and every cell starts at state 0
        // until onAnimationEnd lights the targets.
        gridAdapter = new TileGridAdapter(gridCells, getApplicationContext(), this);
        gridView.setAdapter(gridAdapter);
        // Input is off for the blank grid, and nothing in this method turns it back on.
        inputEnabled = false;
        for (int i = 0; i < cellCount; i++) {
            gridCells.add(new CellItem(cellSizePx, 0, flipDuration));
            gridAdapter.notifyDataSetChanged();
        }
    }

}
