/* Stand-in for the Mobile Ads SDK's shaded Volley AuthFailureError: the served Volley class under the SDK's name. */
package com.google.android.gms.internal.ads;

import com.android.volley.AuthFailureError;

public class zzajm extends AuthFailureError {
    public zzajm() {
    }

    public zzajm(String message) {
        super(message);
    }
}
