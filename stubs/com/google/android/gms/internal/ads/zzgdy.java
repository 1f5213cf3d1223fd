/* Stand-in for the Mobile Ads SDK's shaded AsyncFunction: maps an input to a future. */
package com.google.android.gms.internal.ads;

public interface zzgdy {
    zzgfb zza(Object input) throws Exception;
}
