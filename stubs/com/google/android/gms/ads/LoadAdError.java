/* Stand-in for the Mobile Ads SDK's load error: the error an ad load reports on failure. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
