/*
 * Builds a DocAdapter over BackPresenter.article with this activity as its DocActionListener, so
 * block actions come back to onAction. onAction turns an action code into an article id and asks
 * BackPresenter to load it. Once the load succeeds, it refreshes the same list and scrolls it to
 * the top.
 */
package com.velrorel.showbyshow.ui

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DocActionListener
import app.core.CollectionNames
import app.core.DocAdapter
import app.handlers.ClickHandler
import app.handlers.DocsAdsInitListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.velrorel.showbyshow.BackPresenter
import com.wowinnovations.concertslights.R

/**
 * Shows the article last loaded into BackPresenter.article, block by block, with a back button.
 */
class DocsActivity : AppCompatActivity(), DocActionListener {
    /**
     * Set in onCreate; onAction reads it, including from inside the load callbacks.
     */
    lateinit var list: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_docs)
        // The banner ad shows only when BLACKB is set, as on the other screens.
        if (BackPresenter.BLACKB) {
            MobileAds.initialize(this, DocsAdsInitListener.INSTANCE)
            val adView = findViewById<AdView>(R.id.ad_view)
            adView.visibility = View.VISIBLE
            // The ad is requested right after initialize, without waiting for its completion
            // listener.
            adView.loadAd(AdRequest.Builder().build())
        }
        findViewById<View>(R.id.btn_back).setOnClickListener(ClickHandler(this, 0))
        list = findViewById(R.id.rv_docs)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = DocAdapter(BackPresenter.article, this)
    }

    /**
     * A type-11 block's action code names another article: the seeded articles link 101 to
     * "tutorial", 102 to "vote" and 100 to "agrega". It is loaded into the same list.
     */
    override fun onAction(action: Int?) {
        // A null action or an unmapped code such as 103 returns without loading, and the shown
        // article stays as it is.
        val docId = articleActions[action] ?: return
        BackPresenter.instance(this).loadArticle(docId, object : BackPresenter.Companion.ArticleCallback {
            override fun onSuccess() {
                list.adapter!!.notifyDataSetChanged()
                // Without this, the new article would open at the old scroll offset.
                list.scrollToPosition(0)
            }

            override fun onFailure() {
                Toast.makeText(this@DocsActivity, "Ocurrió un error, intenta de nuevo", Toast.LENGTH_SHORT).show()
            }
        }, CollectionNames.bannerSource)
        // loadArticle empties the shared list at once; the adapter is told before the next layout.
        list.adapter!!.notifyDataSetChanged()
    }

    companion object {
        const val DEFAULT_CODE = 0
        /**
         * Adding an entry here is all onAction needs in order to follow a new link code.
         */
        val articleActions = mapOf(100 to "agrega", 101 to "tutorial", 102 to "vote")
    }
}
