/*
 * Click handler for a document row with two fixed behaviors, chosen by which constructor runs. The
 * (DocModel, DocsAdapter) order sets kind 0 and opens the URL from getYt. The (DocsAdapter,
 * DocModel) order sets kind 1, locks the tapped view and forwards the document's action code to
 * the adapter's DocActionListener.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velrorel.showbyshow.models.DocModel;

import checks.Checks;
import utils.AppUtils;

public final class DocClickListener implements View.OnClickListener {
    public final int kind;
    public final DocModel doc;
    public final DocsAdapter adapter;

    /**
     * Only the argument order selects the action branch; swapping the arguments gives the
     * URL-opening branch instead.
     */
    public DocClickListener(DocsAdapter docsAdapter, DocModel docModel) {
        this.kind = 1;
        this.adapter = docsAdapter;
        this.doc = docModel;
    }

    public DocClickListener(DocModel docModel, DocsAdapter docsAdapter) {
        this.kind = 0;
        this.doc = docModel;
        this.adapter = docsAdapter;
    }

    @Override
    public final void onClick(View v){
        switch (this.kind) {
            case 0:
                DocModel docModel = this.doc;
                DocsAdapter owner = this.adapter;
                Checks.checkParameterIsNotNull(docModel, "$doc");
                Checks.checkParameterIsNotNull(owner, "this$0");
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(docModel.getYt()));
                owner.getContext().startActivity(intent);
                return;
            default:
                DocsAdapter actionOwner = this.adapter;
                DocModel actionDoc = this.doc;
                Checks.checkParameterIsNotNull(actionOwner, "this$0");
                Checks.checkParameterIsNotNull(actionDoc, "$doc");
                Checks.checkExpressionIsNotNull(v, "it");
                AppUtils.lockClick(v);
                DocActionListener listener = actionOwner.listener;
                Integer action = actionDoc.getAction();
                // getAction returns a boxed Integer, and it is checked here before being handed to
                // onAction.
                Checks.checkNotNull(action);
                listener.onAction(action);
                return;
        }
    }
}
