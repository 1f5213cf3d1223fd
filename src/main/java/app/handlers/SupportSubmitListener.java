/*
 * Submit handler for the support form that validates it, then writes one request document to
 * Firestore. A request needs a non-empty event name and at least one option; otherwise a long
 * toast is shown and nothing is sent. The document holds the event name, the options list, the
 * account email and the current date as text. It is stored at requests/mx/<device id>/<random id>.
 * Success and failure both report to one SupportRequestCallback.
 */
package app.handlers;

import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.velrorel.showbyshow.BackPresenter;
import com.velrorel.showbyshow.ui.SupportActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import kotlin.collections.MapsKt;
import app.core.CompletionCallback;
import app.core.LoadingDialog;
import app.databinding.SupportBinding;
import com.google.firebase.firestore.CollectionReference;
import kotlin.Pair;
import listeners.SuccessListener;
import errors.FirestoreErrors;
import checks.Checks;

public final class SupportSubmitListener implements View.OnClickListener {
    public final SupportBinding binding;
    public final SupportActivity activity;
    public final GoogleSignInAccount account;

    @Override
    public final void onClick(View view) {
        SupportBinding binding = this.binding;
        SupportActivity activity = this.activity;
        GoogleSignInAccount account = this.account;
        int code = SupportActivity.DEFAULT_CODE;
        Checks.checkParameter(binding, "$this_apply");
        Checks.checkParameter(activity, "this$0");
        int length = binding.eventNameInput.getText().toString().length();
        int index = 0;
        // Both conditions must hold; for example, a name with an empty options list still gets the
        // toast.
        if ((length > 0 ? 1 : 0) != 0 && activity.options.size() > 0) {
            LoadingDialog.showBlank((LoadingDialog) activity.loadingDialog.getValue());
            if (activity.backPresenter == null) {
                Checks.throwUninitialized("backPresenter");
                throw null;
            }
            Checks.checkNotNull(account);
            // String.valueOf turns a null email into the text "null" instead of failing.
            String email = String.valueOf(account.getEmail());
            // ANDROID_ID names the subcollection, so each device's requests are grouped together.
            String androidId = Settings.Secure.getString(activity.getContentResolver(), "android_id");
            Checks.checkExpression(androidId, "getString(this@SupportAc\u2026ttings.Secure.ANDROID_ID)");
            String eventName = binding.eventNameInput.getText().toString();
            ArrayList options = activity.options;
            SupportRequestCallback callback = new SupportRequestCallback(activity);
            Checks.checkParameter(eventName, "event");
            Checks.checkParameter(options, "options");
            Pair[] entries = new Pair[4];
            entries[0] = new Pair("event", eventName);
            entries[1] = new Pair("options", options);
            entries[2] = new Pair("email", email);
            // Stored as Date.toString text in the device's time zone, not as a Firestore
            // timestamp.
            String date = new Date().toString();
            entries[3] = new Pair("date", date);
            // mapCapacity sizes the HashMap so the four entries fit without a resize.
            HashMap map = new HashMap(MapsKt.mapCapacity(4));
            MapsKt.putAll(map, entries);
            CollectionReference query = BackPresenter.Companion.getGeneralRef().collection("requests").document("mx").collection(androidId);
            SecureRandom random = FirestoreErrors.random;
            // random 20-character document id
            StringBuilder builder = new StringBuilder();
            // Each of the 20 picks draws nextInt(62), from 0 to 61, as an index into the
            // 62-character alphabet of upper-case letters, lower-case letters and digits.
            for (; index < 20; index++) {
                builder.append(
                        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
                                .charAt(
                                        FirestoreErrors.random.nextInt(62)));
            }
            // set writes the whole map and replaces any document that already has this id.
            query.document(builder.toString()).set(map).addOnSuccessListener(new SuccessListener(callback, 1))
                    .addOnFailureListener(new CompletionCallback(callback));
        } else {
            Toast.makeText(activity, "Agrega el nombre del evento y al menos una opcion", Toast.LENGTH_LONG).show();
        }
    }

    public SupportSubmitListener(SupportBinding binding, SupportActivity activity, GoogleSignInAccount account) {
        this.binding = binding;
        this.activity = activity;
        this.account = account;
    }
}
