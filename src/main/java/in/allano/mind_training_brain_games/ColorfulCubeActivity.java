/*
 * Runs a colour-memory grid game. One or two preview cubes show the target colours, and a grid of
 * cells is built in which a chosen set of cells carries those colours; the player must tap each
 * target cell. applyLevelConfig and setLevelParams turn a level number into delay, target count,
 * cell count, column count and colour count. computeCellSizes, startNewLevel, remakeCells and
 * rebuildGrid lay the grid out from those fields, and onItemClick scores taps against
 * correctIndices. Lives and the last finished level are kept in GamePrefs, and each lifecycle step
 * is forwarded to MoPub while banner, interstitial and rewarded ads are loaded.
 */
package in.allano.mind_training_brain_games;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import app.callbacks.AnimationStartRunnable;
import app.callbacks.BoardRefreshTask;
import app.game.core.ColorfulCubeInterstitialListener;
import app.callbacks.ColorfulCubeNextLevelTask;
import app.callbacks.ColorfulCubeRewardedVideoListener;
import app.callbacks.ColorfulCubeVideoAdClick;
import app.callbacks.DialogDismissClickListener;
import app.callbacks.ResumeFlagRunnable;
import app.callbacks.RewardedVideoClickListener;
import app.callbacks.SdkInitListener;
import app.callbacks.SoundToggleListener;
import app.callbacks.VisibilityRunnable;
import app.adapters.CardGridAdapter;
import app.adapters.TileGridAdapter;
import app.game.core.model.CubeCell;
import app.utils.CubeGameHelper;
import app.utils.GamePrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Set;

public class ColorfulCubeActivity extends AppCompatActivity implements TileGridAdapter.ItemClickListener, Animation.AnimationListener {

    /**
     * Log lines are tagged with CubeCell's simple class name rather than this activity's.
     */
    public static final String TAG = CubeCell.class.getSimpleName();

    public TextView levelText;

    public TextView subLevelText;

    public TextView lifeCountText;

    public GridView gridView;

    public MediaPlayer mediaPlayer;

    public ImageView soundButton;

    /**
     * Per-level delay in milliseconds, given to every CubeCell and added into the delays of the
     * posted runnables; applyLevelConfig sets it.
     */
    public int delayMs = 400;

    /**
     * Number of target cells per round; a round is won when this many distinct cells have been
     * tapped without a miss.
     */
    public int correctCount = 3;

    /**
     * Total cells in the grid, laid out over columnCount columns; for example 16 cells over 4
     * columns form a 4 by 4 grid.
     */
    public int cellCount = 9;

    public int columnCount = 3;

    /**
     * Cap on a column's width, in the same units as gridAreaWidth; wider screens get side padding
     * instead of wider cells.
     */
    public int maxColumnWidth = 60;

    public ArrayList<CubeCell> cells;

    /**
     * Counts distinct positions tapped this round; because a wrong tap ends the round, it can only
     * reach correctCount through correct taps.
     */
    public int correctTapCount = 0;

    /**
     * Gate for onItemClick: taps are ignored while this is false, and it is cleared as soon as a
     * round is won or lost.
     */
    public boolean awaitingInput = false;

    public ArrayList<Integer> correctIndices;

    /**
     * Positions already tapped this round, held as boxed Integers so that contains(pos) can ignore
     * repeat taps.
     */
    public ArrayList<Object> tappedIndices;

    public int doneSoundId = R.raw.sound_done;

    public int clickSoundId = R.raw.sound_click;

    public int wrongSoundId = R.raw.sound_wrong;

    /**
     * Back presses left to absorb before back is really handled; it starts at 1 and is never
     * restored, so only the first back press in the activity's life is swallowed.
     */
    public int backPressCount = 1;

    public int columnWidth;

    public int cellSize;

    public int gridPadding;

    /**
     * Screen width passed through pxToDp in onCreate; computeCellSizes divides it into columns.
     */
    public int gridAreaWidth;

    public CardGridAdapter cellAdapter;

    public int level;

    /**
     * Sub-levels finished in the current level, out of 5; it is shown in subLevelText and reset to
     * 0 by setLevelParams and restartGame.
     */
    public int completedLevelCount = 0;

    public CubeGameHelper cubeHelper;

    /**
     * Target colour resource chosen by showPreviewColors; it must be set before startNewLevel or
     * remakeCells paint the target cells with it.
     */
    public int primaryColor;

    public int colorCount;

