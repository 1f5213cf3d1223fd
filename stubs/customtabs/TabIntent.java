/* Stand-in for the Mobile Ads SDK's custom-tab intent holder: the served androidx.browser CustomTabsIntent under the SDK's names. */
// Kept as a wrapper: the first-commit net/CustomTabLauncher.java builds customtabs.TabIntent.Builder(session), reads intent and calls launch.
package customtabs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsSession;

public final class TabIntent {
    public final CustomTabsIntent tabs;
    public final Intent intent;

    private TabIntent(CustomTabsIntent tabs) {
        this.tabs = tabs;
        this.intent = tabs.intent;
    }

    public static final class Builder {
        private final CustomTabsIntent.Builder builder;

        public Builder(CustomTabsSession session) {
            this.builder = new CustomTabsIntent.Builder(session);
        }

        public TabIntent build() {
            return new TabIntent(builder.build());
        }
    }

    public void launch(Context context, Uri uri) {
        tabs.launchUrl(context, uri);
    }
}
