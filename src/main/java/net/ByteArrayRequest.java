/*
 * Sends a Volley string request with a caller-supplied body and headers, and hands each delivered
 * response string to logger.zzg before the listener given at construction.
 */
package net;

import androidx.annotation.NonNull;

import com.android.volley.AuthFailureError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.internal.ads.zzchn;

import java.util.Collections;
import java.util.Map;

/** String request that sends a raw body with custom headers and logs the response. */
public final class ByteArrayRequest extends StringRequest {

    public final byte[] body;

    public final Map<String, String> headers;

    @NonNull
    public final zzchn logger;

    /**
     * @param logger Helper to log the response.
     */
    public ByteArrayRequest(
            final int method,
            final String url,
            final Listener<String> listener,
            final ErrorListener errorListener,
            final byte[] body,
            final Map<String, String> headers,
            @NonNull final zzchn logger) {
        super(method, url, listener, errorListener);
        this.body = body;
        this.headers = headers;
        this.logger = logger;
    }

    @Override
    public final byte[] getBody () throws AuthFailureError {
        // The stored array is returned as is, so a null body stays null and later changes to the
        // array reach the request.
        return body == null ? null : body;
    }

    @Override
    public final Map<String, String> getHeaders () throws AuthFailureError {
        // A null header map becomes an empty map, so Volley always receives a non-null map.
        return headers == null ? Collections.emptyMap() : headers;
    }

    public final void zzo( Object response) {
        // Casts and forwards to deliverResponse, so a response that is not a String throws
        // ClassCastException.
        deliverResponse((String) response);
    }

    @Override
    public final void deliverResponse( String response) {
        // The logger receives the response before super passes it to the listener.
        logger.zzg(response);
        super.deliverResponse(response);
    }
}
