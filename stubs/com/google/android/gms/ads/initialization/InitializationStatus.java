/* Stand-in for the Mobile Ads SDK's initialisation status (play-services-ads is not served); no members are read. */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
