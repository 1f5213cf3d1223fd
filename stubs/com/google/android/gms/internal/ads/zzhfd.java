/* Stand-in for the Mobile Ads SDK's custom-tabs browser lookup: the package of a browser that supports custom tabs. */
package com.google.android.gms.internal.ads;

import android.content.Context;

import androidx.browser.customtabs.CustomTabsClient;

public final class zzhfd {
    public static String zza(Context context) {
        return CustomTabsClient.getPackageName(context, null);
    }
}
