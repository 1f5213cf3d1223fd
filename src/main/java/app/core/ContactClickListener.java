/*
 * Click handler for the contact actions of a document row. Kind 0 opens the document's location as
 * a map destination. Any other kind composes an email from the document's address, subject and
 * body. Both branches start their intent from the adapter's context.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.velrorel.showbyshow.models.DocModel;

import checks.Checks;
import utils.AppUtils;

public final class ContactClickListener implements View.OnClickListener {
    /**
     * 0 selects the map branch; every other value selects the email branch.
     */
    public final int kind;
    public final DocModel doc;
    public final DocsAdapter adapter;

    public ContactClickListener(DocModel docModel, DocsAdapter docsAdapter, int i) {
        this.kind = i;
        this.doc = docModel;
        this.adapter = docsAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DocModel docModel = this.doc;
                DocsAdapter owner = this.adapter;
                Checks.checkParameterIsNotNull(docModel, "$doc");
                Checks.checkParameterIsNotNull(owner, "this$0");
                // The location is encoded so a "#" or "&" stays inside daddr. The same URL is built again only for
                // the log line.
                Uri parse = Uri.parse("http://maps.google.com/maps?daddr=" + Uri.encode(docModel.getLocation()));
                AppUtils.log(new StringBuilder("http://maps.google.com/maps?daddr=").append(Uri.encode(docModel.getLocation())).toString());
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                intent.setFlags(268468224);
                owner.getContext().startActivity(intent);
                return;
            default:
                DocModel mailDoc = this.doc;
                DocsAdapter mailOwner = this.adapter;
                Checks.checkParameterIsNotNull(mailDoc, "$doc");
                Checks.checkParameterIsNotNull(mailOwner, "this$0");
                // Subject and body are URL-encoded so that spaces, '&' or '?' inside them cannot
                // split the query. For example, a subject of "A & B" becomes "A%20%26%20B". The
                // address is appended as it is.
                String str = "mailto:" + mailDoc.getEmail() + "?&subject=" + Uri.encode(mailDoc.getSubject()) + "&body=" + Uri.encode(mailDoc.getBody());
                // SENDTO with mailto data limits the choice to apps that handle email addresses.
                Intent mailIntent = new Intent("android.intent.action.SENDTO");
                mailIntent.setData(Uri.parse(str));
                try {
                    mailOwner.getContext().startActivity(mailIntent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(mailOwner.getContext(), new StringBuilder("Escríbenos a ").append(mailDoc.getEmail()).toString(), Toast.LENGTH_LONG).show();
                    return;
                }
        }
    }
}
