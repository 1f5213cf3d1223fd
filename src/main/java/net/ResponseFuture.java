/*
 * Adapts the future to a Volley listener: each delivered response is passed to zzcig.zzd.
 */
package net;

import com.android.volley.Response;
import com.google.android.gms.internal.ads.zzcig;

public final class ResponseFuture extends zzcig implements Response.Listener {

    @Override
    public final void onResponse( Object response) {
        super.zzd(response);
    }
}
