package signin;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;

/**
 * The Google sign-in client under the name the app's handlers use: it holds a real
 * play-services-auth GoogleSignInClient and answers with its members.
 */
public final class GoogleSignInHelper {
    /** Mode in which the sign-in intent is the client's own getSignInIntent(). */
    public static final int MODE_CLIENT_INTENT = 4;

    public final GoogleSignInClient client;

    public GoogleSignInHelper(Context context, GoogleSignInOptions options) {
        this.client = GoogleSignIn.getClient(context, options);
    }

    public Context getApplicationContext() {
        return client.getApplicationContext();
    }

    public GoogleSignInOptions getApiOptions() {
        return client.getApiOptions();
    }

    /**
     * The handlers pick the fallback/no-implementation intents by this mode; the client's
     * getSignInIntent() already makes that choice itself, so the plain path is always taken.
     */
    public int getImplementationMode() {
        return MODE_CLIENT_INTENT;
    }

    public Task<Void> signOut() {
        return client.signOut();
    }
}
