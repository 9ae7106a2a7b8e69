/*
 * Exercises the launcher screen: its buttons and banner, and the intents that Play, Share, Rate,
 * More Apps and Info start. It also checks the About screen's version and links, and the
 * back-button flow, which asks for a rating until one is given and otherwise asks to confirm exit.
 * Started intents are read back with Screens.next instead of being followed.
 */
package in.allano.mind_training_brain_games;

import static in.allano.mind_training_brain_games.Screens.idle;
import static in.allano.mind_training_brain_games.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.utils.GamePrefs;

@RunWith(RobolectricTestRunner.class)
public class EntryScreenTest {

    /**
     * The cast holds only while EntryActivity is the activity that Screens.launch brings up.
     */
    private static EntryActivity launch() throws ClassNotFoundException {
        return (EntryActivity) Screens.launch();
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks a dialog button, then idles 100 ms before the caller checks what the click did.
     */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle(100);
    }

    @Test
    public void launcherStartsEntryScreenWithItsButtons() throws Exception {
        EntryActivity entry = launch();
        assertEquals("Play", entry.playButton.getText().toString());
        assertTrue(entry.shareButton.isShown() && entry.rateButton.isShown()
                && entry.moreAppsButton.isShown() && entry.infoButton.isShown());
        assertTrue(entry.adView.loaded);
    }

    @Test
    public void buttonsOpenMenuShareAndStorePages() throws Exception {
        EntryActivity entry = launch();
        // The share text and the rate page must both end in this address: store_link followed by
        // the package name.
        Uri store = Uri.parse(entry.getString(R.string.store_link) + entry.getPackageName());
        entry.playButton.performClick();
        Screens.follow(entry, MainActivity.class);
        entry.shareButton.performClick();
        Intent chooser = next(entry);
        // Share goes through a chooser, so the actual send intent sits nested in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(store.toString()));
        entry.rateButton.performClick();
        assertEquals(store, next(entry).getData());
        entry.moreAppsButton.performClick();
        assertEquals(entry.getString(R.string.developer_page), next(entry).getDataString());
    }

    @Test
    public void aboutShowsVersionAndOpensPolicyAndMail() throws Exception {
        EntryActivity entry = launch();
        entry.infoButton.performClick();
        AboutUsActivity about = Screens.follow(entry, AboutUsActivity.class);
        assertEquals("1.0", about.versionText.getText().toString());
        about.privacyPolicyLayout.performClick();
        assertEquals(about.getString(R.string.privacy_policy_url), next(about).getDataString());
        about.feedbackLayout.performClick();
        Intent mail = next(about);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // Feedback uses ACTION_SENDTO with a mailto: URI, so only mail apps can answer it.
        assertEquals("mailto:" + about.getString(R.string.feedback_email), mail.getDataString());
    }

    @Test
    public void backAsksForARatingUntilOneIsGivenThenAsksToExit() throws Exception {
        EntryActivity entry = launch();
        entry.onBackPressed();
        // With fresh preferences, the first back press shows the rating prompt. Its positive
        // button stores rate as true and opens a page whose id query parameter is the package
        // name.
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(GamePrefs.getInstance(entry).preferences.getBoolean("rate", false));
        assertEquals(entry.getPackageName(), next(entry).getData().getQueryParameter("id"));

        // A second launch reads the same preferences, so with rate set, back goes straight to the
        // YES/NO exit dialog, and YES finishes the activity.
        EntryActivity again = launch();
        again.onBackPressed();
        AlertDialog exit = latestDialog();
        assertEquals("YES", exit.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        press(exit, DialogInterface.BUTTON_POSITIVE);
        assertTrue(again.isFinishing());
    }

    @Test
    public void notNowTurnsThePromptOffAndNoStays() throws Exception {
        EntryActivity entry = launch();
        entry.onBackPressed();
        AlertDialog rating = latestDialog();
        // Not now switches the prompt off for this activity and falls through to the exit dialog.
        // NO closes that dialog without finishing, and the next back press skips the rating
        // prompt.
        press(rating, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(entry.ratingEnabled);
        AlertDialog exit = latestDialog();
        assertEquals("YES", exit.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        press(exit, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(exit.isShowing());
        assertFalse(entry.isFinishing());
        entry.onBackPressed();
        assertEquals("YES", latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }
}
