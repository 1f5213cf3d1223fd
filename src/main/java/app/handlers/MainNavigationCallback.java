/*
 * Handles the result of a colors request made from the main screen. On success it dismisses the
 * loading indicator, clears the shared song, color-song, sequence and boom selections held by
 * BackPresenter, and starts LightsActivity for a result. On failure it reloads the main data,
 * passing false.
 */
package app.handlers;

import android.content.Intent;

import com.velrorel.showbyshow.BackPresenter;
import com.velrorel.showbyshow.models.ColorsModel;
import com.velrorel.showbyshow.ui.LightsActivity;
import com.velrorel.showbyshow.ui.MainActivity;

import java.util.ArrayList;

public final class MainNavigationCallback implements BackPresenter.Companion.ColorsCallback {
    public final MainActivity activity;

    @Override
    public final void onSuccess(ColorsModel model) {
        activity.dismissLoading();
        BackPresenter.Companion companion = BackPresenter.Companion;
        // Clears both the static field and the companion value, so the lights screen starts with
        // no earlier selection.
        BackPresenter.songSelected = "";
        companion.setColorSongSelected("");
        companion.setSequencesSelected(new ArrayList());
        companion.setBoom(false);
        Intent intent = new Intent(this.activity, LightsActivity.class);
        // Request code 9 lets MainActivity match this screen's result in onActivityResult.
        activity.startActivityForResult(intent, 9);
    }

    public MainNavigationCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        activity.loadData(false);
    }
}
