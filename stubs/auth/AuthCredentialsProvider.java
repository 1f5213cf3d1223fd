// STAND-IN for Cloud Firestore's FirebaseAuthCredentialsProvider (firebase-firestore is not served
// here): follows the auth provider's token changes and tells its change listener the current user.
package auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.firebase.auth.internal.IdTokenListener;
import com.google.firebase.auth.internal.InternalAuthProvider;

public final class AuthCredentialsProvider {
    /** The current auth provider; null until it becomes available. */
    public InternalAuthProvider authProvider;
    /** Counts token changes, so a request can tell whether its token is stale. */
    public int tokenCounter;
    public ChangeListener changeListener;
    public final IdTokenListener idTokenListener = token -> onIdTokenChanged();

    public synchronized void onIdTokenChanged() {
        tokenCounter++;
        if (changeListener != null) {
            changeListener.onUserChanged(authProvider == null ? null : authProvider.getUid());
        }
    }

    /** The token for the next request: the auth provider's current one, none without a provider. */
    public synchronized Task<String> getToken() {
        if (authProvider == null) {
            return Tasks.forResult(null);
        }
        // Never forces a refresh or retries on a tokenCounter change, unlike Firestore's provider,
        // which does both.
        return authProvider.getAccessToken(false).continueWith(task -> task.getResult().getToken());
    }

    public interface ChangeListener {
        void onUserChanged(String uid);
    }
}
