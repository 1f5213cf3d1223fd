/*
 * Stand-in for Firebase Cloud Messaging's WakeLockHolder (firebase-messaging is not served here):
 * a wakeful intent is complete once its work is done. The stand-in takes no wake locks, so
 * completing one only logs it.
 */
package com.google.firebase.messaging;

import android.content.Intent;
import android.util.Log;

public final class WakeLockHolder {
    private WakeLockHolder() {
    }

    public static void completeWakefulIntent(Intent intent) {
        Log.d("WakeLockHolder", "completed " + intent);
    }
}
