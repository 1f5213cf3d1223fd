/*
 * Shows a list of DocModel entries as rows, each built from one shared item layout in which only
 * the widgets for the entry's numeric type are made visible. onCreateViewHolder inflates the
 * layout, caches the parent context and wraps the layout in a DocViewHolder. onBindViewHolder
 * first hides every widget, then fills the ones for that type and attaches the click listener for
 * that type, each listener holding the model and this adapter. Social-network rows build a list of
 * RRSSModel entries that an inner RrssAdapter shows and a SocialLinkOpener reads on click.
 * getContext must only be called after a holder has been created.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrorel.showbyshow.models.DocModel;
import com.velrorel.showbyshow.models.RRSSModel;
import com.wowinnovations.concertslights.R;

import checks.Checks;
import kotlin.jvm.internal.Ref.ObjectRef;
import utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class DocAdapter extends DocsAdapter {
    /**
     * Held by reference; getItemCount and onBindViewHolder read it directly by position.
     */
    public final List<DocModel> docs;
    /**
     * The same handler is also handed to the DocsAdapter constructor.
     */
    public final DocActionListener listener;
    /**
     * Null until the first onCreateViewHolder call, which is its only assignment; read it through
     * getContext.
     */
    public Context context;

    public DocAdapter(List<DocModel> list, DocActionListener actionHandler) {
        super(actionHandler);
        Checks.checkNotNullParameter(list, "mList");
        this.docs = list;
        this.listener = actionHandler;
    }

    /**
     * Returns the cached parent context, or fails when no holder has been created yet, for example
     * if called before the list is first laid out.
     */
    public final Context getContext() {
        Context context = this.context;
        if (context != null) {
            return context;
        }
        // If this call ever returned, the following throw null would raise a NullPointerException,
        // so the method never returns null.
        Checks.throwUninitialized("contex");
        throw null;
    }

    @Override
    public final DocViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Checks.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.doc_item, viewGroup, false);
        Context context = viewGroup.getContext();
        Checks.checkNotNullExpression(context, "parent.context");
        // Caching here makes getContext usable in onBindViewHolder, which RecyclerView calls only
        // after creating a holder.
        this.context = context;
        int dimensionPixelSize = getContext().getResources().getDimensionPixelSize(R.dimen.cell_rrss);
        int dimensionPixelSize2 = getContext().getResources().getDimensionPixelSize(R.dimen.cell_rrss);
        new RelativeLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize2).addRule(13, 1);
        Checks.checkNotNullExpression(inflate, "view");
        return new DocViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(DocViewHolder docViewHolder, int i) {
        DocModel docModel = this.docs.get(i);
        // Holders are recycled across types, so without this reset a holder last used for an image
        // row would still show that image under a text row; 8 is View.GONE, so hidden widgets also
        // take no space.
        docViewHolder.actionButton.setVisibility(8);
        docViewHolder.cardImage.setVisibility(8);
        docViewHolder.fullImage.setVisibility(8);
        docViewHolder.titleText.setVisibility(8);
        docViewHolder.titleFillText.setVisibility(8);
        docViewHolder.bodyText.setVisibility(8);
        docViewHolder.bigTitleText.setVisibility(8);
        docViewHolder.bigText.setVisibility(8);
        docViewHolder.mediumTitleText.setVisibility(8);
        docViewHolder.socialCard.setVisibility(8);
        docViewHolder.htmlText.setVisibility(8);
        docViewHolder.dateText.setVisibility(8);
        docViewHolder.largeSpacer.setVisibility(8);
        docViewHolder.standardSpacer.setVisibility(8);
        docViewHolder.smallSpacer.setVisibility(8);
        docViewHolder.divider.setVisibility(8);
        // Starts true and a case that checks a string sets it false when that string is empty;
        // since one bind runs just one case, no case sees another case's value.
        boolean z = true;
        switch (docModel.getType()) {
            case 1:
                // 0 is View.VISIBLE; the image sits inside the card, and loadImage gets both the
                // local and the remote image fields.
                docViewHolder.cardImage.setVisibility(0);
                AppUtils.log("imgLcl " + docModel.getImgLcl());
                ImageView imageView = docViewHolder.image;
                AppUtils.loadImage(docModel.getImgLcl(), docModel.getImgURL(), getContext(), imageView);
                return;
            case 2:
                // Uses the filled title style only when fill is Boolean.TRUE; null or false both
                // fall back to the plain title.
                TextView titleView = docModel.getFill() != null ? docModel.getFill() ? docViewHolder.titleFillText : docViewHolder.titleText : docViewHolder.titleText;
                titleView.setVisibility(0);
                titleView.setText(docModel.getText());
                // A color is applied only when it is non-null and non-empty; an empty string
                // leaves z false and the color untouched.
                if (docModel.getColor() != null) {
                    String color = docModel.getColor();
                    Checks.checkNotNull(color);
                    if (color.length() <= 0) {
                        z = false;
                    }
                    if (z) {
                        titleView.setTextColor(Checks.parseColor(docModel.getColor()));
                    }
                }
                // 3 is Gravity.LEFT and is set before the right check, so a recycled holder that
                // was right-aligned goes back to left; 5 (Gravity.RIGHT) is used only when right
                // is Boolean.TRUE.
                titleView.setGravity(3);
                if (docModel.getRight() != null) {
                    Boolean right = docModel.getRight();
                    Checks.checkNotNull(right);
                    if (right.booleanValue()) {
                        titleView.setGravity(5);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                // Body text follows the same color and alignment rules as the title case.
                docViewHolder.bodyText.setVisibility(0);
                docViewHolder.bodyText.setText(docModel.getText());
                if (docModel.getColor() != null) {
                    String color2 = docModel.getColor();
                    Checks.checkNotNull(color2);
                    if (color2.length() <= 0) {
                        z = false;
                    }
                    if (z) {
                        docViewHolder.bodyText.setTextColor(Checks.parseColor(docModel.getColor()));
                    }
                }
                docViewHolder.bodyText.setGravity(3);
                if (docModel.getRight() != null) {
                    Boolean right2 = docModel.getRight();
                    Checks.checkNotNull(right2);
                    if (right2.booleanValue()) {
                        docViewHolder.bodyText.setGravity(5);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                // Starts with the fixed label and swaps it for the model text with a leading space
                // when that text is non-empty, e.g. text "Trailer" gives " Trailer".
                docViewHolder.actionButton.setVisibility(0);
                docViewHolder.actionButton.setText("Ver video");
                if (docModel.getText() != null) {
                    String text = docModel.getText();
                    Checks.checkNotNull(text);
                    if (text.length() <= 0) {
                        z = false;
                    }
                    if (z) {
                        docViewHolder.actionButton.setText(" " + docModel.getText());
                    }
                }
                docViewHolder.actionButton.setBackground(getContext().getResources().getDrawable(R.drawable.btn_edge));
                docViewHolder.actionButton.setTextColor(getContext().getResources().getColor(R.color.details));
                // The icon goes into the left (start) slot only; the other three slots are cleared
                // with null.
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_video);
                Checks.checkNotNullExpression(drawable, "contex.getResources().ge…able(R.drawable.ic_video)");
                docViewHolder.actionButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                docViewHolder.actionButton.setOnClickListener(new DocClickListener(docModel, this));
                return;
            case 5:
                docViewHolder.actionButton.setVisibility(0);
                docViewHolder.actionButton.setText("Visitar sitio");
                // The third argument is 0 here and 1 in type 16, so both types share
                // DocLinkClickListener.
                docViewHolder.actionButton.setOnClickListener(new DocLinkClickListener(docModel, this, 0));
                return;
            case 6:
                docViewHolder.actionButton.setVisibility(0);
                // The label is "@" followed by the ig field.
                docViewHolder.actionButton.setText("@" + docModel.getIg());
                docViewHolder.actionButton.setOnClickListener(new MultiClickListener(docModel, this, 0));
                return;
            case 7:
                docViewHolder.actionButton.setVisibility(0);
                docViewHolder.actionButton.setText("¿Cómo llegar ahí?");
                docViewHolder.actionButton.setBackground(getContext().getResources().getDrawable(R.drawable.btn_edge));
                docViewHolder.actionButton.setTextColor(getContext().getResources().getColor(R.color.details));
                Drawable drawable2 = getContext().getResources().getDrawable(R.drawable.ic_btngo);
                Checks.checkNotNullExpression(drawable2, "contex.getResources().ge…able(R.drawable.ic_btngo)");
                docViewHolder.actionButton.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
                docViewHolder.actionButton.setOnClickListener(new ContactClickListener(docModel, this, 0));
                return;
            case 8:
                // The header text is replaced only when the model text is non-empty.
                docViewHolder.socialCard.setVisibility(0);
                if (docModel.getText() != null) {
                    String text2 = docModel.getText();
                    Checks.checkNotNull(text2);
                    if (text2.length() > 0) {
                        docViewHolder.rrssTitle.setText(docModel.getText());
                    }
                }
                // The ObjectRef lets RrssAdapter and SocialLinkOpener hold the same list, so a
                // clicked position in the grid indexes the entry shown at that position.
                ObjectRef<ArrayList<RRSSModel>> eventWrapper = new ObjectRef<>();
                eventWrapper.element = new ArrayList<>();
                // Entries are appended in the fixed order yt(4), ig(1), fb(3), tk(2), tw(5),
                // wh(6), sp(7), pi(8), sn(9), www(10), skipping null or empty fields. For example,
                // with only ig and tw set, the list is [1, 5] and position 1 opens the tw entry.
                if (docModel.getYt() != null) {
                    String yt = docModel.getYt();
                    Checks.checkNotNull(yt);
                    if (yt.length() > 0) {
                        eventWrapper.element.add(new RRSSModel(4, docModel.getYt()));
                    }
                }
                if (docModel.getIg() != null) {
                    String ig = docModel.getIg();
                    Checks.checkNotNull(ig);
                    if (ig.length() > 0) {
                        eventWrapper.element.add(new RRSSModel(1, docModel.getIg()));
                    }
                }
                if (docModel.getFb() != null) {
                    String fb = docModel.getFb();
                    Checks.checkNotNull(fb);
                    if (fb.length() > 0) {
                        eventWrapper.element.add(new RRSSModel(3, docModel.getFb()));
                    }
                }
                if (docModel.getTk() != null) {
                    String tk = docModel.getTk();
                    Checks.checkNotNull(tk);
                    if (tk.length() > 0) {
                        eventWrapper.element.add(new RRSSModel(2, docModel.getTk()));
                    }
                }
                if (docModel.getTw() != null) {
                    String tw = docModel.getTw();
                    Checks.checkNotNull(tw);
                    if (tw.length() > 0) {
                        eventWrapper.element.add(new RRSSModel(5, docModel.getTw()));
                    }
                }
                if (docModel.getWh() != null) {
                    String wh = docModel.getWh();
                    Checks.checkNotNull(wh);
                    if (wh.length() > 0) {
                        eventWrapper.element.add(new RRSSModel(6, docModel.getWh()));
                    }
                }
                if (docModel.getSp() != null) {
                    String sp = docModel.getSp();
                    Checks.checkNotNull(sp);
                    if (sp.length() > 0) {
                        eventWrapper.element.add(new RRSSModel(7, docModel.getSp()));
                    }
                }
                if (docModel.getPi() != null) {
                    String pi = docModel.getPi();
                    Checks.checkNotNull(pi);
                    if (pi.length() > 0) {
                        eventWrapper.element.add(new RRSSModel(8, docModel.getPi()));
                    }
                }
                if (docModel.getSn() != null) {
                    String sn = docModel.getSn();
                    Checks.checkNotNull(sn);
                    if (sn.length() > 0) {
                        eventWrapper.element.add(new RRSSModel(9, docModel.getSn()));
                    }
                }
                if (docModel.getWww() != null) {
                    String www = docModel.getWww();
                    Checks.checkNotNull(www);
                    if (www.length() > 0) {
                        eventWrapper.element.add(new RRSSModel(10, docModel.getWww()));
                    }
                }
                // Five columns, so all ten possible entries fill two rows; a new layout manager
                // and adapter are made on every bind of this type.
                docViewHolder.rrssList.setLayoutManager(new GridLayoutManager(getContext(), 5));
                docViewHolder.rrssList.setAdapter(new RrssAdapter(eventWrapper.element, new SocialLinkOpener(eventWrapper, this)));
                return;
            case 9:
                // The date string is shown exactly as the model gives it.
                docViewHolder.dateText.setVisibility(0);
                docViewHolder.dateText.setText(docModel.getDate());
                return;
            // Types 10 and 14 return with every widget hidden, the same as the default branch.
            case 10:
                return;
            case 11:
                docViewHolder.actionButton.setVisibility(0);
                // The fixed default label is replaced by the model text only when that text is
                // non-empty.
                docViewHolder.actionButton.setText("Accion");
                if (docModel.getText() != null) {
                    String text3 = docModel.getText();
                    Checks.checkNotNull(text3);
                    if (text3.length() > 0) {
                        docViewHolder.actionButton.setText(docModel.getText());
                    }
                }
                // DocClickListener is built here with the adapter first, unlike type 4, which
                // passes the model first.
                docViewHolder.actionButton.setOnClickListener(new DocClickListener(this, docModel));
                return;
            case 13:
                docViewHolder.htmlText.setVisibility(0);
                // 63 is Html.FROM_HTML_MODE_COMPACT; this two-argument form of fromHtml exists
                // from API 24.
                docViewHolder.htmlText.setText(Html.fromHtml(docModel.getText(), 63));
                return;
            case 14:
                return;
            case 15:
                docViewHolder.actionButton.setVisibility(0);
                docViewHolder.actionButton.setText("Solicita tu evento");
                // This listener receives only the adapter and no model.
                docViewHolder.actionButton.setOnClickListener(new ActionClickListener(this, 0));
                return;
            case 16:
                docViewHolder.actionButton.setVisibility(0);
                docViewHolder.actionButton.setText("@" + docModel.getFb());
                // The background is a fixed color parsed by Checks.parseColor, and the label is
                // "@" followed by the fb field.
                docViewHolder.actionButton.setBackgroundColor(Checks.parseColor("4267B2"));
                docViewHolder.actionButton.setOnClickListener(new DocLinkClickListener(docModel, this, 1));
                return;
            case 17:
                // Types 17, 18 and 19 each show exactly one spacer, small, standard or large, and
                // nothing else.
                docViewHolder.smallSpacer.setVisibility(0);
                return;
            case 18:
                docViewHolder.standardSpacer.setVisibility(0);
                return;
            case 19:
                docViewHolder.largeSpacer.setVisibility(0);
                return;
            case 20:
                // Big title text follows the same color and alignment rules as the title case.
                docViewHolder.bigTitleText.setVisibility(0);
                docViewHolder.bigTitleText.setText(docModel.getText());
                if (docModel.getColor() != null) {
                    String color3 = docModel.getColor();
                    Checks.checkNotNull(color3);
                    if (color3.length() <= 0) {
                        z = false;
                    }
                    if (z) {
                        docViewHolder.bigTitleText.setTextColor(Checks.parseColor(docModel.getColor()));
                    }
                }
                docViewHolder.bigTitleText.setGravity(3);
                if (docModel.getRight() != null) {
                    Boolean right3 = docModel.getRight();
                    Checks.checkNotNull(right3);
                    if (right3.booleanValue()) {
                        docViewHolder.bigTitleText.setGravity(5);
                        return;
                    }
                    return;
                }
                return;
            case 21:
                // Big text follows the same color and alignment rules as the title case.
                docViewHolder.bigText.setVisibility(0);
                docViewHolder.bigText.setText(docModel.getText());
                if (docModel.getColor() != null) {
                    String color4 = docModel.getColor();
                    Checks.checkNotNull(color4);
                    if (color4.length() <= 0) {
                        z = false;
                    }
                    if (z) {
                        docViewHolder.bigText.setTextColor(Checks.parseColor(docModel.getColor()));
                    }
                }
                docViewHolder.bigText.setGravity(3);
                if (docModel.getRight() != null) {
                    Boolean right4 = docModel.getRight();
                    Checks.checkNotNull(right4);
                    if (right4.booleanValue()) {
                        docViewHolder.bigText.setGravity(5);
                        return;
                    }
                    return;
                }
                return;
            case 22:
                docViewHolder.actionButton.setVisibility(0);
                // The label is the model text with no default; the 1 passed to
                // ContactClickListener differs from the 0 used by type 7.
                docViewHolder.actionButton.setText(docModel.getText());
                docViewHolder.actionButton.setOnClickListener(new ContactClickListener(docModel, this, 1));
                return;
            case 23:
                // The image is loaded into fullImage rather than into the image inside cardImage.
                docViewHolder.fullImage.setVisibility(0);
                AppUtils.loadImage(docModel.getImgLcl(), docModel.getImgURL(), getContext(), docViewHolder.fullImage);
                return;
            case 24:
                // Medium title text follows the same color and alignment rules as the title case.
                docViewHolder.mediumTitleText.setVisibility(0);
                docViewHolder.mediumTitleText.setText(docModel.getText());
                if (docModel.getColor() != null) {
                    String color5 = docModel.getColor();
                    Checks.checkNotNull(color5);
                    if (color5.length() <= 0) {
                        z = false;
                    }
                    if (z) {
                        docViewHolder.mediumTitleText.setTextColor(Checks.parseColor(docModel.getColor()));
                    }
                }
                docViewHolder.mediumTitleText.setGravity(3);
                if (docModel.getRight() != null) {
                    Boolean right5 = docModel.getRight();
                    Checks.checkNotNull(right5);
                    if (right5.booleanValue()) {
                        docViewHolder.mediumTitleText.setGravity(5);
                        return;
                    }
                    return;
                }
                return;
            case 25:
                docViewHolder.divider.setVisibility(0);
                return;
            // Types with no case here, such as 12, bind as an empty row.
            default:
                return;
        }
    }

    @Override
    public final int getItemCount() {
        return this.docs.size();
    }

    /**
     * Looks up each widget once per holder; every lookup is checked for null, so doc_item must
     * contain all 19 ids or building a holder fails.
     */
    public static final class DocViewHolder extends RecyclerView.ViewHolder {
        public final TextView bigText;
        public final TextView bigTitleText;
        public final TextView dateText;
        public final LinearLayout smallSpacer;
        public final TextView bodyText;
        public final Button actionButton;
        public final ImageView image;
        public final ImageView fullImage;
        public final LinearLayout largeSpacer;
        public final LinearLayout standardSpacer;
        public final LinearLayout socialCard;
        public final TextView htmlText;
        public final TextView titleText;
        public final TextView titleFillText;
        public final TextView mediumTitleText;
        public final TextView rrssTitle;
        public final ImageView divider;
        public final CardView cardImage;
        public final RecyclerView rrssList;

        public DocViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.cardimage);
            Checks.checkNotNullExpression(findViewById, "itemView.findViewById(R.id.cardimage)");
            this.cardImage = (CardView) findViewById;
            View findViewById2 = view.findViewById(R.id.image);
            Checks.checkNotNullExpression(findViewById2, "itemView.findViewById(R.id.image)");
            this.image = (ImageView) findViewById2;
            View findViewById3 = view.findViewById(R.id.imagfull);
            Checks.checkNotNullExpression(findViewById3, "itemView.findViewById(R.id.imagfull)");
            this.fullImage = (ImageView) findViewById3;
            View findViewById4 = view.findViewById(R.id.tv_title);
            Checks.checkNotNullExpression(findViewById4, "itemView.findViewById(R.id.tv_title)");
            this.titleText = (TextView) findViewById4;
            View findViewById5 = view.findViewById(R.id.tv_mediumtitle);
            Checks.checkNotNullExpression(findViewById5, "itemView.findViewById(R.id.tv_mediumtitle)");
            this.mediumTitleText = (TextView) findViewById5;
            View findViewById6 = view.findViewById(R.id.tv_titlefill);
            Checks.checkNotNullExpression(findViewById6, "itemView.findViewById(R.id.tv_titlefill)");
            this.titleFillText = (TextView) findViewById6;
            View findViewById7 = view.findViewById(R.id.tv_text);
            Checks.checkNotNullExpression(findViewById7, "itemView.findViewById(R.id.tv_text)");
            this.bodyText = (TextView) findViewById7;
            View findViewById8 = view.findViewById(R.id.tv_bigtitle);
            Checks.checkNotNullExpression(findViewById8, "itemView.findViewById(R.id.tv_bigtitle)");
            this.bigTitleText = (TextView) findViewById8;
            View findViewById9 = view.findViewById(R.id.tv_big);
            Checks.checkNotNullExpression(findViewById9, "itemView.findViewById(R.id.tv_big)");
            this.bigText = (TextView) findViewById9;
            View findViewById10 = view.findViewById(R.id.tv_html);
            Checks.checkNotNullExpression(findViewById10, "itemView.findViewById(R.id.tv_html)");
            this.htmlText = (TextView) findViewById10;
            View findViewById11 = view.findViewById(R.id.tv_date);
            Checks.checkNotNullExpression(findViewById11, "itemView.findViewById(R.id.tv_date)");
            this.dateText = (TextView) findViewById11;
            View findViewById12 = view.findViewById(R.id.btn);
            Checks.checkNotNullExpression(findViewById12, "itemView.findViewById(R.id.btn)");
            this.actionButton = (Button) findViewById12;
            View findViewById13 = view.findViewById(R.id.card_social);
            Checks.checkNotNullExpression(findViewById13, "itemView.findViewById(R.id.card_social)");
            this.socialCard = (LinearLayout) findViewById13;
            View findViewById14 = view.findViewById(R.id.sp_small);
            Checks.checkNotNullExpression(findViewById14, "itemView.findViewById(R.id.sp_small)");
            this.smallSpacer = (LinearLayout) findViewById14;
            View findViewById15 = view.findViewById(R.id.sp_standar);
            Checks.checkNotNullExpression(findViewById15, "itemView.findViewById(R.id.sp_standar)");
            this.standardSpacer = (LinearLayout) findViewById15;
            View findViewById16 = view.findViewById(R.id.sp_large);
            Checks.checkNotNullExpression(findViewById16, "itemView.findViewById(R.id.sp_large)");
            this.largeSpacer = (LinearLayout) findViewById16;
            View findViewById17 = view.findViewById(R.id.rv_rrss);
            Checks.checkNotNullExpression(findViewById17, "itemView.findViewById(R.id.rv_rrss)");
            this.rrssList = (RecyclerView) findViewById17;
            View findViewById18 = view.findViewById(R.id.tv_rrss);
            Checks.checkNotNullExpression(findViewById18, "itemView.findViewById(R.id.tv_rrss)");
            this.rrssTitle = (TextView) findViewById18;
            View findViewById19 = view.findViewById(R.id.line);
            Checks.checkNotNullExpression(findViewById19, "itemView.findViewById(R.id.line)");
            this.divider = (ImageView) findViewById19;
        }
    }
}
