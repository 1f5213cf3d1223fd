/*
 * Sends a navigation URL either straight to a web view or, when there is none, by pinging each URL
 * template in a fallback configuration with the URL filled in. Both paths run only when
 * isEnabled() holds, and that check reads the web view's flag or the fallback configuration's
 * flag. The constructor always builds the fallback configuration from false and an empty template
 * list.
 */
package app.ads;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzcbh;
import com.google.android.gms.internal.ads.zzcep;

import adsutil.UrlPinger;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AdNavigator {
    public final Context context;


    public final zzcep webView;

    public final zzcbh fallbackConfig;

    /**
     * When true, isFallbackNeeded() reports true even while navigation is enabled.
     */
    public boolean fallbackEnabled;
    public final boolean isFallbackNeeded() {
        // The XOR with true negates isEnabled(), so this is true when navigation is disabled or
        // when fallbackEnabled is set.
        return this.isEnabled() ^ true || this.fallbackEnabled;
    }

    public final boolean isEnabled() {
        zzcep view = this.webView;
        boolean enabled;
        // A null web view is skipped, which leaves the fallback configuration's flag as the only
        // way to enable navigation.
        if ((view != null && view.zza().zzf) || this.fallbackConfig.zza) {
            enabled = true;
        } else {
            enabled = false;
        }

        return enabled;
    }
    public final void navigate(String url) {
        if (this.isEnabled()) {
            if (url == null) {
                // A null URL becomes empty so that the encode and replace steps below never
                // receive null.
                url = "";
            }

            zzcep view = this.webView;
            if (view != null) {
                // The web view handles the URL by itself, and the fallback templates are used only
                // when there is no web view.
                view.zzd(url, (Map)null, 3);
            } else {
                zzcbh config = this.fallbackConfig;
                if (config.zza) {
                    List templates = config.zzb;
                    if (templates != null) {
                        Iterator templateIterator = templates.iterator();

                        while(templateIterator.hasNext()) {
                            String template = (String)templateIterator.next();
                            // Null or empty templates are skipped. Every other template has each
                            // {NAVIGATION_URL} replaced by the URL percent-encoded with
                            // Uri.encode, and is then pinged.
                            if (!TextUtils.isEmpty((CharSequence)template)) {
                                template = template.replace("{NAVIGATION_URL}", Uri.encode(url));
                                UrlPinger pinger = AdsServices.INSTANCE.pinger;
                                UrlPinger.ping(this.context, "", template);
                            }
                        }
                    }
                }
            }
        }

    }
    public AdNavigator(Context context, zzcep webView) {
       this.context = context;
        this.webView = webView;
        this.fallbackConfig = new zzcbh(false, Collections.emptyList());
    }
}
