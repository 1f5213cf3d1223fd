/*
 * Manages one fullscreen loading dialog for an activity. `show` replaces the dialog and displays a
 * message. `dismissAfter` schedules a dismissal on the main thread. The remaining public methods
 * forward to one of these two.
 */
package app.core;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.TextView;

import com.wowinnovations.concertslights.R;

public final class LoadingDialog {
    public final androidx.appcompat.app.AppCompatActivity activity;
    /**
     * Null until the first `show`; `getDialog` then fails with the uninitialized-property error.
     */
    public Dialog dialog;
    public final Dialog getDialog() {
        Dialog dialog = this.dialog;
        if (dialog == null) {
            checks.Checks.throwUninitialized("dialog");
            throw null;
        }
        return dialog;
    }



    /**
     * Each call builds a new fullscreen, non-cancelable dialog and replaces the field, so only the
     * latest dialog stays reachable; the one an earlier call showed is dismissed first.
     */
    public final void show(String message) {
        checks.Checks.checkNotNullParameter(message, "message");
        if (this.dialog != null) this.dialog.dismiss();
        this.dialog = new Dialog(this.activity, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
        this.getDialog().setContentView(R.layout.loading_cl);
        this.getDialog().setCancelable(false);
        TextView messageView;
        // The window can be null, and the message view may be absent from the layout, so the text
        // is set only when both are found.
        Window window = this.getDialog().getWindow();
        if (window != null) {
            messageView = (TextView) window.findViewById(R.id.tv_message);
        } else {
            messageView = null;
        }

        if (messageView != null) {
            messageView.setText(message);
        }

        window = this.getDialog().getWindow();
        if (window != null) {
            // A transparent window background leaves only the inflated layout visible over the
            // activity.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        this.getDialog().show();
    }

    public static void showDefault(LoadingDialog loadingDialog) {
        loadingDialog.show("");
    }

    public LoadingDialog(androidx.appcompat.app.AppCompatActivity activity) {
        checks.Checks.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    /**
     * The delay is computed as a long, so 3 seconds becomes 3000 ms. The dialog is looked up when
     * the delay ends, so this closes whichever dialog is current then. If `show` was never called,
     * it fails at that moment.
     */
    public final void dismissAfter(int seconds) {
        (new Handler(Looper.getMainLooper())).postDelayed(() -> getDialog().dismiss(), seconds * 1000L);
    }

    /** The loading dialog with no message. */
    public final void showBlank() {
        show("");
    }

    public static void showBlank(LoadingDialog loadingDialog) {
        loadingDialog.show("");
    }

    /**
     * Identical to `show`.
     */
    public final void show2(String message) {
        show(message);
    }

    /** Closes the dialog after the given seconds (same as dismissAfter). */
    public final void close(int seconds) {
        dismissAfter(seconds);
    }

    /**
     * Does not change any state; like `close`, it only schedules a dismissal.
     */
    public final void setState(int seconds) {
        dismissAfter(seconds);
    }
}
