/*
 * Turns touches on the lights screen into gestures. A touch-down restarts the fade when the
 * display is stopped, a horizontal swipe cycles the screen color, and an upward swipe opens the
 * color sheet. The touch-down coordinates are kept in the activity's dragOffset and lastAlpha
 * fields, which are then overwritten with distances on release.
 */
package app.handlers;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.velrorel.showbyshow.ui.LightsActivity;
import utils.AppUtils;

public final class LightsTouchListener implements View.OnTouchListener {

    public final LightsActivity activity;

    public LightsTouchListener(LightsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN: {

                AppUtils.log(new StringBuilder("DOWN x: ").append(event.getX()).append("  y: ").append(event.getY()).toString());
                // dragOffset holds the down X and lastAlpha the down Y until ACTION_UP reuses
                // them.
                activity.dragOffset = event.getX();
                activity.lastAlpha = event.getY();

                if (activity.stopped) {
                    activity.scheduleNextStep(0);
                }

                break;
            }
            case MotionEvent.ACTION_UP: {
                AppUtils.log(new StringBuilder("UP x: ").append(event.getX()).append("  y: ").append(event.getY()).toString());

                // Horizontal swipe: next or previous screen color
                if (event.getX() > activity.dragOffset) {
                    // Example: a down at x 100 and an up at x 400 give 300. With thresholdWidth
                    // 200, the color index moves forward, wrapping from the last color to 0. A
                    // release at the same X takes the else branch with distance 0 and changes
                    // nothing.
                    activity.dragOffset = event.getX() - activity.dragOffset;
                    if (activity.dragOffset > activity.thresholdWidth) {
                        if (!activity.colorsButtonVisible) {
                            Toast.makeText(activity, "No disponible en esta cancion", Toast.LENGTH_LONG).show();
                        } else {
                            activity.colorIndex = activity.colorIndex + 1;
                            if (activity.colorIndex > activity.getScreenColors().size() - 1) {
                                activity.colorIndex = 0;
                            }

                            activity.persistSelectedColor();
                        }
                    }
                } else {
                    activity.dragOffset = activity.dragOffset - event.getX();
                    if (activity.dragOffset > activity.thresholdWidth) {
                        if (!activity.colorsButtonVisible) {
                            Toast.makeText(activity, "No disponible en esta cancion", Toast.LENGTH_LONG).show();
                        } else {
                            activity.colorIndex = activity.colorIndex - 1;
                            if (activity.colorIndex < 0) {
                                activity.colorIndex = activity.getScreenColors().size() - 1;
                            }

                            activity.persistSelectedColor();
                        }
                    }
                }

                // Upward swipe opens the color sheet
                if (event.getY() < activity.lastAlpha) {

                    // The vertical test also compares against thresholdWidth and runs
                    // independently of the horizontal one, so a diagonal swipe can both change the
                    // color and open the sheet.
                    activity.lastAlpha = activity.lastAlpha - event.getY();

                    if (activity.lastAlpha > activity.thresholdWidth) {
                        activity.showColorSheet();
                    }
                }
                break;
            }
        }
        // Returning true for every event keeps the gesture routed to this listener, so ACTION_UP
        // arrives after ACTION_DOWN.
        return true;
    }
}
