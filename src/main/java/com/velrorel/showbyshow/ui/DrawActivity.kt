/*
 * Shows the chosen song and venue map beside four color swatches, and opens LightsActivity with
 * the tapped color. Each swatch's tag holds its index into colorsForDraw, so one onClick handler
 * serves all four. The song and map come from BackPresenter's static fields, which must be set
 * before this screen starts.
 */
package com.velrorel.showbyshow.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.velrorel.showbyshow.BackPresenter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.wowinnovations.concertslights.databinding.ActivityDrawBinding
import checks.Checks.parseColor
import androidx.appcompat.app.AppCompatActivity
import utils.AppUtils

class DrawActivity : AppCompatActivity(), View.OnClickListener {
    lateinit var backPresenter: BackPresenter
    lateinit var adRequest: AdRequest
    lateinit var binding: ActivityDrawBinding
    /**
     * Hex strings without a leading '#'. Swatch N (counting from 1) shows and sends the entry at
     * index N-1.
     */
    val colorsForDraw = arrayListOf("00FF01", "FFFFFF", "FE0000", "FF9417")
    companion object {
        const val DEFAULT_INDEX = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // adRequest is only assigned when BLACKB is set. The adView load below checks the same
        // flag, so the two checks must change together.
        if (BackPresenter.BLACKB) {
            MobileAds.initialize(this) {}
            adRequest = AdRequest.Builder().build()
        }

        backPresenter = BackPresenter.instance(this)

        val mainView = ActivityDrawBinding.inflate(layoutInflater)
        binding = mainView
        setContentView(binding.root)


        binding.run {
            if (BackPresenter.BLACKB)
                adView.loadAd(adRequest)
            arrowBack.setOnClickListener { finish() }
            // An empty map string skips the Glide load and leaves ivMap as laid out.
            if (BackPresenter.venueMapSelected!!.isNotEmpty()) Glide.with(this@DrawActivity)
                .load(BackPresenter.venueMapSelected!!)
                .into(ivMap)
            tvSong.text = BackPresenter.songSelected!!
            ivColor1.setBackgroundColor(parseColor(colorsForDraw[0]))
            ivColor1.tag = 0
            ivColor2.setBackgroundColor(parseColor(colorsForDraw[1]))
            ivColor2.tag = 1
            ivColor3.setBackgroundColor(parseColor(colorsForDraw[2]))
            ivColor3.tag = 2
            ivColor4.setBackgroundColor(parseColor(colorsForDraw[3]))
            ivColor4.tag = 3
            ivColor1.setOnClickListener(this@DrawActivity)
            ivColor2.setOnClickListener(this@DrawActivity)
            ivColor3.setOnClickListener(this@DrawActivity)
            ivColor4.setOnClickListener(this@DrawActivity)
        }
    }

    override fun onClick(view: View?) {
        AppUtils.lockClick(view!!)
        // The tag set in onCreate picks the color: tapping ivColor3 reads tag 2 and sends
        // colorsForDraw[2]. The song and isBoom are passed through unchanged.
        backPresenter.selectSong(BackPresenter.songSelected!!, colorsForDraw[view!!.tag as Int], arrayListOf(), "", BackPresenter.isBoom)
        startActivity(Intent(this, LightsActivity::class.java))
    }
}
