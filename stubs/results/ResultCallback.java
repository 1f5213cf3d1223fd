/* The Mobile Ads SDK's OnInitializationCompleteListener under the other name the app's merged code uses: onEvent is onInitializationComplete. */
package results;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public interface ResultCallback extends OnInitializationCompleteListener {
    void onEvent(ResultData result);

    @Override
    default void onInitializationComplete(InitializationStatus status) {
        onEvent(status);
    }
}
