/*
 * Handles two main screen buttons. Kind 0 opens the about screen. Any other kind sends the user to
 * this app's details page in system settings, with a long toast shown first.
 */
package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.velrorel.showbyshow.ui.AboutActivity;
import com.velrorel.showbyshow.ui.MainActivity;
import utils.AppUtils;

public final class MainClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final int kind;

    public MainClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                MainActivity mainActivity = (MainActivity) activity;
                // Both branches call lockClick on the clicked view before starting the next
                // screen.
                AppUtils.lockClick(view);

                mainActivity.startActivity(new Intent(mainActivity, AboutActivity.class));

                break;
            }
            default: {
                MainActivity mainActivity = (MainActivity) activity;
                AppUtils.lockClick(view);

                // Open the app's system settings so notifications can be enabled
                Intent intent = new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", mainActivity.getPackageName(), null)
                );

                // Uri.fromParts builds a package-scheme URI from getPackageName, which points the
                // settings page at this app. The intent also carries FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Toast.makeText(mainActivity.getBaseContext(), "Por favor, enciende las notificaciones para poder informarte de los eventos", Toast.LENGTH_LONG).show();
                mainActivity.startActivity(intent);
            }
        }
    }
}
