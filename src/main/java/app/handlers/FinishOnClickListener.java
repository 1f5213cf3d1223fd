/*
 * Dialog button listener that finishes the given support activity whichever button was pressed.
 * SupportRequestCallback attaches it to the OK button of its confirmation alert.
 */
package app.handlers;

import android.app.Activity;
import android.content.DialogInterface;

import com.velrorel.showbyshow.ui.SupportActivity;

import checks.Checks;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final SupportActivity activity;

    public FinishOnClickListener(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity activity = this.activity;
        Checks.checkParameter(activity, "this$0");
        activity.finish();
    }
}
