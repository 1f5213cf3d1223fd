/* Stand-in for the Mobile Ads SDK's network request/response debug logger; writes to logcat. */
package com.google.android.gms.internal.ads;

import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class zzchn {
    private static final String TAG = "AdsNetwork";
    private static volatile boolean initialized;

    public zzchn(String requestId) {
    }

    /** Marks the logger set up; zzl() reports whether logging is on. */
    public static void zzi() {
        initialized = true;
    }

    public static boolean zzl() {
        return initialized && Log.isLoggable(TAG, Log.DEBUG);
    }

    public void zzd(String url, String method, Map<String, String> headers, byte[] body) {
        Log.d(TAG, method + " " + url + " headers=" + headers + (body == null ? "" : " body=" + body.length + " bytes"));
    }

    public void zzf(Map<String, String> headers, int status) {
        Log.d(TAG, "response " + status + " headers=" + headers);
    }

    public void zzg(String body) {
        Log.d(TAG, "response body: " + body);
    }

    public void zzh(byte[] body) {
        zzg(new String(body, StandardCharsets.UTF_8));
    }
}
