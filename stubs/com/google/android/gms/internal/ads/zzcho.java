/* Stand-in for the Mobile Ads SDK's log helper. */
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzcho {
    public static void zzj(String message) {
        Log.e("Ads", String.valueOf(message));
    }
}
