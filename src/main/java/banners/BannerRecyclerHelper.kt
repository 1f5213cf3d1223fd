/*
 * Each frame, this decoration reads the adapter's count and the linear layout manager's visible
 * position, then paints a centred row of dots.
 */
package banners

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Page dots drawn over the bottom of the home banner carousel: one per banner, the banner in
 * view drawn solid.
 */
class BannerRecyclerHelper(context: Context) : RecyclerView.ItemDecoration() {
    private val density = context.resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount ?: return
        val manager = parent.layoutManager as? LinearLayoutManager ?: return
        var current = manager.findFirstCompletelyVisibleItemPosition()
        // Mid-swipe no item is fully visible, so the first partly visible one is marked instead;
        // an empty list leaves -1, and then no dot is solid.
        if (current < 0) current = manager.findFirstVisibleItemPosition()
        val step = 12 * density
        // This centres the row: with density 2, 3 items and width 400, the step is 24 and the dots
        // fall at 176, 200 and 224.
        var x = (parent.width - step * (count - 1)) / 2f
        val y = parent.height - 10 * density
        for (i in 0 until count) {
            paint.color = if (i == current) Color.WHITE else Color.argb(128, 255, 255, 255)
            c.drawCircle(x, y, 3 * density, paint)
            x += step
        }
    }
}
