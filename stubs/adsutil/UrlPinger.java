/* Stand-in for the Mobile Ads SDK's URL pinger. No request leaves the machine: each ping is recorded. */
package adsutil;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class UrlPinger {
    /** Pinged URLs, in order. */
    public static final List<String> pinged = new ArrayList<>();

    public static void ping(Context context, String userAgent, String url) {
        synchronized (pinged) {
            pinged.add(url);
        }
    }
}
