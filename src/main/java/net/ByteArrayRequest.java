package net;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.ads.zzajm;
import com.google.android.gms.internal.ads.zzaki;
import com.google.android.gms.internal.ads.zzakj;
import com.google.android.gms.internal.ads.zzalj;
import com.google.android.gms.internal.ads.zzchn;

import java.util.Collections;
import java.util.Map;

/** String request that sends a raw body with custom headers and logs the response. */
public final class ByteArrayRequest extends zzalj {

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
            final zzakj<String> listener,
            final zzaki errorListener,
            final byte[] body,
            final Map<String, String> headers,
            @NonNull final zzchn logger) {
        super(method, url, listener, errorListener);
        this.body = body;
        this.headers = headers;
        this.logger = logger;
    }

    @Override
    public final byte[] zzx () throws zzajm {
        // A null body stays null.
        return body == null ? null : body;
    }

    @Override
    public final Map<String, String> zzl () throws zzajm {
        // Null headers are returned as an empty map, so callers never get null.
        return headers == null ? Collections.emptyMap() : headers;
    }

    @Override
    public final void zzo( Object response) {
        // The response must be a String; any other type throws ClassCastException here.
        zzz((String) response);
    }

    @Override
    public final void zzz( String response) {
        // The response is logged before it is passed on to the superclass.
        logger.zzg(response);
        super.zzz(response);
    }
}
