/* Stand-in for the Mobile Ads SDK's shaded Volley Response.ErrorListener. */
package com.google.android.gms.internal.ads;

import com.android.volley.Response;

public interface zzaki extends Response.ErrorListener {
}
