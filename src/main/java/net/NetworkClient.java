package net;

import android.content.Context;

import androidx.annotation.Nullable;

import ads.AdsConfig;

import com.google.android.gms.internal.ads.zzajm;
import com.google.android.gms.internal.ads.zzakh;
import com.google.android.gms.internal.ads.zzaki;
import com.google.android.gms.internal.ads.zzala;
import com.google.android.gms.internal.ads.zzalf;
import com.google.android.gms.internal.ads.zzall;
import com.google.android.gms.internal.ads.zzbjj;
import com.google.android.gms.internal.ads.zzchn;
import com.google.android.gms.internal.ads.zzcho;
import com.google.android.gms.internal.ads.zzgfb;

import java.io.File;
import java.util.Map;

public final class NetworkClient {
    /**
     * One queue is shared by all instances and is created only once, under this lock.
     */
    public static final Object queueLock = new Object();
    @Nullable
    public static zzakh requestQueue;

    public NetworkClient(Context context) {
        // The application context is used because the static queue may outlive the caller's
        // context.
        if (context.getApplicationContext() != null) {
            context = context.getApplicationContext();
        }
        synchronized (queueLock) {
            if (requestQueue == null) {
                var context1 = context;
                zzbjj.zzc(context1);
                zzakh queue;
                // The flag chooses between a queue built here with a disk cache and the one from
                // zzall.zza.
                if ((Boolean) AdsConfig.INSTANCE.flags.zzb(
                        zzbjj.zzdU)) {
                    var stack = new CustomStack(
                            context1,
                            new zzalf(null, null));
                    var diskBasedCache = new File(
                            context.getCacheDir(),
                            "admob_volley");
                    // 20971520 bytes is 20 × 1024 × 1024, a 20 MiB cache limit.
                    queue = new zzakh(
                            new zzala(diskBasedCache, 20971520),
                            stack,
                            4);
                    // zzd is called only on the queue built in this branch.
                    queue.zzd();
                } else {
                    queue = zzall.zza(context1, null);
                }
                requestQueue = queue;
            }
        }
    }

    public final zzgfb request(
            final int method,
            final String url,
            final Map<String, String> headers,
            final byte[] body) {
        final ResponseFuture future= new ResponseFuture();
        final zzaki errorListener = new FutureErrorListener(url, future);

        var logger = new zzchn(null);
        var request = new ByteArrayRequest(
                method, url, future, errorListener, body, headers, logger);

        // Logging happens only when zzchn.zzl() is true. It always records "GET", whatever the
        // method. If reading the headers fails, only the message is logged and the request is
        // still queued.
        if (zzchn.zzl())
            try {
                if(body == null)
                    logger.zzd(url, "GET", request.zzl(), null);
                else logger.zzd(url, "GET", request.zzl(), body);
            } catch (zzajm e) {
                zzcho.zzj(e.getMessage());
            }
        // This relies on at least one NetworkClient having been constructed, since that is what
        // creates the shared queue.
        requestQueue.zza(request);
        return future;
    }
}
