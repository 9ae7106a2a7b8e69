package app.callbacks;

import android.view.View;

import app.utils.GamePrefs;
import in.allano.mind_training_brain_games.RotatingCubeActivity;
import in.allano.mind_training_brain_games.R;

/**
 * Switches the sound on or off, keeps the choice for the next launch and shows it.
 */
public class RotatingCubeSoundToggleClick implements View.OnClickListener {

    private final RotatingCubeActivity activity;

    public RotatingCubeSoundToggleClick(RotatingCubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean soundOn = RotatingCubeActivity.setSoundOn(activity, !RotatingCubeActivity.isSoundOn(activity));
        GamePrefs.getInstance(activity).setSoundOn(soundOn);
        RotatingCubeActivity.getSoundButton(activity).setImageResource(soundOn ? R.drawable.sound_on : R.drawable.sound_off);
    }
}
