/* Stand-in for the Mobile Ads SDK's shaded Futures helper: zzi(value) is an already completed future. */
package com.google.android.gms.internal.ads;

public final class zzger {
    public static <V> zzgfb<V> zzi(V value) {
        zzcig<V> future = new zzcig<>();
        future.zzd(value);
        return future;
    }
}
