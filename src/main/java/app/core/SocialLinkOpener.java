/*
 * Opens a social-network profile for a tapped entry of the list shared with DocAdapter. The
 * entry's rrss code selects an address prefix, its id is appended, and the result is sent in an
 * ACTION_VIEW intent through the adapter's context.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;

import com.velrorel.showbyshow.models.RRSSModel;

import checks.Checks;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.util.ArrayList;

public final class SocialLinkOpener implements OnRrssClickListener {
    public final ObjectRef<ArrayList<RRSSModel>> rrssItems;
    public final DocAdapter adapter;

    public SocialLinkOpener(ObjectRef<ArrayList<RRSSModel>> eventWrapper, DocAdapter docAdapter) {
        this.rrssItems = eventWrapper;
        this.adapter = docAdapter;
    }

    @Override
    public final void onItemClick(int i) {
        // Reads through the shared ObjectRef, so the position matches the order DocAdapter used to
        // fill the list.
        RRSSModel model = this.rrssItems.element.get(i);
        Checks.checkNotNullExpression(model, "rrss[position]");
        int rrss = model.getRrss();
        // Stays empty for any code without a branch below, which is what later stops the intent
        // from being launched.
        String str = "";
        if (rrss != 1) {
            String str2 = "https://ar.pinterest.com/";
            String str3 = "https://open.spotify.com/intl-es/artist/";
            String str4 = "https://www.snapchat.com/add/";
            String str5 = "whatsapp://send?phone=";
            String str6 = "https://www.facebook.com/";
            String str7 = "https://www.tiktok.com/@";
            String str8 = "https://www.youtube.com/@";
            String str9 = "https://twitter.com/";
            // Each branch joins its prefix and the id, e.g. code 2 with id "band" gives the TikTok
            // prefix followed by band; code 10 uses the id alone as the full address.
            if (rrss == 5) {
                StringBuilder sb = new StringBuilder();
                sb.append(str9);
                sb.append(model.getId());
                str = sb.toString();
            } else if (rrss == 10) {
                str = String.valueOf(model.getId());
            } else if (rrss == 4) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(str8);
                sb2.append(model.getId());
                str = sb2.toString();
            } else if (rrss == 2) {
                StringBuilder sb3 = new StringBuilder();
                sb3.append(str7);
                sb3.append(model.getId());
                str = sb3.toString();
            } else if (rrss == 3) {
                StringBuilder sb4 = new StringBuilder();
                sb4.append(str6);
                sb4.append(model.getId());
                str = sb4.toString();
            } else if (rrss == 6) {
                StringBuilder sb5 = new StringBuilder();
                sb5.append(str5);
                sb5.append(model.getId());
                str = sb5.toString();
            } else if (rrss == 9) {
                StringBuilder sb6 = new StringBuilder();
                sb6.append(str4);
                sb6.append(model.getId());
                str = sb6.toString();
            } else if (rrss == 7) {
                StringBuilder sb7 = new StringBuilder();
                sb7.append(str3);
                sb7.append(model.getId());
                str = sb7.toString();
            } else if (rrss == 8) {
                StringBuilder sb8 = new StringBuilder();
                sb8.append(str2);
                sb8.append(model.getId());
                str = sb8.toString();
            }
        } else {
            // Code 1 is handled first, in this else branch, using the Instagram prefix.
            StringBuilder sb9 = new StringBuilder();
            sb9.append("https://www.instagram.com/");
            sb9.append(model.getId());
            str = sb9.toString();
        }
        // Only a non-empty address is opened; unknown codes do nothing.
        if (str.length() > 0) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(str));
            // Uses the adapter's cached context, so a holder must already have been created, which
            // is always true once an item can be clicked.
            this.adapter.getContext().startActivity(intent);
        }
    }
}
