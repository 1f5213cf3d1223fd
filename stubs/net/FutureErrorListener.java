/* Stand-in for the Mobile Ads SDK's Volley error listener that fails a request's future. */
package net;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.google.android.gms.internal.ads.zzcig;

public final class FutureErrorListener implements Response.ErrorListener {
    public final String url;
    public final zzcig future;

    public FutureErrorListener(String url, zzcig future) {
        this.url = url;
        this.future = future;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        future.zze(error);
    }
}
