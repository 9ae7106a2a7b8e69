/*
 * A Runnable that calls startNextLevel on the Memory Grid activity when run; the interstitial
 * listener and the restart click make the same call.
 */
package app.callbacks;

import in.allano.mind_training_brain_games.MemoryGridActivity;

/**
 * The next board after a cleared round.
 */
public class MemoryGridNextLevelTask implements Runnable {

    private final MemoryGridActivity activity;

    public MemoryGridNextLevelTask(MemoryGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MemoryGridActivity.startNextLevel(activity);
    }
}
