/*
 * Stand-in for Firebase Cloud Messaging's service: the host (a test, or the README's start) calls
 * onMessageReceived with a RemoteMessage, as the messaging library does when a push arrives.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
