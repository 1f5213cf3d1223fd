/* Stand-in for the Mobile Ads SDK's custom-tabs session holder: zza() is the session, zzf unbinds it. */
package com.google.android.gms.internal.ads;

import android.app.Activity;

import androidx.browser.customtabs.CustomTabsSession;

public class zzbkh {
    private CustomTabsSession session;
    public boolean bound;

    public void setSession(CustomTabsSession session) {
        this.session = session;
        this.bound = session != null;
    }

    public CustomTabsSession zza() {
        return session;
    }

    public void zzf(Activity activity) {
        session = null;
        bound = false;
    }
}
