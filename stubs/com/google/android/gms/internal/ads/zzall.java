/* Stand-in for the Mobile Ads SDK's shaded Volley.newRequestQueue: a started queue with a disk cache. */
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public final class zzall {
    public static zzakh zza(Context context, BaseHttpStack stack) {
        zzakh queue = new zzakh(new zzala(new File(context.getCacheDir(), "volley"), 5 * 1024 * 1024),
                new BasicNetwork(stack != null ? stack : new HurlStack()), 4);
        queue.zzd();
        return queue;
    }
}
