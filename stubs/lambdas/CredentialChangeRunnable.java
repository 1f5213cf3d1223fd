/*
 * Stand-in for Firestore's client task run on its queue when the signed-in user changes (not
 * served); kind 2 is that task. The stand-in client keeps no per-user state, so the change is logged.
 */
package lambdas;

import android.util.Log;

import auth.User;
import core.FirestoreClient;

public final class CredentialChangeRunnable implements Runnable {
    public final User user;
    public final int kind;

    /**
     * The client argument is dropped here, while Firestore's credential-change task works through
     * that client.
     */
    public CredentialChangeRunnable(FirestoreClient client, User user, int kind) {
        this.user = user;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            Log.d("FirestoreClient", "Credential changed. Current user: " + (user == null ? null : user.uid));
        }
    }
}
