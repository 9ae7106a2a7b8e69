/*
 * Drives the rotating-grid game through the real launch path (entry screen, menu row, game) and
 * advances the main looper by fixed delays to move between rounds. Tests read the activity's
 * fields directly: target positions, cell states, grid rotation and the inputEnabled flag that
 * blocks taps between rounds. Lives and the finished level are checked in GamePrefs, which keeps
 * its values across activities within one test.
 */
package in.allano.mind_training_brain_games;

import static in.allano.mind_training_brain_games.Screens.idle;
import static in.allano.mind_training_brain_games.Screens.miss;
import static in.allano.mind_training_brain_games.Screens.tapAll;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.utils.GamePrefs;

@RunWith(RobolectricTestRunner.class)
public class RotatingCubeTest {

    private static RotatingCubeActivity open() throws ClassNotFoundException {
        RotatingCubeActivity game = Screens.openGame(R.id.rotating_cube_layout, RotatingCubeActivity.class);
        // Three seconds of looper time must be enough for the first round to be set up and accept
        // taps.
        idle(3000);
        return game;
    }

    @Test
    public void roundRotatesTheGridAndTappedTargetsWinIt() throws Exception {
        RotatingCubeActivity game = open();
        assertEquals(2, game.randomPositions.size());
        for (int target : game.randomPositions) {
            assertEquals(1, game.gridCells.get(target).state);
        }
        // Level 1 has two targets in state 1 and a 90-degree turn.
        assertEquals(90f, game.gridView.getRotation(), 0f);
        assertTrue(game.inputEnabled);
        tapAll(game.gridView, game.randomPositions);
        // A won round locks input and advances the counter; four seconds later the next round
        // starts with one more target.
        assertFalse(game.inputEnabled);
        assertEquals("1/5", game.subLevelText.getText().toString());
        idle(4000);
        assertTrue(game.inputEnabled);
        assertEquals(3, game.randomPositions.size());
    }

    @Test
    public void fiveRoundsFinishTheLevel() throws Exception {
        RotatingCubeActivity game = open();
        for (int round = 0; round < 5; round++) {
            tapAll(game.gridView, game.randomPositions);
            idle(4000);
        }
        // Five wins store rotateLevel as 1, and Next starts level 2 with four targets, nine cells
        // and a 180-degree turn.
        assertEquals(1, GamePrefs.getInstance(game).preferences.getInt("rotateLevel", 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Level 1 Completed", ((TextView) dialog.findViewById(R.id.level_msg)).getText().toString());
        dialog.findViewById(R.id.next_level).performClick();
        idle(4000);
        assertFalse(dialog.isShowing());
        assertEquals(2, game.level);
        assertEquals(4, game.randomPositions.size());
        assertEquals(9, game.gridView.getCount());
        assertEquals(180f, game.gridView.getRotation(), 0f);
        assertTrue(game.inputEnabled);
    }

    @Test
    public void missesSpendLivesThenTheStoredOneThenEndTheGame() throws Exception {
        GamePrefs.getInstance(RuntimeEnvironment.getApplication()).setLives(1);
        RotatingCubeActivity game = open();
        // With one stored life the counter reads 3; two misses leave the stored count at 1, and
        // the third takes it and the counter to 0.
        assertEquals("3", game.lifeCountText.getText().toString());
        // miss() taps the lowest-numbered cell that is not a target, after which every target is
        // marked missed.
        miss(game.gridView, game.randomPositions);
        for (int target : game.randomPositions) {
            assertTrue(game.gridCells.get(target).missed);
        }
        idle(4000);
        miss(game.gridView, game.randomPositions);
        idle(4000);
        assertEquals(1, GamePrefs.getInstance(game).getLives());
        miss(game.gridView, game.randomPositions);
        assertEquals(0, GamePrefs.getInstance(game).getLives());
        assertEquals("0", game.lifeCountText.getText().toString());

        // Play again sets the game's lives to 2 with none stored, so two misses end it again;
        // watching a video resumes play with one life.
        ShadowDialog.getLatestDialog().findViewById(R.id.play_again).performClick();
        idle(4000);
        assertEquals(2, game.lives);
        assertTrue(game.inputEnabled);
        miss(game.gridView, game.randomPositions);
        idle(4000);
        miss(game.gridView, game.randomPositions);
        ShadowDialog.getLatestDialog().findViewById(R.id.watch_video).performClick();
        idle(4000);
        assertEquals("1", game.lifeCountText.getText().toString());
        assertTrue(game.inputEnabled);
    }

    @Test
    public void soundChoiceIsKeptAndFirstBackIsSwallowed() throws Exception {
        RotatingCubeActivity game = open();
        game.soundButton.performClick();
        assertEquals(R.drawable.sound_off, shadowOf(game.soundButton.getDrawable()).getCreatedFromResId());
        // The first back press is swallowed and the second finishes; the muted choice persists
        // into a freshly opened game.
        game.onBackPressed();
        assertFalse(game.isFinishing());
        game.onBackPressed();
        assertTrue(game.isFinishing());
        assertFalse(open().soundOn);
    }
}
