/*
 * Builds one GoogleSignInClient in the constructor and passes calls through to it. Only
 * getImplementationMode adds logic: it checks Play services availability on the application
 * context, and the local fallback module, to pick one of the three modes.
 */
package signin;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.tasks.Task;

/**
 * The Google sign-in client under the name the app's handlers use: it holds a real
 * play-services-auth GoogleSignInClient and answers with its members.
 */
public final class GoogleSignInHelper {
    /** Play services can't sign in here and can't be made to: the no-implementation intent. */
    public static final int MODE_NO_IMPLEMENTATION = 2;
    /** Play services are missing, but the device holds the sign-in fallback module. */
    public static final int MODE_FALLBACK = 3;
    /** Play services are usable: the full sign-in intent. */
    public static final int MODE_CLIENT_INTENT = 4;

    public final GoogleSignInClient client;

    public GoogleSignInHelper(Context context, GoogleSignInOptions options) {
        // The options fix what the client requests, such as the email that SupportActivity asks
        // for.
        this.client = GoogleSignIn.getClient(context, options);
    }

    public Context getApplicationContext() {
        return client.getApplicationContext();
    }

    public GoogleSignInOptions getApiOptions() {
        return client.getApiOptions();
    }

    /**
     * The mode the handlers pick the sign-in intent by, decided for this device from Play
     * services' availability as the play-services-auth client decides it.
     */
    public int getImplementationMode() {
        Context context = getApplicationContext();
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        // SUCCESS means Play services are usable; any other status falls through to the checks
        // below.
        int status = availability.isGooglePlayServicesAvailable(context);
        if (status == ConnectionResult.SUCCESS) return MODE_CLIENT_INTENT;
        // Trace: Play services that are missing but installable yield a resolution intent, so the
        // mode is 2. With no resolution, a fallback module at local version 0 also gives 2, and
        // any other version gives 3.
        if (availability.getErrorResolutionIntent(context, status, null) != null
                || DynamiteModule.getLocalVersion(context, "com.google.android.gms.auth.api.fallback") == 0) {
            return MODE_NO_IMPLEMENTATION;
        }
        return MODE_FALLBACK;
    }

    public Task<Void> signOut() {
        // Returns the client's task, leaving the caller to observe its completion.
        return client.signOut();
    }
}
