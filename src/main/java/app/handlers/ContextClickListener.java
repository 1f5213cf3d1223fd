/*
 * Handles clicks that need two objects, where kind decides how first and second are cast and used.
 * Kind 0 opens the terms URL, kind 1 moves the selected mask out of the user's list, and kind 2
 * opens an event dialog. Any other kind starts the light display.
 */
package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.databinding.DialogBinding;
import app.databinding.LightsBinding;
import com.velrorel.showbyshow.models.ConfigModel;
import com.velrorel.showbyshow.models.EventModel;
import com.velrorel.showbyshow.ui.AboutActivity;
import com.velrorel.showbyshow.ui.EventActivity;
import com.velrorel.showbyshow.ui.LightsActivity;
import com.wowinnovations.concertslights.R;
import utils.AppUtils;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class ContextClickListener implements View.OnClickListener {

    public final int kind;
    public final Object first;
    public final Object second;

    public ContextClickListener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(final View view) {
        switch (kind) {
            case 0: {
                ConfigModel config = (ConfigModel) first;
                AboutActivity activity = (AboutActivity) second;
                // A null config makes the click do nothing.
                if (config != null) {
                    Intent goWWW = new Intent(Intent.ACTION_VIEW);
                    goWWW.setData(Uri.parse(config.getTerms()));
                    activity.startActivity(goWWW);
                }
                break;
            }
            case 1: {
                MasksFragment fragment = (MasksFragment) first;
                DialogBinding dialogBinding = (DialogBinding) second;

                // The item is copied to the available list before it is removed, so both calls see
                // the same element at selectedPosition. Reversing the order would remove the item
                // first and then copy whichever item slid into that index.
                fragment.getNewMasks().add(fragment.getNewMyMasks().get(fragment.getSelectedPosition()));
                fragment.getNewMyMasks().remove(fragment.getSelectedPosition());
                // Both adapters are notified because both lists changed. saveMyMasks runs after
                // the in-memory lists are updated, so it sees the new contents.
                fragment.getMasksAvailablesAdapter().notifyDataSetChanged();
                fragment.getMyMasksAdapter().notifyDataSetChanged();
                dialogBinding.availableLabel.setVisibility(View.VISIBLE);
                dialogBinding.availableList.setVisibility(View.VISIBLE);
                fragment.saveMyMasks();
                dialogBinding.removeButton.setVisibility(View.INVISIBLE);
                fragment.resetToNoMask();
                break;
            }
            case 2: {
                // The event is read from the Ref holder's element when the dialog is built, while
                // OpenMapAction receives the holder itself.
                ObjectRef event = (ObjectRef) first;
                EventActivity eventActivity = (EventActivity) second;

                EventDialog eventDialog = new EventDialog(
                        (EventModel) event.element,
                        eventActivity,
                        new OpenMapAction(event, eventActivity)
                );

                eventDialog.show();
                break;
            }
            default: {
                LightsBinding binding = (LightsBinding) first;
                LightsActivity activity = (LightsActivity) second;

                binding.lightView.setVisibility(View.VISIBLE);
                AppUtils.lockClickFor(view, 1000L);

                // The start steps run only while optionsLayout is hidden, so a later tap does not
                // restart the loop. The light view is made visible either way.
                if (binding.optionsLayout.getVisibility() != View.VISIBLE) {
                    binding.lightView.setBackgroundColor(activity.getResources().getColor(R.color.black));
                    binding.lightView.setClickable(false);
                    activity.stopped = false;
                    // Clears stopped and restarts the step cycle from 0, after which frameDelay is
                    // set to 50 and the controls are dimmed.
                    activity.scheduleNextStep(0);
                    binding.controlsLayout.setVisibility(View.VISIBLE);
                    activity.frameDelay = 50;
                    activity.dimControls();
                    binding.backButton.setAlpha(0.7f);
                    binding.optionsLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
