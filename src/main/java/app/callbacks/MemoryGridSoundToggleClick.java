package app.callbacks;

import android.view.View;

import app.utils.GamePrefs;
import in.allano.mind_training_brain_games.MemoryGridActivity;
import in.allano.mind_training_brain_games.R;

/**
 * Switches the sound on or off, keeps the choice for the next launch and shows it.
 */
public class MemoryGridSoundToggleClick implements View.OnClickListener {

    private final MemoryGridActivity activity;

    public MemoryGridSoundToggleClick(MemoryGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean soundOn = MemoryGridActivity.setSoundEnabled(activity, !MemoryGridActivity.isSoundEnabled(activity));
        GamePrefs.getInstance(activity).setSoundOn(soundOn);
        MemoryGridActivity.getSoundIcon(activity).setImageResource(soundOn ? R.drawable.sound_on : R.drawable.sound_off);
    }
}
