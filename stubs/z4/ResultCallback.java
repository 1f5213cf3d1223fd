/* The Mobile Ads SDK's OnInitializationCompleteListener under the name the app's merged code uses: onResult is onInitializationComplete. */
package z4;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public interface ResultCallback extends OnInitializationCompleteListener {
    void onResult(ResultData result);

    @Override
    default void onInitializationComplete(InitializationStatus status) {
        onResult(status);
    }
}
