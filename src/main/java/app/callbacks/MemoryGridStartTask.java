/*
 * A Runnable that, when run, calls showTargetBoard on the Memory Grid activity it holds, and does
 * nothing else.
 */
package app.callbacks;

import in.allano.mind_training_brain_games.MemoryGridActivity;

/**
 * The first board, its targets lit.
 */
public class MemoryGridStartTask implements Runnable {

    private final MemoryGridActivity activity;

    public MemoryGridStartTask(MemoryGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MemoryGridActivity.showTargetBoard(activity);
    }
}
