/* Stand-in for a Mobile Ads SDK internal component (default ad loader). */
package com.google.android.gms.internal.ads;

public class zzcjp extends zzcje {
    public zzcjp() {
    }
}
