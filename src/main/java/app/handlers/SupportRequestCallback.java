package app.handlers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.Toast;

import com.velrorel.showbyshow.BackPresenter;
import com.velrorel.showbyshow.ui.SupportActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.core.LoadingDialog;
import app.databinding.SupportBinding;
import checks.Checks;

/**
 * Completion callbacks for a support request sent from SupportActivity. request handles success:
 * it closes the loading dialog and shows an alert whose OK button finishes the activity. onError
 * closes the loading dialog and shows a short error toast. onComplete turns the form's sending
 * state off for any finished task.
 */
public final class SupportRequestCallback implements OnCompleteListener, BackPresenter.Companion.RefreshCallback {
    public final SupportActivity activity;

    @Override
    public void onError() {
        ((LoadingDialog) activity.loadingDialog.getValue()).dismissAfter(1);
        Toast.makeText(this.activity, "Ocurrió un error, intenta de nuevo", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(Task task) {
        Checks.checkParameter(task, "p0");
        SupportActivity activity = this.activity;
        SupportBinding binding = activity.binding;
        if (binding == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        // Passes false whether the task succeeded or failed, so the form leaves its sending state
        // either way.
        activity.setSending(false, binding);
    }

    @Override
    public void request() {
        ((LoadingDialog) this.activity.loadingDialog.getValue()).dismissAfter(1);
        SupportActivity activity = this.activity;
        Dialog dialog;
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("Recibimos tu petición, nos pondremos en contacto contigo cuando este lista :)");
            // OK finishes the activity, closing the support screen once the user has seen the
            // message.
            builder.setPositiveButton("OK", new FinishOnClickListener(activity));
            dialog = builder.create();
        } else {
            dialog = null;
        }
        Checks.checkNotNull(dialog);
        dialog.show();
    }

    public SupportRequestCallback(SupportActivity activity) {
        this.activity = activity;
    }
}
