/*
 * Keeps one Volley queue for the whole process in a static field: the first NetworkClient built
 * creates it under queueLock, and later instances reuse it. request wraps method, url, headers and
 * body in a ByteArrayRequest whose listener is a ResponseFuture and whose errors go to a
 * FutureErrorListener. It optionally logs the request, enqueues it and returns the future at once.
 */
package net;

import android.content.Context;

import androidx.annotation.Nullable;

import ads.AdsConfig;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.internal.ads.zzbjj;
import com.google.android.gms.internal.ads.zzchn;
import com.google.android.gms.internal.ads.zzcho;
import com.google.android.gms.internal.ads.zzgfb;

import java.io.File;
import java.util.Map;

public final class NetworkClient {
    public static final Object queueLock = new Object();
    @Nullable
    public static RequestQueue requestQueue;

    public NetworkClient(Context context) {
        // The application context is kept so the static queue does not hold on to an Activity or
        // other short-lived context.
        if (context.getApplicationContext() != null) {
            context = context.getApplicationContext();
        }
        synchronized (queueLock) {
            // Checked under the lock so that concurrent constructors build at most one queue.
            if (requestQueue == null) {
                var context1 = context;
                zzbjj.zzc(context1);
                RequestQueue queue;
                // The flag picks the setup. When it is true, CustomStack wraps HurlStack, with a
                // 20 MiB disk cache in a named subdirectory of the cache dir and 4 network
                // threads, and the queue is started here. Otherwise Volley.newRequestQueue builds
                // and starts its default queue. A null flag value fails the Boolean unboxing.
                if ((Boolean) AdsConfig.INSTANCE.flags.zzb(
                        zzbjj.zzdU)) {
                    var stack = new CustomStack(
                            context1,
                            new HurlStack(null, null));
                    var diskBasedCache = new File(
                            context.getCacheDir(),
                            "admob_volley");
                    queue = new RequestQueue(
                            new DiskBasedCache(diskBasedCache, 20971520),
                            stack,
                            4);
                    queue.start();
                } else {
                    queue = Volley.newRequestQueue(context1, (com.android.volley.toolbox.BaseHttpStack) null);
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
        final Response.ErrorListener errorListener = new FutureErrorListener(url, future);

        var logger = new zzchn(null);
        var request = new ByteArrayRequest(
                method, url, future, errorListener, body, headers, logger);

        // Logging runs only when zzchn.zzl() is true; headers come from getHeaders, so a null map
        // is logged as empty.
        if (zzchn.zzl())
            try {
                if(body == null)
                    logger.zzd(url, "GET", request.getHeaders(), null);
                else logger.zzd(url, "GET", request.getHeaders(), body);
            } catch (AuthFailureError e) {
                // An AuthFailureError only skips the log line, and the request is still queued.
                zzcho.zzj(e.getMessage());
            }
        requestQueue.add(request);
        // Returned before any response arrives; on success it completes through
        // ResponseFuture.onResponse.
        return future;
    }
}
