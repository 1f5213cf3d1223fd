/*
 * Click handler whose kind picks one of four actions, each pairing a model-like object with its
 * owner. The actions are: open an Instagram profile from a document row, open the privacy URL from
 * a config on the about screen, show the event's getNets list in a NetsDialog, or start Google
 * sign-in from the support screen. first and second must have the types the chosen branch casts
 * to, or the click fails with ClassCastException. The sign-in branch picks an intent variant from
 * the helper's implementation mode and starts it for a result.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velrorel.showbyshow.models.ConfigModel;
import com.velrorel.showbyshow.models.DocModel;
import com.velrorel.showbyshow.models.EventModel;
import com.velrorel.showbyshow.ui.AboutActivity;
import com.velrorel.showbyshow.ui.EventActivity;
import com.velrorel.showbyshow.ui.SupportActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import app.handlers.NetsDialog;
import app.handlers.OpenUrlAction;
import auth.SignInIntents;
import checks.Checks;
import kotlin.jvm.internal.Ref.ObjectRef;
import signin.GoogleSignInHelper;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Depending on kind, this holds a DocModel, a ConfigModel, an ObjectRef holding an EventModel,
     * or the sign-in helper.
     */
    public final Object first;
    /**
     * The owner that supplies the context or activity used by the chosen branch.
     */
    public final Object second;

    public MultiClickListener(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DocModel docModel = (DocModel) this.first;
                DocsAdapter docsAdapter = (DocsAdapter) this.second;
                Checks.checkParameterIsNotNull(docModel, "$doc");
                Checks.checkParameterIsNotNull(docsAdapter, "this$0");
                Intent instagramIntent = new Intent("android.intent.action.VIEW");
                // getIg is appended unencoded after the /_u/ profile path.
                instagramIntent.setData(Uri.parse(new StringBuilder("http://instagram.com/_u/").append(docModel.getIg()).toString()));
                docsAdapter.getContext().startActivity(instagramIntent);
                return;
            case 1:
                ConfigModel configModel = (ConfigModel) this.first;
                AboutActivity aboutActivity = (AboutActivity) this.second;
                int aboutIndex = AboutActivity.DEFAULT_INDEX;
                Checks.checkParameterIsNotNull(aboutActivity, "this$0");
                // Only the config may be null in this branch. When it is null, the click does
                // nothing.
                if (configModel != null) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(configModel.getPrivacy()));
                    aboutActivity.startActivity(intent);
                    return;
                }
                return;
            case 2:
                // The event is read through the ObjectRef at click time, so the dialog shows
                // whatever element holds at that moment, not what it held when the listener was
                // made.
                ObjectRef eventWrapper = (ObjectRef) this.first;
                EventActivity eventActivity = (EventActivity) this.second;
                int requestCode = EventActivity.REQUEST_CODE;
                Checks.checkParameterIsNotNull(eventWrapper, "$event");
                Checks.checkParameterIsNotNull(eventActivity, "this$0");
                new NetsDialog(((EventModel) eventWrapper.element).getNets(), eventActivity, new OpenUrlAction(eventActivity)).show();
                return;
            default:
                GoogleSignInHelper googleSignInHelper = (GoogleSignInHelper) this.first;
                SupportActivity supportActivity = (SupportActivity) this.second;
                int supportIndex = SupportActivity.DEFAULT_INDEX;
                Checks.checkParameterIsNotNull(googleSignInHelper, "$mGoogleSignInClient");
                Checks.checkParameterIsNotNull(supportActivity, "this$0");
                Context applicationContext = googleSignInHelper.getApplicationContext();
                int mode = googleSignInHelper.getImplementationMode();
                Intent signInIntent = null;
                // The mode is shifted down by one. Mode 3 gives modeIndex 2 and the fallback
                // intent with the APPAUTH action. Mode 4 gives 3 and the plain intent. Any other
                // nonzero mode gets the NO_IMPL action. Mode 0 throws before any intent is built.
                int modeIndex = mode - 1;
                if (mode == 0) {
                    throw null;
                } else if (modeIndex == 2) {
                    GoogleSignInOptions apiOptions = googleSignInHelper.getApiOptions();
                    SignInIntents.logger.log("getFallbackSignInIntent()");
                    signInIntent = SignInIntents.createSignInIntent(applicationContext, apiOptions);
                    signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                } else if (modeIndex != 3) {
                    GoogleSignInOptions noImplOptions = googleSignInHelper.getApiOptions();
                    SignInIntents.logger.log("getNoImplementationSignInIntent()");
                    signInIntent = SignInIntents.createSignInIntent(applicationContext, noImplOptions);
                    signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
                } else {
                    signInIntent = SignInIntents.createSignInIntent(applicationContext, googleSignInHelper.getApiOptions());
                }
                // The result comes back to the support activity's onActivityResult with request
                // code 2323.
                supportActivity.startActivityForResult(signInIntent, 2323);
                return;
        }
    }
}
