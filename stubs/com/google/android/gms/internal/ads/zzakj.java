/* Stand-in for the Mobile Ads SDK's shaded Volley Response.Listener: zza receives the response. */
package com.google.android.gms.internal.ads;

import com.android.volley.Response;

public interface zzakj<T> extends Response.Listener<T> {
    void zza(Object response);

    @Override
    default void onResponse(T response) {
        zza(response);
    }
}
