/* Stand-in for the Mobile Ads SDK's initialisation status (play-services-ads is not served); no members are read. The app's merged code knows it as z4.ResultData and results.ResultData. */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus extends z4.ResultData, results.ResultData {
}
