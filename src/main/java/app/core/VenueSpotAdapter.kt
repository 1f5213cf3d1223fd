/*
 * Supplies the views for a ListView-style list of venue spots. Each row shows one text field, and
 * mode picks it: row in mode 2, number in mode 3, label otherwise. A recycled row keeps its holder
 * in the view tag, so each row is inflated only once.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.velrorel.showbyshow.models.VenueSpotModel
import com.wowinnovations.concertslights.R

class VenueSpotAdapter(context: Context, val mode: Int, var items: ArrayList<VenueSpotModel>) : BaseAdapter() {
    class ItemHolder(row: View) {
        val label: TextView = row.findViewById<View>(R.id.tv_label) as TextView
    }

    /**
     * Obtained once from the constructor's context and reused for every new row.
     */
    val inflater:LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ItemHolder
        // Only new rows are inflated. A recycled row must carry an ItemHolder tag, or the cast
        // fails.
        if (convertView == null) {
            view = inflater.inflate(R.layout.venuespot_item, parent, false)
            holder = ItemHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ItemHolder
        }
        // The label is the default for every mode other than 2 and 3.
        holder.label.text =  items[position].label
        // Mode 2 shows the row, mode 3 the seat number
        if (mode == 2) {
            holder.label.text =  items[position].row
        }
        else if (mode == 3) {
            holder.label.text =  items[position].number
        }
        return view
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        // Ids are positions, so they change when items is replaced or reordered.
        return position.toLong()
    }
}
