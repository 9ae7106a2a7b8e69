/*
 * Receives Firebase Cloud Messaging pushes and turns each one into a system notification that
 * opens EntryActivity when tapped. onMessageReceived takes a title and body from the data map,
 * from the notification payload, or from both, and passes each pair to showNotification.
 * showNotification builds the notification in one of three ways, chosen by SDK level. On O and
 * later it first registers channel "0" and posts under id 0; below O it posts under id 1251. Each
 * branch reuses a fixed id, so a new message replaces the previous one instead of stacking.
 */
package in.allano.mind_training_brain_games.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import in.allano.mind_training_brain_games.EntryActivity;
import in.allano.mind_training_brain_games.R;

public class MyCloudMessaging extends FirebaseMessagingService
{

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        // Data messages carry no display fields of their own, so the text is read from the keys
        // "title" and "body"; a missing key gives null for that field.
        if (remoteMessage.getData().size() > 0)
        {

            showNotification(remoteMessage.getData().get("title"),
                    remoteMessage.getData().get("body"));
        }

        // This check runs on its own, not as an else, so a message with both payloads calls
        // showNotification twice. Both calls use the same id, so the notification-payload version
        // is the one left showing.
        if (remoteMessage.getNotification() != null)
        {
            showNotification(remoteMessage.getNotification().getTitle(),
                    remoteMessage.getNotification().getBody());
        }
    }

    /**
     * Each call posts one notification from title and body; which branch runs depends only on
     * Build.VERSION.SDK_INT.
     */
    public final void showNotification(String title, String body)
    {

        PendingIntent pendingIntent;
        Uri defaultSoundUri;
        NotificationCompat.Builder notificationBuilder;

        NotificationManager notificationManager1 = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(this, EntryActivity.class);

        // Android O and above need a notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            String channelId = "0";
            // Every message reuses channel "0" under the app's name. Re-creating it updates its
            // description to the latest body but keeps its first importance.
            NotificationChannel mChannel = new NotificationChannel(channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            mChannel.setDescription(body);
            mChannel.enableVibration(true);

            // If the manager is unavailable, no channel is created, and the notify call below has
            // the same guard, so nothing is posted.
            if (notificationManager1 != null)
            {
                notificationManager1.createNotificationChannel(mChannel);
            }

            // The builder must name the channel created above for the notification to appear on O
            // and later.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, channelId);

            // setFlags overwrites every flag already on the intent, so the PendingIntent below
            // launches with CLEAR_TOP alone.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // FLAG_ONE_SHOT lets this PendingIntent fire only once, so the first tap launches
            // EntryActivity and the intent is then spent.
            PendingIntent pendingIntent1 = PendingIntent.getActivity(this, 1251, intent,
                    PendingIntent.FLAG_ONE_SHOT);

            mBuilder.setContentTitle(title);
            mBuilder.setSmallIcon(R.drawable.noti_icon);
            mBuilder.setContentText(body);
            // DEFAULT_ALL includes the lights, so this also sets FLAG_SHOW_LIGHTS.
            mBuilder.setDefaults(Notification.DEFAULT_ALL);
            mBuilder.setAutoCancel(true);
            mBuilder.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
            mBuilder.setContentIntent(pendingIntent1);
            mBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            Notification notification = mBuilder.build();

            if (notificationManager1 != null)
            {
                notificationManager1.notify(0, notification);
            }

        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N)
        {
            // Only API 23 and 24 (M through N) reach this branch; API 25 (N_MR1) is greater than N
            // and falls through to the else branch.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            pendingIntent = PendingIntent.getActivity(this, 1251, intent,
                    PendingIntent.FLAG_ONE_SHOT);

            defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // Below O, NotificationCompat ignores the channel id "0", so the sound comes from
            // setSound rather than from a channel.
            notificationBuilder = new NotificationCompat.Builder(this, "0");
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(body);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
            notificationBuilder.setSound(defaultSoundUri);
            notificationBuilder.setSmallIcon(R.drawable.noti_icon);
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            notificationBuilder.setContentIntent(pendingIntent);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            if (notificationManager != null)
            {
                // Id 1251 is fixed, so each message in this branch replaces the last notification
                // posted with that id.
                notificationManager.notify(1251, notificationBuilder.build());
            }
        }
        else
        {
            // Covers every SDK below 23 plus API 25, and builds the same notification as the
            // branch above.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            pendingIntent = PendingIntent.getActivity(this, 1251, intent,
                    PendingIntent.FLAG_ONE_SHOT);

            defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            notificationBuilder = new NotificationCompat.Builder(this, "0");
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(body);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
            notificationBuilder.setSound(defaultSoundUri);
            notificationBuilder.setSmallIcon(R.drawable.noti_icon);
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            notificationBuilder.setContentIntent(pendingIntent);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            if (notificationManager != null)
            {
                notificationManager.notify(1251, notificationBuilder.build());
            }

        }
    }


}
