/*
 * Stand-in for Firebase Analytics (firebase-analytics is not served here): events are written to
 * the log instead of being sent to a server.
 */
package com.google.firebase.analytics;

import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    public static final class Event {
        public static final String SELECT_CONTENT = "select_content";
    }

    public static final class Param {
        public static final String ITEM_ID = "item_id";
        public static final String CONTENT_TYPE = "content_type";
    }

    public void logEvent(String name, Bundle params) {
        // Only logs; the real logEvent records the event for upload.
        Log.i("FirebaseAnalytics", name + " " + params);
    }
}
