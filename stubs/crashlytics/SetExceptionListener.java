/* Stand-in for Firestore's result::setException method reference: passes a failure on to a TaskCompletionSource. */
package crashlytics;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SetExceptionListener implements OnFailureListener {
    public final TaskCompletionSource source;

    public SetExceptionListener(TaskCompletionSource source) {
        this.source = source;
    }

    @Override
    public void onFailure(Exception e) {
        source.setException(e);
    }
}
