/* Stand-in for the Mobile Ads SDK's shaded Volley HttpHeaderParser: zzb reads a response's cache headers. */
package com.google.android.gms.internal.ads;

import com.android.volley.Cache;
import com.android.volley.toolbox.HttpHeaderParser;

public final class zzalb {
    public static Cache.Entry zzb(zzaka response) {
        return HttpHeaderParser.parseCacheHeaders(response.response);
    }
}
