/* Stand-in for the Mobile Ads SDK's custom-tab connection callback. */
package com.google.android.gms.internal.ads;

public interface zzbkf {
    void zza();
}
