/*
 * Issues a Volley GET whose result is the raw NetworkResponse. The request is logged at
 * construction and the response on delivery, before it is passed to the listener's zzd.
 */
package net;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.android.gms.internal.ads.zzchn;
import com.google.android.gms.internal.ads.zzcig;

import adapters.RequestCallback;

import org.jetbrains.annotations.NotNull;

public final class GetRequest extends Request {

    @NotNull
    public final zzcig listener;

    @NotNull
    public final zzchn logger;

    public GetRequest(
            final String url,
            @NotNull final zzcig listener) {
        // Method 0 is Volley's GET; errors go to a RequestCallback built from the same listener.
        super(0, url, new RequestCallback(listener, 2));
        this.listener = listener;
        var logger = new zzchn(null);
        logger.zzd(url, "GET", null, null);
        this.logger = logger;
    }

    @NotNull
    @Override
    public final Response parseNetworkResponse(
            @NotNull final NetworkResponse response) {
        // The body is not parsed: the response itself is the result, with a cache entry from its
        // headers so Volley's caching rules apply.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public final void deliverResponse(final Object obj) {
        var response = (NetworkResponse) obj;
        logger.zzf(response.headers, response.statusCode);
        byte[] body = response.data;
        // Headers and status are always logged, and the body only when zzchn.zzl() is true and
        // data is non-null.
        if (zzchn.zzl() && body != null)
            logger.zzh(body);
        listener.zzd((NetworkResponse) response);
    }
}
