/*
 * A single click listener class that serves many screens. The int given at construction picks a
 * branch in onClick, and the stored target must have the type that branch casts to, or the click
 * fails with ClassCastException. Kinds 0 to 8 do one of these: open the support screen, hide a
 * hint, finish or dismiss a screen, step the lights sequence, or start main navigation through the
 * presenter. Any other kind clears a text field. Both fields are final, so an instance performs
 * the same action on every click.
 */
package app.core;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.velrorel.showbyshow.ui.DrawActivity;
import com.velrorel.showbyshow.ui.EventActivity;
import com.velrorel.showbyshow.ui.LightsActivity;
import com.velrorel.showbyshow.ui.MainActivity;
import com.velrorel.showbyshow.ui.SupportActivity;
import com.velrorel.showbyshow.ui.VoteActivity;

import app.databinding.DialogBinding;
import app.handlers.EventDialog;
import app.handlers.MainNavigationCallback;
import app.handlers.MasksFragment;
import app.handlers.NetsDialog;
import checks.Checks;
import textfield.ClearTextDelegate;
import utils.AppUtils;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 8 each have a case; every other value, negatives
     * included, takes the text-clearing default branch.
     */
    public final int kind;
    /**
     * The object the action runs on. Its runtime type must match the cast made by the branch that
     * kind selects.
     */
    public final Object target;

    public ActionClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DocsAdapter docsAdapter = (DocsAdapter) this.target;
                Checks.checkParameterIsNotNull(docsAdapter, "this$0");
                // The intent is started from the adapter's context, so the support screen opens on
                // top of whatever activity hosts the list.
                Intent intent = new Intent(docsAdapter.getContext(), SupportActivity.class);
                docsAdapter.getContext().startActivity(intent);
                return;
            case 1:
                DialogBinding binding = (DialogBinding) this.target;
                int masksIndex = MasksFragment.DEFAULT_INDEX;
                Checks.checkParameterIsNotNull(binding, "$this_apply");
                // INVISIBLE keeps the hint's space in the layout, unlike GONE, so the views around
                // it do not shift when it disappears.
                binding.hintView.setVisibility(View.INVISIBLE);
                return;
            case 2:
                DrawActivity drawActivity = (DrawActivity) this.target;
                int drawIndex = DrawActivity.DEFAULT_INDEX;
                Checks.checkParameterIsNotNull(drawActivity, "this$0");
                drawActivity.finish();
                return;
            case 3:
                EventActivity eventActivity = (EventActivity) this.target;
                int requestCode = EventActivity.REQUEST_CODE;
                Checks.checkParameterIsNotNull(eventActivity, "this$0");
                eventActivity.navigateBack();
                return;
            case 4:
                EventDialog eventDialog = (EventDialog) this.target;
                int dialogIndex = EventDialog.DEFAULT_INDEX;
                Checks.checkParameterIsNotNull(eventDialog, "this$0");
                eventDialog.dismiss();
                return;
            case 5:
                LightsActivity lightsActivity = (LightsActivity) this.target;
                int zero = LightsActivity.ZERO;
                Checks.checkParameterIsNotNull(lightsActivity, "this$0");
                // The argument 0 is passed unchanged; what it means is decided inside
                // LightsActivity.scheduleNextStep.
                lightsActivity.scheduleNextStep(0);
                return;
            case 6:
                MainActivity mainActivity = (MainActivity) this.target;
                int noRequestCode = MainActivity.NO_REQUEST_CODE;
                Checks.checkParameterIsNotNull(mainActivity, "this$0");
                Checks.checkExpressionIsNotNull(view, "it");
                // The view is passed to lockClick before navigation starts.
                AppUtils.lockClick(view);
                // Navigation does not happen in this click. It continues through the
                // MainNavigationCallback, bound to this activity, that loadColors receives.
                mainActivity.getBackPresenter().loadColors(new MainNavigationCallback(mainActivity));
                return;
            case 7:
                NetsDialog netsDialog = (NetsDialog) this.target;
                int netsIndex = NetsDialog.DEFAULT_INDEX;
                Checks.checkParameterIsNotNull(netsDialog, "this$0");
                netsDialog.dismiss();
                return;
            case 8:
                VoteActivity voteActivity = (VoteActivity) this.target;
                int voteIndex = VoteActivity.DEFAULT_INDEX;
                Checks.checkParameterIsNotNull(voteActivity, "this$0");
                voteActivity.finish();
                return;
            // Default branch, for any kind above 8 or below 0. When the delegate's editText is
            // null, nothing happens, and refreshState is not called either.
            default:
                ClearTextDelegate delegate = (ClearTextDelegate) this.target;
                EditText searchEditText = delegate.editText;
                if (searchEditText != null) {
                    Editable text = searchEditText.getText();
                    // Only a null Editable skips the clear. refreshState still runs whenever the
                    // field itself exists, so the delegate sees the new empty state.
                    if (text != null) {
                        text.clear();
                    }
                    delegate.refreshState();
                }
                return;
        }
    }
}
