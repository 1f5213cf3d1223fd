/*
 * Routes each click to one of five screen actions, chosen by the type number given at
 * construction, and casts the two untyped constructor objects to the classes that branch expects.
 * A wrong pairing of type and objects fails with a ClassCastException at click time, not when the
 * listener is built. Type 0 sends a network link to the adapter's listener, type 1 handles the
 * mask dialog, and type 2 loads an event's fan document. Type 3 starts the lights flash, and every
 * other value sends a support message.
 */
package app.core

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import app.databinding.DialogBinding
import app.databinding.LightsBinding
import app.databinding.SupportBinding
import app.handlers.ActivityClickListener
import app.handlers.AdLoadCallback
import app.handlers.AnimatorUpdateHandler
import app.handlers.EventDocsCallback
import app.handlers.MasksFragment
import utils.AppUtils
import com.velrorel.showbyshow.BackPresenter
import com.velrorel.showbyshow.models.EventModel
import com.velrorel.showbyshow.models.NetModel
import com.velrorel.showbyshow.ui.EventActivity
import com.velrorel.showbyshow.ui.LightsActivity
import com.velrorel.showbyshow.ui.SupportActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.wowinnovations.concertslights.R
import kotlin.jvm.internal.Ref

// type selects which screen the click belongs to; t and v are that screen's objects
class ClickListener(private val t:Any, private val v:Any, private val type:Int):View.OnClickListener {
    override fun onClick(it: View) {
        // Type 0 forwards the network's link. The !! throws if the NetModel has no link.
        if (type == 0) {
            val a = t as NetsAdapter
            val n = v as NetModel
            AppUtils.lockClick(it)
            a.listener.onValue(n.link!!)
        }
        else if (type == 1) {
            val d = t as DialogBinding
            val dialog = v as MasksFragment
            // BLACKTHEME is the shared flag that ConfigLoadListener copies from the remote
            // config's androidBlack. When it is false, the mask goes straight to the user's list
            // with no ad.
            if (BackPresenter.BLACKTHEME) {
                d.spinner.visibility = View.VISIBLE
                d.content.visibility = View.INVISIBLE
                // An interstitial load starts only while the dialog's pickerState is null. In both
                // cases the spinner replaces the content first.
                if (dialog.pickerState == null) {
                    val request = AdRequest.Builder().build()
                    InterstitialAd.load(dialog.requireContext(),dialog.getString(R.string.inter_id),request,AdLoadCallback(dialog))
                }
                // The waiting dialog shows, and a second later the loaded ad.
                ActivityClickListener(dialog, 1).onClick(it)
            }
            else {
                dialog.moveMaskToMine()
            }
        }
        else if (type == 2) {
            val e = t as EventActivity
            val wrap = v as Ref.ObjectRef<EventModel>

            // A blank dialog shows while the fan project document loads; EventDocsCallback gets
            // the activity and the same event wrapper.
            e.dialogHelper.showBlank()
            e.backPresenter.loadArticle(wrap.element.fanproject,EventDocsCallback(e as EventActivity,wrap),CollectionNames.ADOC_FAN)
        }
        else if (type == 3) {
            val d = t as LightsBinding
            val l = v as LightsActivity

            AppUtils.lockClick(it)
            d.flash.visibility = View.VISIBLE
            val binding = l.binding
            // The scale runs from 1 to 30 over 600 ms, then reverses once. That is 1200 ms in
            // total, so the delayed post shows the track just as the flash ends.
            val valueAnimator = ValueAnimator.ofFloat(1F, 30F)
            valueAnimator.duration = 600
            valueAnimator.addUpdateListener(AnimatorUpdateHandler(binding,0))
            valueAnimator.repeatCount = 1
            valueAnimator.repeatMode = ValueAnimator.REVERSE
            valueAnimator.start()
            Handler().postDelayed({ binding.track.visibility = View.VISIBLE }, 1200)
            // The remaining steps stop playback, darken the screen and make it clickable, hide and
            // dim the controls, and set the frame delay to 5 ms.
            l.stopped = true
            d.screen.setBackgroundColor(l.resources.getColor(R.color.black))
            d.screen.isClickable = true
            d.controls.visibility = View.INVISIBLE
            d.progress.progress = 2
            l.frameDelay = 5L
            l.dimControls()
            d.dimmer.alpha = 0.7F
            d.panel.visibility = View.VISIBLE
        }
        else{
            val d = t as SupportBinding
            val s = v as SupportActivity
            // Only non-empty text is sent. Empty input shows a toast and leaves the list as it is.
            if (d.etMoment.text.isNotEmpty()) {
                val imm = s.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(d.root.windowToken, 0)
                // The keyboard is hidden, the text is appended to the activity's message list, and
                // the field is cleared before the adapter is told to redraw everything.
                s.messages.add(d.etMoment.text.toString())
                d.etMoment.setText("")
                s.adapter.notifyDataSetChanged()
            }
            else {
                Toast.makeText(s,"Escribe algo we",Toast.LENGTH_SHORT).show()
            }
        }
    }
}
