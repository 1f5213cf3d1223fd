/*
 * Click handler that opens one of a document's web links in whatever app handles ACTION_VIEW. Kind
 * 0 uses the URL from getWww. Any other kind builds a Facebook page URL from getFb.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velrorel.showbyshow.models.DocModel;

import checks.Checks;

public final class DocLinkClickListener implements View.OnClickListener {
    /**
     * 0 picks the getWww link; every other value picks the page link built from getFb.
     */
    public final int kind;
    public final DocModel doc;
    public final DocsAdapter adapter;

    public DocLinkClickListener(DocModel docModel, DocsAdapter docsAdapter, int i) {
        this.kind = i;
        this.doc = docModel;
        this.adapter = docsAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DocModel docModel = this.doc;
                DocsAdapter owner = this.adapter;
                Checks.checkParameterIsNotNull(docModel, "$doc");
                Checks.checkParameterIsNotNull(owner, "this$0");
                Intent intent = new Intent("android.intent.action.VIEW");
                // getWww is parsed without any prefix, so unlike the other branch the value has to
                // carry its own scheme and host.
                intent.setData(Uri.parse(docModel.getWww()));
                owner.getContext().startActivity(intent);
                return;
            default:
                DocModel fbDoc = this.doc;
                DocsAdapter fbOwner = this.adapter;
                Checks.checkParameterIsNotNull(fbDoc, "$doc");
                Checks.checkParameterIsNotNull(fbOwner, "this$0");
                Intent fbIntent = new Intent("android.intent.action.VIEW");
                fbIntent.setData(Uri.parse(new StringBuilder("https://www.facebook.com/").append(fbDoc.getFb()).toString()));
                fbOwner.getContext().startActivity(fbIntent);
                return;
        }
    }
}
