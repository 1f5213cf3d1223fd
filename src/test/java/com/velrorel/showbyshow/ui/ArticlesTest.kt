/*
 * Covers the articles screen from opening to taps. The shared backend holds a home document, one
 * banner and articles whose blocks use many block types. Each test reaches DocsActivity by a
 * banner tap, a launch extra, the FBR-IMAGE broadcast or a direct download. Helpers collect the
 * intents a screen started, flatten the laid-out list into its views and pick out visible texts
 * and buttons. A test can therefore check both what a block shows and what tapping it starts.
 * network() switches the shadowed connection for the offline case.
 */
package com.velrorel.showbyshow.ui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.velrorel.showbyshow.BackPresenter
import com.velrorel.showbyshow.TestData
import com.velrorel.showbyshow.models.Initials
import com.wowinnovations.concertslights.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** Articles: opened from a banner tap, a launch extra or the broadcast, shown block by block. */
@RunWith(RobolectricTestRunner::class)
class ArticlesTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    /**
     * Each block's type number decides how it is shown; the labels the tests expect, such as
     * Visitar sitio for the type 5 link, come from the screen rather than from this data.
     */
    private val backend = "{" + TestData.home(1, 1, false) + "," +
        "'app/mx/banners/b1': {'id': 'art1', 'title': 'Primer articulo', 'img': 'DEFAULTb_tuto', 'priority': 1}," +
        "'app/mx/articles/art1': {'blocks': [" +
        "{'type': 20, 'text': 'Titulo grande'}," +
        "{'type': 3, 'text': 'Texto del articulo'}," +
        "{'type': 1, 'imgLcl': 'DEFAULTpaul01', 'imgURL': ''}," +
        "{'type': 5, 'www': 'https://sitio.example/'}," +
        "{'type': 4, 'text': 'Video', 'yt': 'https://video.example/v'}," +
        "{'type': 6, 'ig': 'cuenta'}," +
        "{'type': 7, 'location': 'Foro Sol'}," +
        "{'type': 16, 'fb': 'pagina'}," +
        "{'type': 15}," +
        "{'type': 22, 'text': 'Escribenos', 'email': 'a@b.example', 'subject': 'Hola', 'body': '--'}," +
        "{'type': 8, 'text': 'Redes', 'ig': 'cuenta'}," +
        "{'type': 11, 'action': 102, 'text': 'Como votar'}" +
        "]}," +
        "'app/mx/articles/vote': {'blocks': [{'type': 2, 'text': 'Vota en linea'}]}," +
        "'app/mx/articles/art2': {'blocks': [{'type': 7, 'location': 'Calle 5 #12 & Av. Sol'}]}," +
        "'app/mx/fanprojects/fp1': {'blocks': [{'type': 2, 'text': 'Proyecto fan'}]}" +
        "}"

    private fun network(online: Boolean) {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // Offline means a capabilities object with no transport type, while the active network
        // itself is kept.
        if (online) shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @Before
    fun setUp() {
        TestData.firestore(backend)
        // BackPresenter's and Initials' stores are lazies that keep the context of the test that
        // first used them: bind both in the same test, then start from an empty cache again.
        Initials.instance(context)
        BackPresenter.ss.preferences.edit().clear().commit()
        network(true)
    }

    /** The intents a screen started, oldest first. */
    private fun started(activity: android.app.Activity): List<Intent> {
        val list = ArrayList<Intent>()
        // Drains the shadow's queue, so a second call returns only intents started since the
        // first; tests call it once to discard the intents from launching.
        while (true) list.add(shadowOf(activity).nextStartedActivity ?: return list)
    }

    /**
     * Only DocsActivity intents count. Other intents from the same screen are dropped, and null
     * means none was started.
     */
    private fun docsIntent(activity: android.app.Activity): Intent? =
        started(activity).firstOrNull { it.component?.className == DocsActivity::class.java.name }

    /**
     * Depth-first, parent before its children, with the root included.
     */
    private fun views(root: View): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

    /**
     * Lays the list out first so each row is a child; isShown also drops text inside hidden
     * parents.
     */
    private fun texts(docs: DocsActivity): List<String> =
        views(TestData.laidOut(docs.findViewById(R.id.rv_docs))).filter { it is TextView && it.visibility == View.VISIBLE && it.isShown }
            .map { (it as TextView).text.toString() }

    private fun button(docs: DocsActivity, text: String): Button =
        views(TestData.laidOut(docs.findViewById(R.id.rv_docs))).first { it is Button && it.visibility == View.VISIBLE && (it as Button).text.toString() == text } as Button

    private fun openDocs(intent: Intent): DocsActivity = Robolectric.buildActivity(DocsActivity::class.java, intent).setup().get()

    /** Downloads the article, then opens the documents screen on it. */
    private fun downloaded(id: String): DocsActivity {
        // The callbacks are empty because the test reads the result from the screen. idle lets the
        // load finish, and a screen opened without extras then shows this article.
        BackPresenter.instance(context).loadArticle(id, object : BackPresenter.Companion.ArticleCallback {
            override fun onSuccess() {}
            override fun onFailure() {}
        }, "articles")
        TestData.idle()
        return openDocs(Intent(context, DocsActivity::class.java))
    }

    @Test
    fun bannerTapOpensItsArticleBlockByBlock() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestData.idle()
        // Discards the intents started while launching, so docsIntent later sees only those from
        // the banner tap.
        started(main)
        val banners = TestData.laidOut(main.findViewById(R.id.rv_auto))
        // The data holds one banner, b1, whose image is a packaged drawable name.
        assertEquals(1, banners.adapter!!.itemCount)
        assertEquals("Primer articulo", (banners.getChildAt(0).findViewById<TextView>(R.id.tv_banner)).text.toString())
        banners.getChildAt(0).performClick()
        TestData.idle()

        val docs = openDocs(docsIntent(main)!!)
        val shown = texts(docs)
        // The failure message lists everything shown, so a missing label can be found in it.
        assertTrue(shown.toString(), shown.containsAll(listOf("Titulo grande", "Texto del articulo", "Visitar sitio", " Video",
            "@cuenta", "¿Cómo llegar ahí?", "@pagina", "Solicita tu evento", "Escribenos", "Redes", "Como votar")))
        // The downloaded article is cached under its id.
        assertTrue(BackPresenter.ss.getString("art1").contains("Titulo grande"))

        button(docs, "Visitar sitio").performClick()
        // single() fails if the tap started no intent or more than one.
        val web = started(docs).single()
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals("https://sitio.example/", web.dataString)
    }

    @Test
    fun eachBlockButtonStartsWhatItNames() {
        val docs = downloaded("art1")
        fun tap(text: String): Intent { button(docs, text).performClick(); return started(docs).single() }
        assertEquals("https://video.example/v", tap(" Video").dataString)
        // The profile block opens the app-style Instagram address, while the social card below
        // opens the web one.
        assertEquals("http://instagram.com/_u/cuenta", tap("@cuenta").dataString)
        // The location's space is encoded by hand here because the map URI keeps it unencoded.
        assertEquals("http://maps.google.com/maps?daddr=Foro%20Sol", tap("¿Cómo llegar ahí?").data.toString().replace(" ", "%20"))
        assertEquals("https://www.facebook.com/pagina", tap("@pagina").dataString)
        assertEquals(SupportActivity::class.java.name, tap("Solicita tu evento").component!!.className)
        val mail = tap("Escribenos")
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:a@b.example?&subject=Hola&body=--", mail.dataString)
        // The social card: one icon per network; a tap opens its page.
        val icons = views(TestData.laidOut(docs.findViewById(R.id.rv_docs))).first { it.id == R.id.rv_rrss && it.isShown } as RecyclerView
        // The first icon comes from the type 8 block's ig field.
        icons.getChildAt(0).performClick()
        assertEquals("https://www.instagram.com/cuenta", started(docs).single().dataString)
        // An action block opens the article its code names (102: "vote") in the same list.
        button(docs, "Como votar").performClick()
        // Lets the named article load before the list is read again.
        TestData.idle()
        assertTrue(texts(docs).contains("Vota en linea"))
        // The back button closes the screen.
        docs.findViewById<View>(R.id.btn_back).performClick()
        assertTrue(docs.isFinishing)
    }

    @Test
    fun directionsKeepAHashAndAnAmpersandInTheLocation() {
        val docs = downloaded("art2")
        button(docs, "¿Cómo llegar ahí?").performClick()
        // Reading daddr back decodes the query parameter, so this passes only if the hash and
        // ampersand were encoded when the URI was built. Unencoded, a hash would start a fragment
        // and an ampersand would start a new parameter.
        assertEquals("Calle 5 #12 & Av. Sol", started(docs).single().data!!.getQueryParameter("daddr"))
    }

    @Test
    fun launchExtraOpensTheArticle() {
        // The banner extra holds an article id that MainActivity loads on launch before starting
        // DocsActivity.
        val intent = Intent(context, MainActivity::class.java).putExtra("banner", "art1")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        TestData.idle()
        assertTrue(texts(openDocs(docsIntent(main)!!)).contains("Titulo grande"))
    }

    @Test
    fun broadcastOpensTheFanProjectArticle() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestData.idle()
        started(main)
        // setPackage limits delivery to this app's own receivers.
        context.sendBroadcast(Intent("FBR-IMAGE").putExtra("fanproject", "fp1").setPackage(context.packageName))
        TestData.idle()
        assertTrue(texts(openDocs(docsIntent(main)!!)).contains("Proyecto fan"))
    }

    @Test
    fun unknownArticleShowsTheFailureToast() {
        // No document exists for this id, so the load fails: no DocsActivity intent is started,
        // and the generic error toast is shown.
        val intent = Intent(context, MainActivity::class.java).putExtra("banner", "no_existe")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        TestData.idle()
        assertNull(docsIntent(main))
        assertEquals("Ocurrió un error, intenta de nuevo", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun seededArticlesOpenOfflineFromTheCache() {
        // With empty data and a cleared cache, only articles the app puts in its cache on first
        // launch can open.
        TestData.firestore("{}")
        Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestData.idle()
        // The connection drops after launch, so every load below must be answered from the cache.
        network(false)
        for (id in listOf("idea", "tutorial", "agrega", "vote")) {
            var loaded = false
            BackPresenter.instance(context).loadArticle(id, object : BackPresenter.Companion.ArticleCallback {
                override fun onSuccess() { loaded = true }
                override fun onFailure() {}
            }, "articles")
            TestData.idle()
            // id is the failure message, naming the article that did not load.
            assertTrue(id, loaded && BackPresenter.article.isNotEmpty())
        }
        // Opened without extras, the screen shows the last loaded article, vote, whose cached text
        // is checked.
        val docs = openDocs(Intent(context, DocsActivity::class.java))
        assertTrue(texts(docs).contains("Vota por el color"))
    }
}
