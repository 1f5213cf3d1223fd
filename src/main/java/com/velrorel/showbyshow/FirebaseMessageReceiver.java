package com.velrorel.showbyshow;

import ac.TextBuilder;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.wowinnovations.concertslights.R;

import java.util.Map;

import utils.AppUtils;
import checks.Checks;

import z.NotificationBuilder;
import z.o_2;
import z.t_2;

import za.w;

public final class FirebaseMessageReceiver extends FirebaseMessagingService {

    @Override
    public final void e(w remoteMessage) {
        Map<String, String> data = remoteMessage.x();
        Checks.checkNotNullExpressionValue(data, "remoteMessage.data");
        data.isEmpty();
        w.a_2 notification = remoteMessage.y();
        // Data-only messages skip the tray and go straight to the broadcasts below.
        if (notification != null) {
            final String title = notification.a;
            final String message = notification.b;
            NotificationBuilder builder = new NotificationBuilder(getBaseContext(), "dummy_channel");
            builder.s.icon = R.drawable.ic_notif_small;
            builder.e(title);
            builder.d(message);
            builder.g(new o_2());
            builder.j = 1;
            final Notification notification1 = builder.a();
            Checks.checkNotNullExpressionValue(notification1, "Builder(baseContext, \"du…\n                .build()");
            final Context baseContext = getBaseContext();
            // Tag null and id 1 are fixed, so the notify and cancel below address the same slot
            // for every message.
            final int id = 1;
            final String tag = null;
            t_2 notificationManager = new t_2(baseContext);
            BaseBundle extras = notification1.extras;
            boolean useSideChannel = extras != null && extras.getBoolean("android.support.useSideChannel");
            if (useSideChannel) {
                // Hand the notification to the side channel service, then drop it from the system tray
                t_2.a_2 task = new t_2.a_2(baseContext.getPackageName(), notification1);
                // t_2.f is created at most once, under the t_2.e lock, and reused for later
                // messages.
                synchronized (t_2.e) {
                    if (t_2.f == null) {
                        t_2.f = new t_2.c_2(baseContext.getApplicationContext());
                    }
                    t_2.f.b_4.obtainMessage(0, task).sendToTarget();
                }
                notificationManager.a.cancel(tag, id);
            } else {
                notificationManager.a.notify(tag, id, notification1);
            }
        }

        AppUtils.q(TextBuilder.s("message ").append(remoteMessage.x()).toString());
        // One intent is reused, so a later broadcast also carries the extras added for earlier
        // keys; each present key sends it again.
        Intent intent = new Intent("FBR-IMAGE");
        if (remoteMessage.x().get("update") != null) {
//            Hay un update disponible
            w.a_2 n = remoteMessage.y();
            // Only the key's presence counts; the extra is the notification title, or null when
            // the message has no notification part.
            intent.putExtra("update",  n==null ? null : n.a);
            sendBroadcast(intent);
        }
        String banner = remoteMessage.x().get("banner");
        if (banner != null) {
//            Hay una insignia nueva
            intent.putExtra("banner", banner);
            sendBroadcast(intent);
        }
        String fanproject = remoteMessage.x().get("fanproject");
        if (fanproject != null) {
            intent.putExtra("fanproject", fanproject);
            sendBroadcast(intent);
        }
    }

}
