package net;

import com.google.android.gms.internal.ads.zzakj;
import com.google.android.gms.internal.ads.zzcig;

/**
 * Serves as both the response listener of a request and the future returned to the caller.
 */
public final class ResponseFuture extends zzcig implements zzakj {

    @Override
    public final void zza( Object response) {
        super.zzd(response);
    }
}
