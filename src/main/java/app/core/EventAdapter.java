/*
 * Binds a list of event models into list rows and wires each row's clicks to listener objects that
 * get the adapter, the model and the row position. `onCreateViewHolder` captures the parent
 * context, and `onBindViewHolder` then uses it to load images. Each bind first hides every
 * optional control, then shows the ones that suit the event's type and vote count. The last row
 * also shows an end marker.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrorel.showbyshow.models.EventModel;
import com.wowinnovations.concertslights.R;

import java.util.List;

import utils.AppUtils;

public final class EventAdapter extends RecyclerView.Adapter {

    /**
     * Drives the row count and every bind; `eventIds` is only held here for the click listeners to
     * reach.
     */
    public final List<EventModel> events;
    public final List<String> eventIds;
    public final EventActionListener listener;
    /**
     * Set on the first `onCreateViewHolder`; binding before any holder exists reaches the
     * uninitialized-property failure.
     */
    public Context context;

    public EventAdapter(List<EventModel> events, List<String> eventIds, EventActionListener listener) {
        checks.Checks.checkNotNullParameter(events, "mList");
        checks.Checks.checkNotNullParameter(eventIds, "idList");
        this.events = events;
        this.eventIds = eventIds;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return events.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        checks.Checks.checkNotNullParameter(parent, "parent");
        // Passing false for attachToRoot leaves attaching the row to the list, which adds it
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_item, parent, false);
        Context context = parent.getContext();
        checks.Checks.checkNotNullExpressionValue(context, "parent.context");
        this.context = context;
        checks.Checks.checkNotNullExpressionValue(view, "view");
        return new EventViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int position) {
        EventViewHolder holder = (EventViewHolder) recyclerViewHolder;
        EventModel model = events.get(position);
        String img = model.getImg();
        Context context = this.context;
        if (context == null) {
            checks.Checks.throwUninitialized("context");
            throw null;
        }
        AppUtils.loadImage(null, img, context, holder.image);
        // Mode 0 of the click listener selects event behaviour; the mask adapter uses the same
        // class with mode 1.
        holder.itemView.setOnClickListener(new EventMaskClickListener(this, model, position, 0));
        holder.voteButton.setOnClickListener(new EventTapListener(this, model, position));
        holder.readyButton.setOnClickListener(new EventTapListener(this, model, position));
        holder.eventTitle.setText(model.getEventDesc());
        holder.date.setText(model.getDate() + " | " + model.getVenue());
        holder.tour.setText(model.getTour());
        // Holders are recycled, so every optional view is reset to gone first; otherwise controls
        // shown for an earlier event would stay visible on this row.
        holder.readyButton.setVisibility(View.GONE);
        holder.votesLegend.setVisibility(View.GONE);
        holder.votesButton.setVisibility(View.GONE);
        holder.voteButton.setVisibility(View.GONE);
        holder.endMarker.setVisibility(View.GONE);
        // Type 2 shows only the vote button. A null or any other type shows the ready button, plus
        // the vote legend and count when votes are present.
        Integer type = model.getType();
        if (type != null && type == 2) {
            holder.voteButton.setVisibility(View.VISIBLE);
        } else {
            holder.readyButton.setVisibility(View.VISIBLE);
            if (model.getVotes() != null) {
                holder.votesLegend.setVisibility(View.VISIBLE);
                holder.votesButton.setVisibility(View.VISIBLE);
                Long votes = model.getVotes();
                checks.Checks.checkNotNull(votes);
                // Counts below 1000 are shown as is. Larger counts use whole thousands by integer
                // division: 1000 shows "+1k" and 15500 shows "+15k".
                if (votes < 1000) {
                    holder.votesButton.setText(String.valueOf(model.getVotes()));
                } else {
                    Long votes2 = model.getVotes();
                    checks.Checks.checkNotNull(votes2);
                    holder.votesButton.setText("+" + ((int) (votes2 / 1000)) + "k");
                }
            }
        }
        // Only the final position shows the end marker, and the reset above hides it again when
        // the holder is reused for another row.
        if (position == events.size() - 1) {
            holder.endMarker.setVisibility(View.VISIBLE);
        }
    }

    public static final class EventViewHolder extends RecyclerView.ViewHolder {
        public final TextView eventTitle;
        public final TextView tour;
        public final TextView date;
        public final Button voteButton;
        public final ImageView endMarker;
        public final Button votesButton;
        public final Button readyButton;
        public final ImageView image;
        public final TextView votesLegend;

        /**
         * Looks up every child view once so that binding does no searches; a missing id fails the
         * matching not-null check here.
         */
        public EventViewHolder(View view) {
            super(view);

            View findViewById = view.findViewById(R.id.imageview);
            checks.Checks.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.imageview)");
            this.image = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.tv_event);
            checks.Checks.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.tv_event)");
            this.eventTitle = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.tv_tour);
            checks.Checks.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.tv_tour)");
            this.tour = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.tv_date);
            checks.Checks.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.tv_date)");
            this.date = (TextView) findViewById4;
            View findViewById5 = view.findViewById(R.id.btn_ready);
            checks.Checks.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.btn_ready)");
            this.readyButton = (Button) findViewById5;
            View findViewById6 = view.findViewById(R.id.btn_vote);
            checks.Checks.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.id.btn_vote)");
            this.voteButton = (Button) findViewById6;
            View findViewById7 = view.findViewById(R.id.tv_votes_legend);
            checks.Checks.checkNotNullExpressionValue(findViewById7, "itemView.findViewById(R.id.tv_votes_legend)");
            this.votesLegend = (TextView) findViewById7;
            View findViewById8 = view.findViewById(R.id.btn_votes);
            checks.Checks.checkNotNullExpressionValue(findViewById8, "itemView.findViewById(R.id.btn_votes)");
            this.votesButton = (Button) findViewById8;
            View findViewById9 = view.findViewById(R.id.dummy);
            checks.Checks.checkNotNullExpressionValue(findViewById9, "itemView.findViewById(R.id.dummy)");
            this.endMarker = (ImageView) findViewById9;
        }
    }
}
