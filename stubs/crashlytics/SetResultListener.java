/* Stand-in for Firestore's result::setResult method reference: passes a success on to a TaskCompletionSource. */
package crashlytics;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SetResultListener implements OnSuccessListener {
    public final TaskCompletionSource source;

    public SetResultListener(TaskCompletionSource source) {
        this.source = source;
    }

    @Override
    public void onSuccess(Object result) {
        source.setResult(result);
    }
}
