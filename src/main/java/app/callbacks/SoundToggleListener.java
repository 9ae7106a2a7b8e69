package app.callbacks;

import android.view.View;

import app.utils.GamePrefs;
import in.allano.mind_training_brain_games.ColorfulCubeActivity;
import in.allano.mind_training_brain_games.R;

/**
 * Switches the sound on or off, keeps the choice for the next launch and shows it.
 */
public class SoundToggleListener implements View.OnClickListener {

    private final ColorfulCubeActivity activity;

    public SoundToggleListener(ColorfulCubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean soundOn = activity.soundEnabled = !activity.soundEnabled;
        GamePrefs.getInstance(activity).setSoundOn(soundOn);
        activity.soundButton.setImageResource(soundOn ? R.drawable.sound_on : R.drawable.sound_off);
    }
}
