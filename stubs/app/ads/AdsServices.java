/* Stand-in for the Mobile Ads SDK's internal service locator: the URL pinger and the app-settings store. */
package app.ads;

import adsutil.UrlPinger;

public final class AdsServices {
    public static final AdsServices INSTANCE = new AdsServices();

    public final UrlPinger pinger = new UrlPinger();
    public final Settings settings = new Settings();

    /** Holds the app settings JSON last saved. */
    public static final class AppSettings {
        public String json;

        public void saveAppSettings(String settingsJson) {
            this.json = settingsJson;
        }
    }

    public static final class Settings {
        private final AppSettings store = new AppSettings();

        public AppSettings zzh() {
            return store;
        }
    }
}