    public ImageView cube1View;

    public ImageView cube2View;

    public LinearLayout dialogLayout;

    public Animation fadeInAnimation;

    public View decorView;

    /**
     * Second target colour, the palette entry right after primaryColor; it is used only when
     * colorCount is above 1.
     */
    public int secondaryColor;

    /**
     * Lives stored in GamePrefs; the count drops and is saved once the session's two extra lives
     * are spent.
     */
    public int baseLives;

    /**
     * Lives in play: two extra for the session, to which onCreate adds baseLives.
     */
    public int lives = 2;

    public boolean soundEnabled;

    public MoPubView bannerAdView;

    public MoPubInterstitial interstitialAd;


    /**
     * Both ad listeners hold this activity, so their callbacks can act on it.
     */
    public MoPubRewardedVideoListener rewardedVideoListener = new ColorfulCubeRewardedVideoListener(this);
    public MoPubInterstitial.InterstitialAdListener interstitialListener = new ColorfulCubeInterstitialListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colorful_cube);
        gridView = findViewById(R.id.gridView);
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sound_click);
        soundButton = findViewById(R.id.sound);
        cubeHelper = new CubeGameHelper(getApplicationContext());
        cube1View = findViewById(R.id.cube1);
        cube2View = findViewById(R.id.cube2);
        dialogLayout = findViewById(R.id.dialog_layout);
        levelText = findViewById(R.id.level);
        subLevelText = findViewById(R.id.subLevel);
        lifeCountText = findViewById(R.id.life_count);
        decorView = getWindow().getDecorView();
        // The stored value is the last finished level. applyLevelConfig works on the level after
        // the one it is given, so a stored 0 starts level 1 and a stored 4 starts level 5.
        level = GamePrefs.getInstance(getApplicationContext()).preferences.getInt("colorLevel", 0);
        applyLevelConfig(level);
        baseLives = GamePrefs.getInstance(getApplicationContext()).getLives();
        // For example, 3 stored lives give 5 lives in play.
        lives = lives + baseLives;
        lifeCountText.setText(String.valueOf(lives));
        soundEnabled = GamePrefs.getInstance(getApplicationContext()).isSoundOn();

        if (soundEnabled) {
            soundButton.setImageResource(R.drawable.sound_on);
        } else {
            soundButton.setImageResource(R.drawable.sound_off);
        }


        MoPub.onCreate(this);


        // Create MoPubView
        bannerAdView = findViewById(R.id.adview);

        final String adUnitId = "YOUR_BANNER_AD_UNIT_ID";
        MoPubLog.LogLevel logLevel = MoPubLog.LogLevel.NONE;

        // An empty ad unit only raises the log level and logs an init failure with the exception;
        // initialisation still goes ahead below.
        if (TextUtils.isEmpty(adUnitId)) {
            final IllegalArgumentException adUnitException = new IllegalArgumentException(
                    "Ad unit cannot be empty at initialization");
            MoPubLog.setLogLevel(MoPubLog.LogLevel.DEBUG);
            MoPubLog.log(MoPubLog.SdkLogEvent.INIT_FAILED, "Pass in an ad unit used by this app",
                    adUnitException);
        }

        final Set<String> additionalNetworks = DefaultAdapterClasses.getClassNamesSet();
        final MediationSettings[] mediationSettings = new MediationSettings[0];

        final HashMap networksMap = new HashMap<>();

        final HashMap adapterConfiguration = new HashMap<>();

        final SdkConfiguration sdkConfiguration = new SdkConfiguration(adUnitId,
                additionalNetworks, mediationSettings, logLevel, networksMap, adapterConfiguration, false,
                null);

        MoPub.initializeSdk(this, sdkConfiguration, new SdkInitListener(this));


        // The listener is registered before the rewarded load that ensureRewardedVideoLoaded may
        // start further down, so it receives that load's results.
        MoPubRewardedVideoManager.setVideoListener(rewardedVideoListener);


        interstitialAd = new MoPubInterstitial(this, "YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.setInterstitialAdListener(interstitialListener);

        // Bottom Banner Ad
        bannerAdView = findViewById(R.id.adview);

        // Full Screen Ad
        interstitialAd.load();


        // Starts a rewarded load only if none is ready, so that the game-over dialog may have a
        // video to offer.
        ensureRewardedVideoLoaded();


        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        // computeCellSizes reads this width, so any grid built before this line would be sized
        // from 0.
        gridAreaWidth = cubeHelper.pxToDp(widthPixels, getApplicationContext());


        // Handler() binds to the main thread's looper here, so BoardRefreshTask runs on the UI
        // thread one second after creation.
        new Handler()
                .postDelayed(new BoardRefreshTask(this), 1000);

        soundButton.setOnClickListener(new SoundToggleListener(this));
    }

    @Override
    public void onPause() {

        super.onPause();
        MoPub.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MoPub.onResume(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        MoPub.onStop(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        MoPub.onRestart(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        MoPub.onStart(this);
        // Full-screen mode is applied again each time the activity becomes visible.
        cubeHelper.applyFullScreen(decorView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        bannerAdView.destroy();
        interstitialAd.destroy();

        MoPub.onDestroy(this);
    }

    @Override
    public void onBackPressed() {

        // The first press only spends backPressCount. A later press goes to MoPub and then to the
        // default handling, which finishes the activity.
        if (backPressCount > 0) {
            backPressCount--;
        } else {
            MoPub.onBackPressed(this);
            super.onBackPressed();
        }
    }

    /**
     * Each sound gets a new MediaPlayer, and the previous player is released first so that only
     * one is held. With sound off nothing plays and the current player is kept.
     */
    public final void playSound(int resId) {

        if (soundEnabled) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = MediaPlayer.create(getApplicationContext(), resId);
            mediaPlayer.start();
        }
    }

    @Override
    public void onItemClick(int pos, View pressedView) {
        CubeCell cubeCell = cells.get(pos);
        // Taps made while no round is accepting input, for example after a win or loss, are
        // ignored.
        if (awaitingInput) {
            ImageView imageView = pressedView.findViewById(R.id.imageView);
            // Repeat taps on the same cell are not counted again, so tapping one target twice
            // cannot complete the round.
            if (!tappedIndices.contains(pos)) {
                correctTapCount++;
                tappedIndices.add(pos);
            }

            if (correctIndices.contains(pos)) {
                // With correctCount 3, the third distinct correct tap brings the count to 3 and
                // wins; the first two only reveal their colour and play the click sound.
                if (correctTapCount == correctCount) {
                    imageView.setBackgroundColor(getResources().getColor(cubeCell.color));
                    imageView.setImageResource(R.drawable.correct);
                    awaitingInput = false;
                    playSound(doneSoundId);
                    completedLevelCount++;
                    cubeHelper.showSubLevel(subLevelText, completedLevelCount);

                    // Up to level 21, the next sub-level follows 200 ms later until the fifth is
                    // done. From level 22 on every win, and below that the fifth win, saves the
                    // level and shows the completion dialog. For example, on level 7 with
                    // completedLevelCount now 5, the else branch runs.
                    if (level <= 21 && completedLevelCount != 5) {
                        new Handler()
                                .postDelayed(new ColorfulCubeNextLevelTask(this), 200);
                    } else {
                        // Save Level to SharedPreferences...
                        GamePrefs prefs = GamePrefs.getInstance(getApplicationContext());
                        SharedPreferences.Editor editor = prefs.preferences.edit();
                        // The level just finished is stored; on the next launch onCreate passes it
                        // to applyLevelConfig, which opens the following level.
                        editor.putInt("colorLevel", level);
                        editor.apply();
                        AlertDialog.Builder builder = new AlertDialog.Builder(ColorfulCubeActivity.this);
                        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                        View dialogView = inflater.inflate(R.layout.level_completed_dialog, findViewById(R.id.parent_layout), false);
                        builder.setView(dialogView);
                        final AlertDialog dialog = builder.create();
                        // The dialog cannot be cancelled, so it is left only through the
                        // next-level button.
                        dialog.setCancelable(false);
                        Button nextLevel = dialogView.findViewById(R.id.next_level);
                        TextView levelCompletedText = dialogView.findViewById(R.id.level_msg);
                        levelCompletedText.setText("Level " + level + " Completed");
                        nextLevel.setOnClickListener(new ColorfulCubeVideoAdClick(ColorfulCubeActivity.this, dialog));

                        dialog.show();
                    }


                } else {
                    playSound(clickSoundId);
                    imageView.setBackgroundColor(getResources().getColor(cubeCell.color));
                }
            } else {
                // A wrong tap ends the round at once, whatever was tapped before.
                awaitingInput = false;
                playSound(wrongSoundId);
                imageView.setImageResource(R.drawable.wrong);

                // Highlight the correct blocks that were missed and clear the rest
                for (int i = 0; i < cellCount; i++) {
                    CubeCell cell = cells.get(i);
                    if (correctIndices.contains(i)) {
                        if (!tappedIndices.contains(i)) {
                            cell.wrong = true;
                        } else {
                            cell.wrong = false;
                        }
                    } else {
                        // Non-target cells lose their random colour, so only the targets, tapped
                        // or flagged wrong, stand out.
                        cell.color = R.color.white;
                        cell.wrong = false;
                    }
                    cells.set(i, cell);
                    cellAdapter.notifyDataSetChanged();
                }


                // The two session lives are spent first, and after that each miss also removes a
                // stored life. With baseLives 3, lives go from 5 to 4 to 3. At 3 the count equals
                // baseLives, so baseLives drops to 2 and is saved, lives become 2, and so on down
                // to 0.
                if (lives > 0 && lives == baseLives) {
                    // Decrease the base lives
                    baseLives = baseLives - 1;
                    // Save Base lives to SharedPreferences
                    GamePrefs.getInstance(getApplicationContext()).setLives(baseLives);
                }
                lives = lives - 1;
                lifeCountText.setText(String.valueOf(lives));
                // With one life left, a rewarded video is requested so that the game-over dialog
                // may offer one.
                if (lives == 1) {
                    ensureRewardedVideoLoaded();
                }
                if (lives == 0) {
                    // Prepare Dialog box and show
                    AlertDialog.Builder builder = new AlertDialog.Builder(ColorfulCubeActivity.this);
                    LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                    View dialogView = inflater.inflate(R.layout.game_over_dialog, findViewById(R.id.parent_layout), false);
                    builder.setView(dialogView);
                    final AlertDialog dialog = builder.create();
                    dialog.setCancelable(false);
                    TextView scoreText = dialogView.findViewById(R.id.score_count);
                    TextView highScoreText = dialogView.findViewById(R.id.high_score);
                    String finalScore = "Level : " + level;
                    String highScore = "Completed : " + completedLevelCount + "/5";

                    scoreText.setText(finalScore);
                    highScoreText.setText(highScore);

                    ImageButton replayButton = dialogView.findViewById(R.id.play_again);
                    ImageButton rewardButton = dialogView.findViewById(R.id.watch_video);
                    // The life button is coloured when a rewarded video is ready and grey
                    // otherwise; in both cases it gets the rewarded-video listener.
                    boolean hasVideo = MoPubRewardedVideos.hasRewardedVideo("YOUR_REWARDED_AD_UNIT_ID");

                    if (hasVideo) {
                        rewardButton.setImageResource(R.drawable.life);
                    } else {
                        rewardButton.setImageResource(R.drawable.life_gray);
                    }

                    dialog.show();

                    replayButton.setOnClickListener(new DialogDismissClickListener(ColorfulCubeActivity.this, dialog));
                    rewardButton.setOnClickListener(new RewardedVideoClickListener(ColorfulCubeActivity.this, dialog));

                } else {
                    // With lives left, no dialog is shown and AnimationStartRunnable runs 200 ms
                    // later.
                    new Handler()
                            .postDelayed(new AnimationStartRunnable(this), 200);
                }

            }
        }
    }

    /**
     * Builds a fresh grid for the current settings. It sizes the cells, puts a new adapter over a
     * new cell list and picks the targets, which get primaryColor (alternating with secondaryColor
     * when colorCount is above 1), while every other cell gets cubeHelper.randomColor(). It then
     * loads the fade-in with this activity as listener and posts ResumeFlagRunnable delayMs + 300
     * ms later.
     */
    public void startNewLevel() {

        computeCellSizes();
        cells = new ArrayList<>();
        tappedIndices = new ArrayList<>();
        gridView.setNumColumns(columnCount);
        gridView.setColumnWidth(columnWidth);
        gridView.setPadding(gridPadding, 0, gridPadding, 0);
        cellAdapter = new CardGridAdapter(cells, getApplicationContext(), this);
        gridView.setAdapter(cellAdapter);

        // Pick correct indices
        correctIndices = cubeHelper.pickTargetCells(correctCount, cellCount);
        correctTapCount = 0;

        // Build the list of cells
        int oddEvents = 1;
        // oddEvents flips between 1 and 2 on each target, so targets alternate colours in grid
        // order, not in pick order. For example, targets at 2, 5 and 7 get primary, secondary and
        // primary.
        for (int i = 0; i < cellCount; i++) {
            int randomColor;
            CubeCell cell = new CubeCell();
            cell.size = cellSize;
            cell.delay = delayMs;
            // if this position is correct
            if (correctIndices.contains(i)) {

                // If there are multiple color, then alternate them
                if (colorCount > 1) {
                    if (oddEvents == 1) {
                        randomColor = primaryColor;
                        oddEvents = 2;
                    } else {
                        randomColor = secondaryColor;
                        oddEvents = 1;
                    }

                } else {
                    randomColor = primaryColor;
                }

                cell.setCorrect(true);

            } else {
                randomColor = cubeHelper.randomColor();
            }

            cell.color = randomColor;
            cells.add(cell);
            cellAdapter.notifyDataSetChanged();
        }
        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        fadeInAnimation.setAnimationListener(this);

        new Handler()
                .postDelayed(new ResumeFlagRunnable(this), delayMs + 300);
    }

    // Recolors the existing cells for a new round on the same grid
    public void remakeCells() {
        // Unlike startNewLevel, this keeps the cell list, adapter and layout and posts nothing;
        // only the targets, the tap counters and the colours are renewed.
        correctIndices = cubeHelper.pickTargetCells(correctCount, cellCount);
        tappedIndices = new ArrayList<>();
        correctTapCount = 0;

        int oddEvents = 1;
        for (int i = 0; i < cellCount; i++) {
            CubeCell cell = cells.get(i);
            int randomColor;
            if (correctIndices.contains(i)) {

                // If there are multiple color, then alternate them
                if (colorCount > 1) {
                    if (oddEvents == 1) {
                        randomColor = primaryColor;
                        oddEvents = 2;
                        Log.d(TAG, "ReMakeUpTheView: PrimaryColor 1 is : " + primaryColor);
                    } else {
                        randomColor = secondaryColor;
                        Log.d(TAG, "ReMakeUpTheView: PrimaryColor 2 is : " + secondaryColor);
                        oddEvents = 1;
                    }
                } else {
                    randomColor = primaryColor;
                }
            } else {
                randomColor = cubeHelper.randomColor();
            }

            cell.color = randomColor;
            cell.setCorrect(true);
            cells.set(i, cell);
            cellAdapter.notifyDataSetChanged();
        }
        // A new fade-in is loaded with this activity as listener, so its end calls onAnimationEnd.
        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        fadeInAnimation.setAnimationListener(this);
    }

    /**
     * applyLevelConfig(level) selects case level + 1, so with completedLevelCount at 0 or 5 this
     * moves on to the following level. With 1 to 4 the settings stay, except that level 1 may get
     * its in-level values. The grid is then rebuilt blank and given the fade-in loaded last.
     */
    public void advanceToNextLevel() {
        applyLevelConfig(level);
        rebuildGrid();
        gridView.setAnimation(fadeInAnimation);
        cubeHelper.applyFullScreen(decorView);
    }

    /**
     * Passing level - 1 makes applyLevelConfig pick the current level again, because it works on
     * its argument plus one. Lives go back to 2 without baseLives added, and the sub-level count
     * goes back to 0.
     */
    public void restartGame() {
        lives = 2;
        lifeCountText.setText(String.valueOf(lives));
        completedLevelCount = 0;
        applyLevelConfig(level - 1);
        rebuildGrid();
        gridView.setAnimation(fadeInAnimation);
    }

    public void loadBannerAd() {
        bannerAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        bannerAdView.loadAd();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        showPreviewColors(1);
        new Handler()
                .postDelayed(new ResumeFlagRunnable(this), delayMs + 1000);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * Sets columnWidth, cellSize and gridPadding from gridAreaWidth and columnCount. For example,
     * a width of 360 with 3 columns gives 120, which is above 60, so (120 - 60) * 3 = 180 is
     * spare, 90 goes to each side and the columns become 60. cellSize is columnWidth passed
     * through dpToPx.
     */
    public final void computeCellSizes() {

        // Each column width
        columnWidth = (gridAreaWidth / columnCount);

        // If column width is more than max value, then center grid
        if (columnWidth > maxColumnWidth) {
            // Bit of the space on both side
            int widthLeft = (columnWidth - maxColumnWidth) * columnCount;
            gridPadding = (widthLeft / 2);
            gridPadding = cubeHelper.dpToPx(getApplicationContext(), gridPadding);
            columnWidth = maxColumnWidth;
        } else {
            // Narrow case: padding is columnCount / 2 by integer division and one is taken off
            // each column. For example, width 300 with 6 columns gives 50, then 49, and 6 × 49 + 2
            // × 3 = 300.
            gridPadding = (columnCount / 2);
            gridPadding = cubeHelper.dpToPx(getApplicationContext(), gridPadding);
            columnWidth = columnWidth - 1;
        }

        cellSize = cubeHelper.dpToPx(getApplicationContext(), columnWidth);
    }


    /**
     * Stores one level's settings, resets the sub-level count to 0 and refreshes both labels; the
     * grid itself is not rebuilt here.
     */
    public final void setLevelParams(int setLevel, int setDelaymil, int setCorrectCount, int setCellCount, int setColumnCount, int setColorCount) {

        level = setLevel;
        delayMs = setDelaymil;
        correctCount = setCorrectCount;
        cellCount = setCellCount;
        columnCount = setColumnCount;
        colorCount = setColorCount;
        completedLevelCount = 0;
        cubeHelper.showSubLevel(subLevelText, completedLevelCount);
        cubeHelper.showLevel(levelText, level);
    }

    /**
     * Picks settings for level mLevel + 1 from a fixed table. Each row passes the level number,
     * delay in ms, target count, cell count, column count and colour count to setLevelParams. For
     * example, mLevel 3 selects case 4: level 4, 1000 ms, 5 targets among 20 cells in 4 columns,
     * one colour. Case 6 uses two colours, and from case 7 on the count comes from
     * cubeHelper.getColorCount().
     */
    public final void applyLevelConfig(final int mLevel) {

        // A finished level (completedLevelCount 5) opens the next one at its starting values, as
        // a relaunch or a restart does.
        if (completedLevelCount == 5) {
            completedLevelCount = 0;
        }

        // Level 1 with a partly completed set of sub-levels
        if (((level == 1) && (completedLevelCount > 0 && completedLevelCount != 5))) {

            // Inside level 1, completedLevelCount 1 sets 3 targets at 600 ms and 3 sets 4 targets
            // at 800 ms; 2 and 4 keep the current values. setLevelParams is not called, so the
            // count and the labels are left as they are.
            if (completedLevelCount == 1) {
                delayMs = 600;
                correctCount = 3;
                cellCount = 9;
                columnCount = 3;
                colorCount = 1;
            } else if (completedLevelCount == 3) {
                delayMs = 800;
                correctCount = 4;
                cellCount = 9;
                columnCount = 3;
                colorCount = 1;
            }

        } else {

            // Each case changes settings only when completedLevelCount is 0; for 1 to 4 the
            // current settings stay. A finished level's count of 5 was cleared above, so the
            // completedLevelCount 5 branches are not reached.
            switch (mLevel + 1) {
                case 1:
                    if (completedLevelCount == 0) {
                        setLevelParams(1, 600, 2, 9, 3, 1);
                    }
                    if (completedLevelCount == 5) {
                        setLevelParams(1, 800, 4, 16, 4, 1);
                    }
                    break;
                case 2:
                    if (completedLevelCount == 0) {
                        setLevelParams(2, 800, 4, 16, 4, 1);
                    }
                    if (completedLevelCount == 5) {
                        setLevelParams(2, 1000, 5, 16, 4, 1);
                    }
                    break;
                case 3:
                    if (completedLevelCount == 0) {
                        setLevelParams(3, 1000, 5, 16, 4, 1);
                    }
                    if (completedLevelCount == 5) {
                        setLevelParams(3, 1000, 5, 20, 4, 1);
                    }
                    break;
                case 4:
                    if (completedLevelCount == 0) {
                        setLevelParams(4, 1000, 5, 20, 4, 1);
                    }
                    if (completedLevelCount == 5) {
                        setLevelParams(4, 1000, 4, 25, 5, 1);
                    }
                    break;
                case 5:
                    if (completedLevelCount == 0) {
                        setLevelParams(5, 1000, 4, 25, 5, 1);
                    }
                    if (completedLevelCount == 5) {
                        setLevelParams(5, 1000, 4, 25, 5, 2);
                    }
                    break;
                case 6:
                    if (completedLevelCount == 0) {
                        setLevelParams(6, 1000, 4, 25, 5, 2);
                    }
                    if (completedLevelCount == 5) {
                        setLevelParams(6, 1200, 5, 25, 5, cubeHelper.getColorCount());
                    }
                    break;
                case 7:
                    if (completedLevelCount == 0) {
                        setLevelParams(7, 1200, 5, 25, 5, cubeHelper.getColorCount());
                    }
                    if (completedLevelCount == 5) {
                        setLevelParams(7, 1200, 5, 30, 5, cubeHelper.getColorCount());
                    }
                    break;
                case 8:
                    if (completedLevelCount == 0) {
                        setLevelParams(8, 1200, 5, 30, 5, cubeHelper.getColorCount());
                    }
                    if (completedLevelCount == 5) {
                        setLevelParams(8, 1500, 6, 25, 5, cubeHelper.getColorCount());
                    }
                    break;
                case 9:
                    if (completedLevelCount == 0) {
                        setLevelParams(9, 1500, 6, 25, 5, cubeHelper.getColorCount());
                    }
                    if (completedLevelCount == 5) {
                        setLevelParams(9, 1500, 6, 30, 5, cubeHelper.getColorCount());
                    }
                    break;

                case 10:
                    if (completedLevelCount == 0) {
                        setLevelParams(10, 1500, 6, 30, 5, cubeHelper.getColorCount());
                    }
                    if (completedLevelCount == 5) {
                        setLevelParams(10, 1500, 7, 30, 5, cubeHelper.getColorCount());
                    }
                    break;

                case 11:
                    if (completedLevelCount == 0) {
                        setLevelParams(11, 1500, 7, 30, 5, cubeHelper.getColorCount());
                    }
                    if (completedLevelCount == 5) {
                        setLevelParams(11, 1700, 8, 30, 5, cubeHelper.getColorCount());
                    }
                    break;

                case 12:
                    if (completedLevelCount == 0) {
                        setLevelParams(12, 1700, 8, 30, 5, cubeHelper.getColorCount());
                    }
                    if (completedLevelCount == 5) {
                        setLevelParams(12, 1700, 5, 36, 6, cubeHelper.getColorCount());
                    }
                    break;

                case 13:
                    if (completedLevelCount == 0) {
                        setLevelParams(13, 1700, 5, 36, 6, cubeHelper.getColorCount());
                    }
                    if (completedLevelCount == 5) {
                        setLevelParams(13, 1700, 6, 36, 6, cubeHelper.getColorCount());
                    }
                    break;

                case 14:
                    if (completedLevelCount == 0) {
                        setLevelParams(14, 1700, 6, 36, 6, cubeHelper.getColorCount());
                    }
                    if (completedLevelCount == 5) {
                        setLevelParams(14, 1700, 7, 36, 6, cubeHelper.getColorCount());
                    }
                    break;

                case 15:
                    if (completedLevelCount == 0) {
                        setLevelParams(15, 1700, 7, 36, 6, cubeHelper.getColorCount());
                    }
                    if (completedLevelCount == 5) {
                        setLevelParams(15, 1900, 8, 36, 6, cubeHelper.getColorCount());
                    }
                    break;

                case 16:
                    if (completedLevelCount == 0) {
                        setLevelParams(16, 1900, 8, 36, 6, cubeHelper.getColorCount());
                    }
                    if (completedLevelCount == 5) {
                        setLevelParams(16, 2000, 9, 36, 6, cubeHelper.getColorCount());
                    }
                    break;

                case 17:
                    if (completedLevelCount == 0) {
                        setLevelParams(17, 2000, 9, 36, 6, cubeHelper.getColorCount());
                    }
                    if (completedLevelCount == 5) {
                        setLevelParams(17, 2000, 10, 36, 6, cubeHelper.getColorCount());
                    }
                    break;

                case 18:
                    if (completedLevelCount == 0) {
                        setLevelParams(18, 2000, 10, 36, 6, cubeHelper.getColorCount());
                    }
                    if (completedLevelCount == 5) {
                        setLevelParams(18, 2500, 11, 36, 6, cubeHelper.getColorCount());
                    }
                    break;

                case 19:
                    if (completedLevelCount == 0) {
                        setLevelParams(19, 2500, 11, 36, 6, cubeHelper.getColorCount());
                    }
                    if (completedLevelCount == 5) {
                        setLevelParams(19, 3000, 12, 36, 6, cubeHelper.getColorCount());
                    }
                    break;

                case 20:
                    if (completedLevelCount == 0) {
                        setLevelParams(20, 3000, 12, 36, 6, cubeHelper.getColorCount());
                    }
                    if (completedLevelCount == 5) {
                        setLevelParams(20, 3000, 13, 36, 6, cubeHelper.getColorCount());
                    }
                    break;

                case 21:
                    if (completedLevelCount == 0) {
                        setLevelParams(21, 3000, 13, 36, 6, cubeHelper.getColorCount());
                    }
                    if (completedLevelCount == 5) {
                        setLevelParams(21, 3000, 14, 36, 6, cubeHelper.getColorCount());
                    }
                    break;

                case 22:
                    if (completedLevelCount == 0) {
                        setLevelParams(22, 3000, 14, 36, 6, cubeHelper.getColorCount());
                    }
                    if (completedLevelCount == 5) {
                        setLevelParams(22, 3000, 15, 36, 6, cubeHelper.getColorCount());
                    }
                    break;

                // Any other value, such as 23 and above, uses the last row's settings whatever
                // completedLevelCount is, and hides the sub-level label.
                default:
                    setLevelParams(mLevel + 1, 3000, 15, 36, 6, cubeHelper.getColorCount());
                    subLevelText.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Continues with exactly one life, replacing the count rather than adding to it. The level and
     * its sub-level count are kept, and the grid is rebuilt blank with the fade-in set on it.
     */
    public final void grantRewardLife() {
        Log.d(TAG, "giveReward: Level Before : " + level);
        lives = 1;
        lifeCountText.setText(String.valueOf(lives));

        rebuildGrid();
        gridView.setAnimation(fadeInAnimation);

    }

    /**
     * Requests a rewarded video only when none is ready.
     */
    public final void ensureRewardedVideoLoaded() {
        boolean hasVideo = MoPubRewardedVideos.hasRewardedVideo("YOUR_REWARDED_AD_UNIT_ID");
        if (!hasVideo) {
            MoPubRewardedVideos.loadRewardedVideo("YOUR_REWARDED_AD_UNIT_ID");
        }
    }

    /**
     * nextInt(size - 1) yields 0 to size - 2, so val + 1 is always a valid index and the second
     * colour is the next palette entry; the palette therefore needs at least two entries. With 8
     * colours, val is 0 to 6 and the pair could be entries 3 and 4. VisibilityRunnable then runs
     * one second later with the visibility argument.
     */
    public final void showPreviewColors(int visibility) {
        ArrayList<Integer> colorPalette = cubeHelper.getColorPalette();
        Random rand = new Random();
        int val = rand.nextInt(colorPalette.size() - 1);

        primaryColor = colorPalette.get(val);
        cube1View.setBackgroundColor(getResources().getColor(primaryColor));

        // With one colour the second cube is set INVISIBLE, not GONE, so it keeps its space in the
        // layout.
        if (colorCount > 1) {

            int secondaryColorId = val + 1;
            Log.v(TAG, "showDialogBox: Random is: " + val + " Random + 1 id : " + secondaryColorId);
            secondaryColor = colorPalette.get(secondaryColorId);
            cube2View.setBackgroundColor(getResources().getColor(secondaryColor));
            cube2View.setVisibility(View.VISIBLE);
        } else {
            if (cube2View.getVisibility() == View.VISIBLE) {
                cube2View.setVisibility(View.INVISIBLE);
            }
        }

        if (dialogLayout.getVisibility() == View.INVISIBLE) {
            dialogLayout.setVisibility(View.VISIBLE);
        }

        new Handler()
                .postDelayed(new VisibilityRunnable(this, visibility), 1000);
    }

    /**
     * Lays out cellCount fresh cells for the current settings, and clears awaitingInput and both
     * target colours. correctIndices is not renewed, and taps stay ignored until awaitingInput is
     * set true again.
     */
    public final void rebuildGrid() {
        computeCellSizes();
        cells = new ArrayList<>();
        gridView.setNumColumns(columnCount);
        gridView.setColumnWidth(columnWidth);
        gridView.setPadding(gridPadding, 0, gridPadding, 0);
        cellAdapter = new CardGridAdapter(cells, getApplicationContext(), ColorfulCubeActivity.this);
        gridView.setAdapter(cellAdapter);
        awaitingInput = false;
        primaryColor = 0;
        secondaryColor = 0;

        for (int i = 0; i < cellCount; i++) {

            CubeCell cell = new CubeCell(cellSize, 0, delayMs);
            cells.add(cell);

            cellAdapter.notifyDataSetChanged();
        }

    }

}
