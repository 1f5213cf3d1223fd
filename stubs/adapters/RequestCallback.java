/* Stand-in for a Mobile Ads SDK internal Volley error listener that fails the given future with the error. */
package adapters;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.google.android.gms.internal.ads.zzcig;

public final class RequestCallback implements Response.ErrorListener {
    public final zzcig future;
    public final int kind;

    public RequestCallback(zzcig future, int kind) {
        this.future = future;
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        future.zze(error);
    }
}
