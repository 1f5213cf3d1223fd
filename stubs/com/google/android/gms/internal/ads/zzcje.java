/* Stand-in for a Mobile Ads SDK internal component (ad loader). */
package com.google.android.gms.internal.ads;

public class zzcje {
    public zzcje() {
    }
}
