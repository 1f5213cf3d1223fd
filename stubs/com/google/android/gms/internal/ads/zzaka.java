/* Stand-in for the Mobile Ads SDK's shaded Volley NetworkResponse: zza status, zzb body, zzc headers. */
package com.google.android.gms.internal.ads;

import com.android.volley.NetworkResponse;

import java.util.Map;

public class zzaka {
    public final int zza;
    public final byte[] zzb;
    public final Map<String, String> zzc;
    /** The served Volley response this one reads. */
    public final NetworkResponse response;

    public zzaka(NetworkResponse response) {
        this.response = response;
        this.zza = response.statusCode;
        this.zzb = response.data;
        this.zzc = response.headers;
    }
}
