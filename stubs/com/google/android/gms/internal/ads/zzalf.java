/* Stand-in for the Mobile Ads SDK's shaded Volley HurlStack. */
package com.google.android.gms.internal.ads;

import com.android.volley.toolbox.HurlStack;

import javax.net.ssl.SSLSocketFactory;

public class zzalf extends HurlStack {
    public zzalf(HurlStack.UrlRewriter urlRewriter, SSLSocketFactory sslSocketFactory) {
        super(urlRewriter, sslSocketFactory);
    }
}
