package app.callbacks;

import in.allano.mind_training_brain_games.MemoryGridActivity;

/**
 * After a miss with lives left: the same level on a blank board, faded in.
 */
public class MemoryGridAnimTask implements Runnable {

    private final MemoryGridActivity activity;

    public MemoryGridAnimTask(MemoryGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MemoryGridActivity.resetBoard(activity);
        MemoryGridActivity.getGridView(activity).setAnimation(MemoryGridActivity.getFadeInAnimation(activity));
    }
}
