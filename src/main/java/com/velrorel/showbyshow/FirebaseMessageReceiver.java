/*
 * Handles incoming push messages. When a message carries a notification part, its title and body
 * are shown as a high-priority expanded-text notification. Data keys are then relayed to the rest
 * of the app as "FBR-IMAGE" broadcasts. One Intent object is reused for all broadcasts, and a
 * separate broadcast is sent for each of the keys "update", "banner" and "fanproject" that is
 * present.
 */
package com.velrorel.showbyshow;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.wowinnovations.concertslights.R;

import java.util.Map;

import utils.AppUtils;
import checks.Checks;

public final class FirebaseMessageReceiver extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        Checks.checkNotNullExpressionValue(data, "remoteMessage.data");
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        if (notification != null) {
            final String title = notification.getTitle();
            final String message = notification.getBody();
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getBaseContext(), "dummy_channel");
            builder.setSmallIcon(R.drawable.ic_notif_small);
            builder.setContentTitle(title);
            builder.setContentText(message);
            builder.setStyle(new NotificationCompat.BigTextStyle());
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            final Notification notification1 = builder.build();
            Checks.checkNotNullExpressionValue(notification1, "Builder(baseContext, \"du…\n                .build()");
            final Context baseContext = getBaseContext();
            // With a fixed id of 1 and a null tag, each new notification replaces the one already
            // shown instead of stacking.
            final int id = 1;
            final String tag = null;
            // NotificationManagerCompat hands a side-channel notification to its service itself.
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(baseContext);
            notificationManager.notify(tag, id, notification1);
        }

        AppUtils.log("message " + remoteMessage.getData());
        Intent intent = new Intent("FBR-IMAGE");
        // Only the presence of the key matters here. The extra carries the notification title
        // instead, or null when the message had no notification part.
        if (remoteMessage.getData().get("update") != null) {
//            Hay un update disponible
            RemoteMessage.Notification n = remoteMessage.getNotification();
            intent.putExtra("update",  n==null ? null : n.getTitle());
            sendBroadcast(intent);
        }
        String banner = remoteMessage.getData().get("banner");
        if (banner != null) {
//            Hay una insignia nueva
            intent.putExtra("banner", banner);
            sendBroadcast(intent);
        }
        String fanproject = remoteMessage.getData().get("fanproject");
        if (fanproject != null) {
            // If earlier keys were present, this third broadcast also repeats their extras.
            intent.putExtra("fanproject", fanproject);
            sendBroadcast(intent);
        }
    }

}
