/*
 * Routes a view click to one fixed action, chosen by the id given at construction and applied to
 * the stored target. Each case casts target to the one type it expects, so id and target must be
 * paired correctly when the handler is built. A wrong pairing fails with a ClassCastException only
 * when the view is clicked. Any id outside 0 to 6 falls to the default branch, which needs the
 * target to be a ClickTarget.
 */
package app.handlers;

import android.app.Activity;
import android.view.View;

import com.velrorel.showbyshow.ui.DocsActivity;
import com.velrorel.showbyshow.ui.EventActivity;
import com.velrorel.showbyshow.ui.LightsActivity;
import com.velrorel.showbyshow.ui.MainActivity;
import com.velrorel.showbyshow.ui.VoteActivity;

import actions.ClickTarget;
import checks.Checks;
import androidx.appcompat.app.AppCompatDialog;
import com.takusemba.spotlight.Spotlight;
import utils.AppUtils;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the switch case in onClick and stays fixed for the handler's lifetime.
     */
    public final int id;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0:
                Activity activity = (DocsActivity) target;
                int code = DocsActivity.DEFAULT_CODE;
                Checks.checkParameter(activity, "this$0");
                activity.finish();
                return;
            case 1:
                Spotlight spotlight = (Spotlight) target;
                int code2 = EventActivity.DEFAULT_CODE;
                Checks.checkParameter(spotlight, "$spotlight");
                spotlight.finish();
                return;
            case 2:
                ConfirmDialog dialog = (ConfirmDialog) target;
                int code3 = ConfirmDialog.NONE;
                Checks.checkParameter(dialog, "this$0");
                // The dialog is dismissed before the negative callback runs, so the callback
                // always runs with the dialog already closed.
                dialog.dismiss();
                dialog.negativeClick.invoke();
                return;
            case 3:
                LightsActivity lightsActivity = (LightsActivity) target;
                int zero = LightsActivity.ZERO;
                Checks.checkParameter(lightsActivity, "this$0");
                Checks.checkExpression(view, "it");
                // Hides the soft keyboard using the clicked view's window before the color sheet
                // opens over the screen.
                AppUtils.hideKeyboard(view);
                lightsActivity.showColorSheet();
                return;
            case 4:
                MainActivity mainActivity = (MainActivity) target;
                int noRequestCode = MainActivity.NO_REQUEST_CODE;
                Checks.checkParameter(mainActivity, "this$0");
                mainActivity.loadData(true);
                return;
            case 5:
                AppCompatDialog dialog2 = (VenueDialog) target;
                int defaultIndex = VenueDialog.DEFAULT_INDEX;
                Checks.checkParameter(dialog2, "this$0");
                dialog2.dismiss();
                return;
            case 6:
                VoteActivity voteActivity = (VoteActivity) target;
                int code4 = VoteActivity.DEFAULT_INDEX;
                Checks.checkParameter(voteActivity, "this$0");
                Checks.checkExpression(view, "it");
                // Hides the keyboard before sending, as in case 3, so the typed text is no longer
                // being edited when the vote goes out.
                AppUtils.hideKeyboard(view);
                voteActivity.sendVote(false);
                return;
            // Any other id, negative ones included, lands here and hands the click to the target's
            // own handleClick.
            default:
                ((ClickTarget) target).handleClick();
        }
    }

    /**
     * The argument order is target first, then id, which is the reverse of the field order.
     */
    public ClickHandler(Object target, int id) {
        this.id = id;
        this.target = target;
    }
}
