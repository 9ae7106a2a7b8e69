/*
 * Runs the Colorful Cube scenarios against Memory Grid: lit targets on a nine-cell board, five
 * rounds per level stored under memoryLevel, lives lost to misses along with the stored bonus
 * life, and sound and back-button handling. Its waits are shorter, 4000 ms between rounds.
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
public class MemoryGridTest {

    /**
     * Waits 2000 ms, by which point the targets have been lit and turned white again and the board
     * takes taps.
     */
    private static MemoryGridActivity open() throws ClassNotFoundException {
        MemoryGridActivity game = Screens.openGame(R.id.memory_grid_layout, MemoryGridActivity.class);
        idle(2000);
        return game;
    }

    @Test
    public void litCellsTurnPlainAndAClearedRoundBringsTheNextBoard() throws Exception {
        MemoryGridActivity game = Screens.openGame(R.id.memory_grid_layout, MemoryGridActivity.class);
        // Level 1 starts with nine cells and two targets, lit blue at 1000 ms and white by 2000
        // ms.
        idle(1000);
        assertEquals(9, game.gridView.getCount());
        assertEquals(2, game.targetCells.size());
        View lit = cell(game.gridView, game.targetCells.get(0));
        assertEquals(game.getColor(R.color.blue), ((ColorDrawable) lit.getBackground()).getColor());
        idle(1000);
        assertEquals(game.getColor(R.color.white), ((ColorDrawable) lit.getBackground()).getColor());
        // Finding both targets locks input and counts 1/5. After 4000 ms the next round takes taps
        // with three targets.
        tapAll(game.gridView, game.targetCells);
        assertFalse(game.inputEnabled);
        assertEquals("1/5", game.subLevelText.getText().toString());
        idle(4000);
        assertTrue(game.inputEnabled);
        assertEquals(3, game.targetCells.size());
    }

    @Test
    public void fiveRoundsFinishTheLevel() throws Exception {
        MemoryGridActivity game = open();
        // Five won rounds, each followed by the 4000 ms pause, store level 1 under memoryLevel and
        // bring up the completion dialog.
        for (int round = 0; round < 5; round++) {
            tapAll(game.gridView, game.targetCells);
            idle(4000);
        }
        assertEquals(1, GamePrefs.getInstance(game).preferences.getInt("memoryLevel", 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Level 1 Completed", ((TextView) dialog.findViewById(R.id.level_msg)).getText().toString());
        // After next level, level 2 plays on 20 cells with five targets, so both the grid and the
        // target count grow with the level.
        dialog.findViewById(R.id.next_level).performClick();
        idle(4000);
        assertFalse(dialog.isShowing());
        assertEquals(2, game.level);
        assertEquals(5, game.targetCount);
        assertEquals(20, game.gridView.getCount());
        assertTrue(game.inputEnabled);
    }

    @Test
    public void missesSpendLivesThenTheStoredOneThenEndTheGame() throws Exception {
        // One stored life plus the game's own two shows 3.
        GamePrefs.getInstance(RuntimeEnvironment.getApplication()).setLives(1);
        MemoryGridActivity game = open();
        assertEquals("3", game.lifeCountText.getText().toString());
        miss(game.gridView, game.targetCells);
        // Every target left unfound is flagged missed after the failed round.
        for (int target : game.targetCells) {
            assertTrue(game.cells.get(target).missed);
        }
        idle(4000);
        miss(game.gridView, game.targetCells);
        idle(4000);
        // The stored life survives the first two misses and is spent, down to 0, by the third.
        assertEquals(1, GamePrefs.getInstance(game).getLives());
        miss(game.gridView, game.targetCells);
        assertEquals(0, GamePrefs.getInstance(game).getLives());
        assertEquals("0", game.lifeCountText.getText().toString());

        Dialog gameOver = ShadowDialog.getLatestDialog();
        // Play again resets to two lives. Two more misses reach game over again, and the video
        // button restores one life and input.
        gameOver.findViewById(R.id.play_again).performClick();
        idle(4000);
        assertEquals(2, game.lives);
        assertTrue(game.inputEnabled);
        miss(game.gridView, game.targetCells);
        idle(4000);
        miss(game.gridView, game.targetCells);
        ShadowDialog.getLatestDialog().findViewById(R.id.watch_video).performClick();
        idle(4000);
        assertEquals("1", game.lifeCountText.getText().toString());
        assertTrue(game.inputEnabled);
    }

    @Test
    public void soundChoiceIsKeptAndFirstBackIsSwallowed() throws Exception {
        MemoryGridActivity game = open();
        // Sound starts on, so one tap shows sound_off, and a game opened later reads it back as
        // off.
        game.soundIcon.performClick();
        assertEquals(R.drawable.sound_off, shadowOf(game.soundIcon.getDrawable()).getCreatedFromResId());
        game.onBackPressed();
        assertFalse(game.isFinishing());
        game.onBackPressed();
        assertTrue(game.isFinishing());
        assertFalse(open().soundEnabled);
    }
}
