/* Stand-in for the Mobile Ads SDK's flag registry: named flags with a default, read through ads.AdsConfig. */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzbjj {
    public final String key;
    public final Object defaultValue;

    public zzbjj(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /** Use the SDK's own Volley queue with a disk cache. */
    public static final zzbjj zzdU = new zzbjj("ads_volley_disk_cache_queue", Boolean.TRUE);

    public static volatile Context appContext;

    /** Sets the registry up for an app. */
    public static void zzc(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
