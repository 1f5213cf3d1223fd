/*
 * Each bind fills a reused holder with its banner's title and image and sets a new click listener
 * built from that holder and the banner. The holder keeps the callback, so nothing in this class
 * calls it directly.
 */
package banners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.TwoTargetClickListener
import com.velrorel.showbyshow.models.BannerModel
import com.wowinnovations.concertslights.R
import utils.AppUtils

/**
 * The home screen's banner carousel: one card per banner with its image and title. A tap goes
 * through TwoTargetClickListener kind 1 to onBannerClick with the tapped banner.
 */
class BannerAdapter(val onBannerClick: (BannerModel) -> Unit) : RecyclerView.Adapter<BannerAdapter.BannerHolder>() {
    /**
     * A plain property with no setter logic: whoever assigns a new list must also notify the
     * adapter, or the old rows stay on screen.
     */
    var items: List<BannerModel> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerHolder =
        BannerHolder(LayoutInflater.from(parent.context).inflate(R.layout.banner_item, parent, false), onBannerClick)

    override fun onBindViewHolder(holder: BannerHolder, position: Int) {
        val banner = items[position]
        holder.title.text = banner.title
        AppUtils.loadImage(banner.imgLcl, banner.img, holder.itemView.context, holder.image)
        // This is set on every bind because holders are reused for other positions; the new
        // listener carries this position's banner.
        holder.itemView.setOnClickListener(TwoTargetClickListener(holder, banner, 1))
    }

    override fun getItemCount(): Int = items.size

    class BannerHolder(view: View, @JvmField val onBannerClick: (BannerModel) -> Unit) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.img_banner)
        val title: TextView = view.findViewById(R.id.tv_banner)

        companion object {
            const val TYPE = 0
        }
    }
}
