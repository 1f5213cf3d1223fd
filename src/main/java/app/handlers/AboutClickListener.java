/*
 * Handles clicks on the about screen's contact links. Kind 0 opens an email draft to the
 * configured contact address, and any other kind opens the configured web address in a viewer.
 * While the config is null, both paths do nothing.
 */
package app.handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.velrorel.showbyshow.models.ConfigModel;
import com.velrorel.showbyshow.ui.AboutActivity;

public final class AboutClickListener implements View.OnClickListener {

    public final int kind;
    public final ConfigModel config;
    public final AboutActivity activity;

    public AboutClickListener(ConfigModel config, AboutActivity activity, int kind) {
        this.kind = kind;
        this.config = config;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only kind 0 is matched, so every other value falls to the web link branch.
        switch (kind) {
            case 0: {
                if (config != null) {
                    String uriText =
                            new StringBuilder("mailto:").append(config.getContactEmail()).append("?&subject=Contacto a Concerts Lights&body=").toString();


                    // ACTION_SENDTO with a mailto URI limits the handlers to email apps. When none
                    // is installed, startActivity throws ActivityNotFoundException, and the catch
                    // shows the address in a long toast instead.
                    Intent email = new Intent(Intent.ACTION_SENDTO);
                    email.setData(Uri.parse(uriText));

                    try {
                        activity.startActivity(email);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, new StringBuilder("Escríbenos a ").append(config.getContactEmail()).toString(), Toast.LENGTH_LONG).show();
                    }
                }
                break;
            }
            default: {
                if (config != null) {
                    Intent goWWW = new Intent(Intent.ACTION_VIEW);
                    goWWW.setData(Uri.parse(config.getWwwWOW()));
                    activity.startActivity(goWWW);
                }
                break;
            }
        }
    }
}
