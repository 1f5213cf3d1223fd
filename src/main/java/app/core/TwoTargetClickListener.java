/*
 * Each instance performs one fixed action on every click, picked by kind from six cases: forward a
 * song message, open a banner, open the configured website, put the lights screen into its loading
 * state, save the sequence dialog's switch and confirm, or sign out of Google on the support
 * screen. first and second are captured at construction and cast inside the chosen case. Each case
 * runs them through Checks.checkParameterNotNull before use, except the config in kind 2, which
 * may be null. Nothing is stored between clicks, so repeated clicks repeat the same action.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velrorel.showbyshow.models.BannerModel;
import com.velrorel.showbyshow.models.ConfigModel;
import com.velrorel.showbyshow.ui.AboutActivity;
import com.velrorel.showbyshow.ui.LightsActivity;
import com.velrorel.showbyshow.ui.SupportActivity;
import com.google.android.gms.tasks.Task;
import com.wowinnovations.concertslights.R;

import app.databinding.LightsBinding;
import app.databinding.SwitchBinding;
import app.handlers.SequenceDialog;
import app.handlers.SupportRequestCallback;
import banners.BannerAdapter;
import checks.Checks;
import signin.GoogleSignInHelper;
import utils.PreferenceEditor;
import utils.AppUtils;

import java.util.Objects;

/**
 * One listener class for several click actions. The types of first and second depend on kind, and
 * a mismatch only shows up as a ClassCastException when the view is clicked.
 */
public final class TwoTargetClickListener implements View.OnClickListener {
    // Selects which click action this listener performs.
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public void onClick(View view) {
        switch (kind) {
            // Kind 0 hands the captured message to the adapter's song callback, which is fetched
            // at click time, so the host screen decides how to show the message.
            case 0:
                SongAdapter adapter_0_0 = (SongAdapter) first;
                String message_0_0 = (String) second;
                Checks.checkParameterNotNull(adapter_0_0, "this$0");
                Checks.checkParameterNotNull(message_0_0, "$message");
                adapter_0_0.getSongCallback().showMessage(message_0_0);
                break;
            case 1:
                BannerAdapter.BannerHolder holder_1_0 = (BannerAdapter.BannerHolder) first;
                BannerModel banner_1_0 = (BannerModel) second;
                int type_1_0 = BannerAdapter.BannerHolder.TYPE;
                Checks.checkParameterNotNull(holder_1_0, "this$0");
                Checks.checkParameterNotNull(banner_1_0, "$banner");
                View itemView_1_0 = holder_1_0.itemView;
                Checks.checkExpressionNotNull(itemView_1_0, "itemView");
                AppUtils.lockClick(itemView_1_0);
                // onBannerClick receives the banner captured when this listener was made, not one
                // looked up from the holder at click time.
                holder_1_0.onBannerClick.invoke(banner_1_0);
                break;
            case 2:
                // Kind 2 checks only the activity; the config comes first and is allowed to be
                // null.
                ConfigModel config_2_0 = (ConfigModel) first;
                AboutActivity activity_2_0 = (AboutActivity) second;
                int state_2_0 = AboutActivity.STATE;
                Checks.checkParameterNotNull(activity_2_0, "this$0");
                // With no config the click does nothing.
                if (config_2_0 != null) {
                    // The action string is Intent.ACTION_VIEW, so the system picks an app that can
                    // view the config's getWwwCL address.
                    Intent intent_2_0 = new Intent("android.intent.action.VIEW");
                    // startActivity throws ActivityNotFoundException if no app can handle the
                    // parsed URI.
                    intent_2_0.setData(Uri.parse(config_2_0.getWwwCL()));
                    activity_2_0.startActivity(intent_2_0);
                }
                break;
            case 3:
                // Kind 3 puts the lights screen into its loading state. By LightsBinding's
                // aliases, actionButton is the mask view, hintView is the rhythm layout,
                // progressBar is the speed bar, controlsView is the flame button and loadingView
                // is its select indicator.
                LightsBinding binding_3_0 = (LightsBinding) first;
                LightsActivity activity_3_0 = (LightsActivity) second;
                int state_3_0 = LightsActivity.STATE;
                Checks.checkParameterNotNull(binding_3_0, "$this_apply");
                Checks.checkParameterNotNull(activity_3_0, "this$0");
                Checks.checkExpressionNotNull(view, "it");
                AppUtils.lockClick(view);
                // The button is made non-clickable first, so a second tap cannot start this
                // sequence again.
                binding_3_0.actionButton.setBackgroundColor(activity_3_0.getResources().getColor(R.color.mtrl_btn_transparent_bg_color));
                binding_3_0.actionButton.setClickable(false);
                // stopped and frameDelay are set before dimControls runs, so dimControls sees the
                // new values.
                activity_3_0.stopped = true;
                // 4 is View.INVISIBLE; the later 0 is View.VISIBLE.
                binding_3_0.hintView.setVisibility(4);
                binding_3_0.progressBar.setProgress(2);
                activity_3_0.frameDelay = 5L;
                activity_3_0.dimControls();
                binding_3_0.controlsView.setAlpha(0.7f);
                binding_3_0.loadingView.setVisibility(0);
                break;
            case 4:
                // Kind 4 reads the switch at click time, so the saved value is the position the
                // user left it in.
                SequenceDialog dialog_4_0 = (SequenceDialog) first;
                SwitchBinding binding_4_0 = (SwitchBinding) second;
                int state_4_0 = SequenceDialog.STATE;
                Checks.checkParameterNotNull(dialog_4_0, "this$0");
                Checks.checkParameterNotNull(binding_4_0, "$this_apply");
                PreferenceEditor sequences_4_0 = dialog_4_0.sequences;
                boolean isChecked_4_0 = binding_4_0.rememberSwitch.isChecked();
                // Throws NullPointerException if the dialog has no PreferenceEditor, before
                // anything is saved or the dialog is dismissed.
                Objects.requireNonNull(sequences_4_0);
                // The switch state is saved under "SEQEXP" before the dialog is dismissed and
                // onConfirm runs.
                sequences_4_0.editor().putBoolean("SEQEXP", isChecked_4_0);
                sequences_4_0.editor().commit();
                // The dialog is dismissed before onConfirm runs, so the confirm callback runs
                // while the dialog is already closing.
                dialog_4_0.dismiss();
                dialog_4_0.onConfirm.invoke();
                break;
            case 5:
            // Any kind without its own case runs the sign-out branch.
            default:
                GoogleSignInHelper client_5_0 = (GoogleSignInHelper) first;
                SupportActivity activity_5_0 = (SupportActivity) second;
                int state_5_0 = SupportActivity.STATE;
                Checks.checkParameterNotNull(client_5_0, "$mGoogleSignInClient");
                Checks.checkParameterNotNull(activity_5_0, "this$0");
                Task task_5_0 = client_5_0.signOut();
                // A null task means sign-out runs with no completion callback.
                if (task_5_0 != null) {
                    // The activity overload of addOnCompleteListener ties the callback to the
                    // activity's lifecycle, so the callback is dropped if the activity stops
                    // before sign-out completes.
                    task_5_0.addOnCompleteListener(activity_5_0, new SupportRequestCallback(activity_5_0));
                    break;
                } else {
                    break;
                }
        }
    }

    /**
     * The arguments come in the order first, second, then kind.
     */
    public TwoTargetClickListener(Object first, Object second, int i) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }
}
