/* Stand-in for the Mobile Ads SDK's shaded Volley Request: zzh parses, zzo delivers; runs on the served Volley. */
package com.google.android.gms.internal.ads;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

public abstract class zzake<T> extends Request<T> {
    public zzake(int method, String url, zzaki errorListener) {
        super(method, url, errorListener);
    }

    public abstract zzakk zzh(zzaka response);

    public abstract void zzo(Object response);

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        return zzh(new zzaka(response)).response;
    }

    @Override
    protected void deliverResponse(T response) {
        zzo(response);
    }
}
