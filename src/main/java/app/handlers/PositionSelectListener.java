/*
 * Applies a color picked by list position: stores it as the activity's colorIndex, then persists
 * the selection.
 */
package app.handlers;

import com.velrorel.showbyshow.ui.LightsActivity;

public final class PositionSelectListener implements PositionListener {
    public final LightsActivity activity;

    public PositionSelectListener(LightsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionSelected(int position) {
        activity.colorIndex = position;
        activity.persistSelectedColor();
    }
}
