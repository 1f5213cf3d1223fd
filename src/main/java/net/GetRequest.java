package net;

import com.google.android.gms.internal.ads.zzaka;
import com.google.android.gms.internal.ads.zzake;
import com.google.android.gms.internal.ads.zzakk;
import com.google.android.gms.internal.ads.zzalb;
import com.google.android.gms.internal.ads.zzchn;
import com.google.android.gms.internal.ads.zzcig;

import adapters.RequestCallback;

import org.jetbrains.annotations.NotNull;

public final class GetRequest extends zzake {

    @NotNull
    public final zzcig listener;

    @NotNull
    public final zzchn logger;

    public GetRequest(
            final String url,
            @NotNull final zzcig listener) {
        // Method 0 is the one logged as "GET" below.
        super(0, url, new RequestCallback(listener, 2));
        this.listener = listener;
        // Each request gets its own logger, which records the URL when the request is built,
        // before any response arrives.
        var logger = new zzchn(null);
        logger.zzd(url, "GET", null, null);
        this.logger = logger;
    }

    @NotNull
    @Override
    public final zzakk zzh(
            @NotNull final zzaka response) {
        return zzakk.zzb(response, zzalb.zzb(response));
    }

    @Override
    public final void zzo(final Object obj) {
        var response = (zzaka) obj;
        logger.zzf(response.zzc, response.zza);
        byte[] body = response.zzb;
        // The body is logged only when zzchn.zzl() is true and a body exists.
        if (zzchn.zzl() && body != null)
            logger.zzh(body);
        // The listener gets the full response only after it has been logged.
        listener.zzd((zzaka) response);
    }
}
