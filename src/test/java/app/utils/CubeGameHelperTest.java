/*
 * Checks the helper's random picks under Robolectric. Each check repeats 200 times, so an unlucky
 * shuffle or colour draw is likely to surface.
 */
package app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class CubeGameHelperTest {

    private final CubeGameHelper helper = new CubeGameHelper(RuntimeEnvironment.getApplication());

    @Test
    public void targetCellsAreDistinctAndOnTheBoard() {
        for (int round = 0; round < 200; round++) {
            // Fifteen of 36 cells; any duplicate would shrink the set below 15.
            ArrayList<Integer> cells = helper.pickTargetCells(15, 36);
            assertEquals(15, new HashSet<>(cells).size());
            for (int cell : cells) {
                assertTrue(cell >= 0 && cell < 36);
            }
        }
        // Asking for every cell must give a full permutation: 9 of 9 covers all indices from 0 to
        // 8.
        assertEquals(new HashSet<>(helper.pickTargetCells(9, 9)).size(), 9);
    }

    @Test
    public void otherCellsNeverTakeATargetColour() {
        ArrayList<Integer> palette = helper.getColorPalette();
        // At least two palette colours are needed, so that a two-colour count from getColorCount
        // has enough to draw from.
        assertTrue(palette.size() >= 2);
        for (int i = 0; i < 200; i++) {
            assertFalse(palette.contains(helper.randomColor()));
            int count = helper.getColorCount();
            assertTrue(count == 1 || count == 2);
        }
    }
}
