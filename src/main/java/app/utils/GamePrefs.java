package app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings: the rating flag, each game's last finished level, the stored life
 * count and the sound switch.
 */
public class GamePrefs {

    public final SharedPreferences preferences;

    private GamePrefs(Context context) {
        preferences = context.getSharedPreferences("game_prefs", Context.MODE_PRIVATE);
    }

    /**
     * The framework keeps one SharedPreferences per name, so every instance reads the same store.
     */
    public static GamePrefs getInstance(Context context) {
        return new GamePrefs(context.getApplicationContext());
    }

    /**
     * Lives bought with rewarded videos; each game adds them to its two lives.
     */
    public int getLives() {
        return preferences.getInt("lives", 0);
    }

    public void setLives(int lives) {
        preferences.edit().putInt("lives", lives).apply();
    }

    public boolean isSoundOn() {
        return preferences.getBoolean("sound", true);
    }

    public void setSoundOn(boolean soundOn) {
        preferences.edit().putBoolean("sound", soundOn).apply();
    }
}
