/*
 * Menu click handler that starts RotatingCubeActivity with an explicit intent; the menu is not
 * finished, so the game opens on top of it.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import in.allano.mind_training_brain_games.MainActivity;
import in.allano.mind_training_brain_games.RotatingCubeActivity;

/**
 * Opens Rotating Cube.
 */
public class OpenRotatingCubeClick implements View.OnClickListener {

    private final MainActivity activity;

    public OpenRotatingCubeClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, RotatingCubeActivity.class));
    }
}
