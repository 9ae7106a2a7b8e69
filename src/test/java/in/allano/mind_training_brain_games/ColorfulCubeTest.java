/*
 * Drives Colorful Cube under Robolectric and checks its rules from the outside. It covers a
 * round's preview and hidden-colour timing, five rounds per level stored in preferences, lives
 * spent on misses with the stored bonus life spent last, and sound and back-button handling. The
 * idle waits between steps follow the game's own delays.
 */
package in.allano.mind_training_brain_games;

import static in.allano.mind_training_brain_games.Screens.cell;
import static in.allano.mind_training_brain_games.Screens.idle;
import static in.allano.mind_training_brain_games.Screens.miss;
import static in.allano.mind_training_brain_games.Screens.tapAll;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.utils.GamePrefs;

@RunWith(RobolectricTestRunner.class)
public class ColorfulCubeTest {

    /**
     * Waits 3000 ms, past the preview and the lit board, so callers start on a board that takes
     * taps.
     */
    private static ColorfulCubeActivity open() throws ClassNotFoundException {
        ColorfulCubeActivity game = Screens.openGame(R.id.colorful_cube_layout, ColorfulCubeActivity.class);
        idle(3000);
        return game;
    }

    /**
     * Reads a cell's colour; the cast works only while the background is a plain ColorDrawable.
     */
    private static int shown(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void previewThenHiddenColoursThenTappedTargetsWinTheRound() throws Exception {
        ColorfulCubeActivity game = Screens.openGame(R.id.colorful_cube_layout, ColorfulCubeActivity.class);
        // At 1000 ms the preview is still up and its first swatch shows the target colour. By 2000
        // ms the preview is hidden and the targets show that colour on the board. By 3000 ms they
        // have turned white and taps are accepted.
        idle(1000);
        assertEquals(View.VISIBLE, game.dialogLayout.getVisibility());
        int target = game.getColor(game.primaryColor);
        assertEquals(target, shown(game.cube1View));
        idle(1000);
        assertEquals(View.INVISIBLE, game.dialogLayout.getVisibility());
        int first = game.correctIndices.get(0);
        assertEquals(target, shown(cell(game.gridView, first)));
        idle(1000);
        assertEquals(game.getColor(R.color.white), shown(cell(game.gridView, first)));
        assertTrue(game.awaitingInput);
        // Tapping every target shows its colour again, locks input and counts the round as 1/5.
        // After 5000 ms the next round takes taps with three targets.
        tapAll(game.gridView, game.correctIndices);
        assertEquals(target, shown(cell(game.gridView, first)));
        assertFalse(game.awaitingInput);
        assertEquals("1/5", game.subLevelText.getText().toString());
        idle(5000);
        assertTrue(game.awaitingInput);
        assertEquals(3, game.correctIndices.size());
    }

    @Test
    public void fiveRoundsFinishTheLevel() throws Exception {
        ColorfulCubeActivity game = open();
        // Each pass wins a round and waits out the 5000 ms pause. The fifth win stores level 1
        // under colorLevel and opens the completion dialog.
        for (int round = 0; round < 5; round++) {
            tapAll(game.gridView, game.correctIndices);
            idle(5000);
        }
        assertEquals(1, GamePrefs.getInstance(game).preferences.getInt("colorLevel", 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Level 1 Completed", ((TextView) dialog.findViewById(R.id.level_msg)).getText().toString());
        // Whichever path the next-level button takes, 5000 ms later the dialog is gone and level 2
        // runs with four targets on a 16-cell grid.
        dialog.findViewById(R.id.next_level).performClick();
        idle(5000);
        assertFalse(dialog.isShowing());
        assertEquals(2, game.level);
        assertEquals(4, game.correctIndices.size());
        assertEquals(16, game.gridView.getCount());
        assertTrue(game.awaitingInput);
    }

    @Test
    public void missesSpendLivesThenTheStoredOneThenEndTheGame() throws Exception {
        // One stored life plus the game's own two gives the 3 shown at the start.
        GamePrefs.getInstance(RuntimeEnvironment.getApplication()).setLives(1);
        ColorfulCubeActivity game = open();
        assertEquals("3", game.lifeCountText.getText().toString());
        miss(game.gridView, game.correctIndices);
        // After a miss, exactly the target cells are marked wrong and keep a non-white colour,
        // while every other cell is white.
        for (int i = 0; i < game.cellCount; i++) {
            assertEquals(game.correctIndices.contains(i), game.cells.get(i).wrong);
            assertEquals(game.correctIndices.contains(i), game.cells.get(i).color != R.color.white);
        }
        idle(5000);
        miss(game.gridView, game.correctIndices);
        idle(5000);
        // The first two misses use the game's own lives, so the stored life is still 1. The third
        // miss spends it and the counter shows 0.
        assertEquals(1, GamePrefs.getInstance(game).getLives());
        miss(game.gridView, game.correctIndices);
        assertEquals(0, GamePrefs.getInstance(game).getLives());
        assertEquals("0", game.lifeCountText.getText().toString());

        // Play again restarts with two lives. Two more misses reach game over again, and the video
        // button then brings back one life and resumes play.
        ShadowDialog.getLatestDialog().findViewById(R.id.play_again).performClick();
        idle(5000);
        assertEquals(2, game.lives);
        assertTrue(game.awaitingInput);
        miss(game.gridView, game.correctIndices);
        idle(5000);
        miss(game.gridView, game.correctIndices);
        ShadowDialog.getLatestDialog().findViewById(R.id.watch_video).performClick();
        idle(5000);
        assertEquals("1", game.lifeCountText.getText().toString());
        assertTrue(game.awaitingInput);
    }

    @Test
    public void soundChoiceIsKeptAndFirstBackIsSwallowed() throws Exception {
        ColorfulCubeActivity game = open();
        // Sound starts on, so one tap shows sound_off. The first back press leaves the game open
        // and the second finishes it; a freshly opened game then reads the sound as off.
        game.soundButton.performClick();
        assertEquals(R.drawable.sound_off, shadowOf(game.soundButton.getDrawable()).getCreatedFromResId());
        game.onBackPressed();
        assertFalse(game.isFinishing());
        game.onBackPressed();
        assertTrue(game.isFinishing());
        assertFalse(open().soundEnabled);
    }
}
