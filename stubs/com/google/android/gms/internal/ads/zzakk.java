/* Stand-in for the Mobile Ads SDK's shaded Volley Response: zzb(result, cacheEntry) is a success. */
package com.google.android.gms.internal.ads;

import com.android.volley.Cache;
import com.android.volley.Response;

public final class zzakk<T> {
    public final Response<T> response;

    private zzakk(Response<T> response) {
        this.response = response;
    }

    public static <T> zzakk<T> zzb(T result, Cache.Entry cacheEntry) {
        return new zzakk<>(Response.success(result, cacheEntry));
    }
}
