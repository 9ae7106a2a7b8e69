package app.callbacks;

import in.allano.mind_training_brain_games.MemoryGridActivity;

/**
 * The lit cells have turned plain: taps count from now on.
 */
public class MemoryGridShowBoardTask implements Runnable {

    private final MemoryGridActivity activity;

    public MemoryGridShowBoardTask(MemoryGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MemoryGridActivity.setInputEnabled(activity, true);
    }
}
