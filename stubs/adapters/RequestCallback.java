/* Stand-in for a Mobile Ads SDK internal Volley error listener that fails the given future with the error. */
package adapters;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.google.android.gms.internal.ads.zzcig;

public class RequestCallback implements Response.ErrorListener {
    private final zzcig future;

    /** kind names the SDK's merged callback; every kind the app builds fails the future. */
    public RequestCallback(zzcig future, int kind) {
        this.future = future;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        future.zze(error);
    }
}
