/* Stand-in for the Mobile Ads SDK's shaded Volley RequestQueue: zzd starts it, zza adds a request. */
package com.google.android.gms.internal.ads;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class zzakh extends RequestQueue {
    public zzakh(Cache cache, Network network, int threadPoolSize) {
        super(cache, network, threadPoolSize);
    }

    public void zzd() {
        start();
    }

    public <T> Request<T> zza(Request<T> request) {
        return add(request);
    }
}
