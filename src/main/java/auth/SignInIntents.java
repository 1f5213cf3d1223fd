/*
 * A static helper with a private constructor. It builds a sign-in client from the given options
 * and returns that client's sign-in intent. Nothing is cached, so each call makes a new client.
 */
package auth;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Builds the Google sign-in intent under the name the app's handlers use, through the real
 * play-services-auth client (GoogleSignInClient.getSignInIntent()).
 */
public final class SignInIntents {
    /**
     * One shared logger; every message it writes carries the tag SignInIntents.
     */
    public static final Logger logger = new Logger("SignInIntents");

    private SignInIntents() {
    }

    public static Intent createSignInIntent(Context context, GoogleSignInOptions options) {
        return GoogleSignIn.getClient(context, options).getSignInIntent();
    }

    /** Debug log with a fixed tag. */
    public static final class Logger {
        private final String tag;

        public Logger(String tag) {
            this.tag = tag;
        }

        public void log(String message) {
            // Logs at debug priority, so the message shows only where the log filter admits debug
            // output.
            Log.d(tag, message);
        }
    }
}
