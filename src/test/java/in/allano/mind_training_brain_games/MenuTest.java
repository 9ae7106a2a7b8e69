/*
 * Checks the game menu: the level labels and stored lives read from preferences, and both ad views
 * loaded. It also checks that each of the three game tiles starts its own activity. Finally it
 * covers the rewarded video adding stored lives up to a cap, and back showing the interstitial
 * once before leaving.
 */
package in.allano.mind_training_brain_games;

import static in.allano.mind_training_brain_games.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.utils.GamePrefs;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void showsLevelsAndLivesLoadsAdsAndOpensEachGame() throws Exception {
        GamePrefs prefs = GamePrefs.getInstance(RuntimeEnvironment.getApplication());
        // Only memoryLevel is set, so the rotating-cube label falls back to level 0.
        prefs.preferences.edit().putInt("memoryLevel", 3).apply();
        prefs.setLives(2);
        MainActivity menu = Screens.openMenu();
        assertEquals("Level : 3", menu.memoryScore.getText().toString());
        assertEquals("Level : 0", menu.rotateScore.getText().toString());
        assertEquals("2", menu.lifeCount.getText().toString());
        assertTrue(menu.adView.loaded && menu.adViewMr.loaded);
        menu.rotatingCubeLayout.performClick();
        assertEquals(RotatingCubeActivity.class.getName(), next(menu).getComponent().getClassName());
        menu.colorfulCubeLayout.performClick();
        assertEquals(ColorfulCubeActivity.class.getName(), next(menu).getComponent().getClassName());
        menu.memoryGridLayout.performClick();
        assertEquals(MemoryGridActivity.class.getName(), next(menu).getComponent().getClassName());
    }

    @Test
    public void watchedVideoAddsAStoredLifeThatTheGamesStartWith() throws Exception {
        Activity entry = Screens.launch();
        entry.findViewById(R.id.play).performClick();
        // The menu is built from the intent the entry screen produced. Its controller is kept so
        // the test can drive pause, stop, restart and resume later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next(entry)).setup();
        MainActivity menu = controller.get();
        menu.watchVideoButton.performClick();
        assertEquals("1", menu.lifeCount.getText().toString());
        assertEquals(1, GamePrefs.getInstance(menu).getLives());
        menu.memoryGridLayout.performClick();
        MemoryGridActivity game = Screens.follow(menu, MemoryGridActivity.class);
        // The game shows its own two lives plus the one just stored.
        assertEquals("3", game.lifeCountText.getText().toString());

        // The menu goes to the background and comes back after the game ends. Another video then
        // raises the stored lives to 2, so the count survives the restart.
        controller.pause().stop();
        game.finish();
        controller.restart().resume();
        menu.watchVideoButton.performClick();
        assertEquals("2", menu.lifeCount.getText().toString());
    }

    @Test
    public void videosStopWhenTheMenuCounterRunsOut() throws Exception {
        MainActivity menu = Screens.openMenu();
        // Twelve taps store only ten lives: the menu stops granting videos once its counter runs
        // out.
        for (int i = 0; i < 12; i++) {
            menu.watchVideoButton.performClick();
        }
        assertEquals(10, GamePrefs.getInstance(menu).getLives());
    }

    @Test
    public void firstBackShowsTheInterstitialThenBackLeaves() throws Exception {
        MainActivity menu = Screens.openMenu();
        assertTrue(menu.interstitial.isReady());
        // The first back press uses up the ready interstitial instead of leaving; the second one
        // finishes the menu.
        menu.onBackPressed();
        assertFalse(menu.isFinishing());
        assertFalse(menu.interstitial.isReady());
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }
}
