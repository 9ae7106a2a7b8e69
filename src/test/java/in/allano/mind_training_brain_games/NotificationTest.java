/*
 * Delivers raw message bundles to the cloud-messaging service and checks what reaches
 * Robolectric's notification manager. A bundle with data keys or a notification payload must post
 * exactly one notification whose title, text and tap target match, and an empty bundle must post
 * none.
 */
package in.allano.mind_training_brain_games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import in.allano.mind_training_brain_games.notification.MyCloudMessaging;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private static List<Notification> receive(Bundle message) {
        MyCloudMessaging service = Robolectric.buildService(MyCloudMessaging.class).create().get();
        // RemoteMessage reads both plain data keys and the gcm.n.* notification keys from this
        // bundle.
        service.onMessageReceived(new RemoteMessage(message));
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Robolectric starts each test with a fresh application, so this list holds only what the
        // one message posted.
        return shadowOf(manager).getAllNotifications();
    }

    private static void assertPosted(List<Notification> posted, String title, String text) {
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals(title, notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(text, notification.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification must open the entry screen, checked by the class name saved in
        // the pending intent.
        assertEquals(EntryActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void dataMessagePostsNotificationThatOpensEntryScreen() {
        Bundle message = new Bundle();
        message.putString("title", "New levels");
        message.putString("body", "Come and play");
        assertPosted(receive(message), "New levels", "Come and play");
    }

    @Test
    public void notificationPayloadIsPostedToo() {
        Bundle message = new Bundle();
        // "gcm.n.e" set to "1" marks a notification payload, so the title and body come through
        // getNotification() rather than the data map.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Daily training");
        message.putString("gcm.n.body", "Your brain is waiting");
        assertPosted(receive(message), "Daily training", "Your brain is waiting");
    }

    @Test
    public void messageWithNeitherPostsNothing() {
        assertTrue(receive(new Bundle()).isEmpty());
    }
}
