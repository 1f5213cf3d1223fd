/* Stand-in for the Mobile Ads SDK's flag registry: flags with a default, read through ads.AdsConfig. */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzbjj {
    public final Object defaultValue;

    public zzbjj(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** Use the SDK's own Volley queue with a disk cache. */
    public static final zzbjj zzdU = new zzbjj(Boolean.TRUE);

    /** Sets the registry up for an app; the stand-in's flags need no set-up. */
    public static void zzc(Context context) {
    }
}
