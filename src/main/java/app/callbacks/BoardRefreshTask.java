/*
 * A Runnable that holds the Colorful Cube activity; when run, it passes 0 to showPreviewColors and
 * does nothing else.
 */
package app.callbacks;

import in.allano.mind_training_brain_games.ColorfulCubeActivity;

/**
 * The preview of the first board's colours.
 */
public class BoardRefreshTask implements Runnable {

    private final ColorfulCubeActivity activity;

    public BoardRefreshTask(ColorfulCubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showPreviewColors(0);
    }
}
