/*
 * Stand-in for the Mobile Ads SDK's shaded Volley StringRequest: zzx is the body, zzl the headers,
 * zzo/zzz deliver the response; runs on the served Volley StringRequest.
 */
package com.google.android.gms.internal.ads;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.StringRequest;

import java.util.Collections;
import java.util.Map;

public class zzalj extends StringRequest {
    public zzalj(int method, String url, zzakj<String> listener, zzaki errorListener) {
        super(method, url, listener, errorListener);
    }

    /** No body unless a subclass gives one. */
    public byte[] zzx() throws zzajm {
        return null;
    }

    public Map<String, String> zzl() throws zzajm {
        return Collections.emptyMap();
    }

    public void zzo(Object response) {
        zzz((String) response);
    }

    public void zzz(String response) {
        super.deliverResponse(response);
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return zzx();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return zzl();
    }

    @Override
    protected void deliverResponse(String response) {
        zzo(response);
    }
}
