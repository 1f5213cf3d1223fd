/*
 * Runs the home screen, which shows a banner carousel and a list of events sorted by priority.
 * Cached events appear first, and loadData then reads the home document while a 5-second timeout
 * task runs alongside; both report through one HomeCallback that fills banners, replaces events,
 * requests an ad or asks for an update. Tapping an event calls selectEvent and then loadSongs, and
 * EventActivity opens only when at least one section comes back. The lights icon takes a stored or
 * remotely fetched color plus a mask image. A broadcast receiver registered in onCreate and
 * removed in onDestroy can trigger reloads or open documents.
 */
package com.velrorel.showbyshow.ui

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import banners.BannerAdapter
import banners.BannerRecyclerHelper
import app.core.ActionClickListener
import app.core.CollectionNames as AppKeys
import app.core.EventActionListener
import app.core.EventAdapter
import app.core.VenueFetchCallback as HomeFailureListener
import app.core.ConfigLoadListener as HomeSuccessListener
import app.core.CallbackRunnable as HomeTimeoutTask
import app.core.LoadingDialog
import app.databinding.ActivityMainBinding
import utils.log
import app.handlers.ClickHandler
import app.handlers.ConfirmDialog
import app.handlers.DualCallback
import app.handlers.MainClickListener
import app.handlers.MultiCallback
import com.velrorel.showbyshow.BackPresenter
import com.velrorel.showbyshow.models.BannerModel
import com.velrorel.showbyshow.models.BannersModel
import com.velrorel.showbyshow.models.ColorsModel
import com.velrorel.showbyshow.models.EventModel
import com.velrorel.showbyshow.models.EventsModel
import com.velrorel.showbyshow.models.SongModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.wowinnovations.concertslights.R
import androidx.appcompat.app.AppCompatActivity
import kotlin.jvm.internal.Ref.BooleanRef
import utils.PreferenceEditor
import checks.Checks.parseColor as colorStr
import checks.Checks.getCurrentMask as readMaskOnline
import checks.Checks.loadMaskImage
import java.util.UUID

class MainActivity : AppCompatActivity() {


    /**
     * Assigned in onCreate before any callback is set up, so every listener below can read views
     * through it.
     */
    lateinit var binding: ActivityMainBinding
    lateinit var backPresenter: BackPresenter
    /**
     * Built over the same events and eventIds list objects that showEvents edits in place, so
     * those lists must never be replaced.
     */
    lateinit var eventsAdapter: EventAdapter
    lateinit var adRequest: AdRequest
    /**
     * Ensures the banner ad is requested at most once per activity instance, even if onNoData
     * fires again.
     */
    var adLoaded: Boolean = false
    /**
     * Assigned in onCreate because the Activity Result API requires registration before the
     * activity reaches STARTED.
     */
    lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    /**
     * Created on first use, which is the first onBanners call; it keeps receiving the shared
     * banners list.
     */
    val bannerHolder by lazy { BannerAdapter(BannerItemHandler(this)) }
    val loadingDialog by lazy { LoadingDialog(this) }
    val notificationManager by lazy { getSystemService(NOTIFICATION_SERVICE) as NotificationManager }
    val prefs by lazy { PreferenceEditor(context = this) }
    /**
     * Holds a color string for colorStr. An empty value means no stored choice, which makes
     * loadColor fetch colors remotely.
     */
    var selectedColor: String = ""
    val banners = ArrayList<BannerModel>()
    /**
     * events and eventIds are parallel lists: the id at index i belongs to the event at index i,
     * and showEvents keeps them aligned.
     */
    val events = ArrayList<EventModel>()
    val eventIds = ArrayList<String>()

    /**
     * Rebuilds both lists from the map in model.events, with the key as id and the value as event,
     * then reorders them by priority. model.events must not be null, because the !! operator would
     * throw.
     */
    fun showEvents(model: EventsModel) {
        events.clear()
        eventIds.clear()
        model.events!!.forEach { (key, value) ->
            events.add(value)
            eventIds.add(key)
        }

        // sortedWith returns a new list and leaves events in map order, so the loop below can
        // still find each event's original index.
        val orderedList = events.sortedWith(PriorityComparator())
        val orderedIds = ArrayList<String>()
        // Maps each sorted event back to its id by equality. Example: events [B(priority 2),
        // A(priority 1)] with ids [b, a] sort to [A, B]; A is found at index 1 and gives "a", B at
        // index 0 gives "b", so the ids become [a, b].
        orderedList.forEach { item ->
            for (i in 0 until events.size) {
                if (item == events[i]) {
                    orderedIds.add(eventIds[i])
                }
            }
        }
        // Both lists are cleared and refilled rather than reassigned, because the adapter holds
        // these exact objects.
        eventIds.clear()
        eventIds.addAll(orderedIds)
        events.clear()
        events.addAll(orderedList)
        eventsAdapter.notifyDataSetChanged()
        // Reverses what loadData(true) did: the list comes back and the events spinner goes away.
        binding.recyclerview.visibility = View.VISIBLE
        binding.progressEvents.visibility = View.GONE
    }


    /**
     * Uses the "color" preference if it is set. Otherwise it fetches the color list and takes the
     * hex of the first entry. If that fetch fails, selectedColor stays empty and applyColor is
     * never called.
     */
    fun loadColor() {
        selectedColor = prefs.getString("color")
        if (selectedColor.isEmpty()) {
            backPresenter.loadColors(object : BackPresenter.Companion.ColorsCallback {
                override fun onFailure() {

                }

                override fun onSuccess(model: ColorsModel) {
                    selectedColor = model.colors!![0].hex!!
                    applyColor()
                }
            })
        } else {
            applyColor()
        }
    }

    /**
     * Order matters here: the receiver is registered, then the binding is inflated, backPresenter
     * is created, preferences are reset, the adapter is built, cached events are shown, and only
     * after that does the network load start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // RECEIVER_NOT_EXPORTED keeps other apps from sending "FBR-IMAGE" broadcasts to
        // notificationReceiver.
        ContextCompat.registerReceiver(
            this,
            notificationReceiver,
            IntentFilter("FBR-IMAGE"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        MobileAds.initialize(this) { }
        val view: View = layoutInflater.inflate(R.layout.activity_main, null, false)
        binding = ActivityMainBinding.bind(view)
        setContentView(binding.root)
        // Must be assigned before readEvents, loadColor and loadData below, since all of them go
        // through backPresenter.
        backPresenter = BackPresenter.instance(context = this)
        // One-time reset of the stored preferences
        try {
            if (!BackPresenter.ss.preferences.getBoolean("vTorch", false)) {
                BackPresenter.ss.preferences.edit().clear().apply()
                BackPresenter.ss.editor().putBoolean("vTorch", true)
                // commit writes synchronously, unlike the asynchronous apply used for the clear
                // just above.
                BackPresenter.ss.editor().commit()
            }
        } catch (e: Exception) {
            // Any failure during the reset is only logged, so startup continues with whatever
            // preferences remain.
            Log.i("LOG", "e: $e")
        }

        eventsAdapter = EventAdapter(events, eventIds, object : EventActionListener {
            // Shows a blank loading dialog, selects the event, then loads its songs. Only a result
            // with at least one section opens EventActivity; no data, an empty result or zero
            // sections all fall back to a background reload of the home screen.
            override fun onEventSelected(model: EventModel, eventId: String) {
                "Open $eventId".log()
                loadingDialog.showBlank()
                backPresenter.selectEvent(eventId, object : BackPresenter.Companion.EventCallback {
                    override fun onSuccess() {
                        backPresenter.loadSongs(object : BackPresenter.Companion.SongsCallback {
                            override fun onNoData() {
                                loadingDialog.dismissAfter(1)
                                binding.refresh.isRefreshing = false
                                // loadData(true) hides the banners and the list and shows the
                                // events spinner until fresh data arrive.
                                loadData(true)
                            }

                            override fun onEmpty() {
                                loadingDialog.dismissAfter(1)
                                binding.refresh.isRefreshing = false
                                loadData(true)
                            }

                            override fun onSongsLoaded(
                                sections: ArrayList<HashMap<String, Any>>,
                                songs: ArrayList<HashMap<String, Any>>,
                            ) {
                                loadingDialog.dismissAfter(1)
                                if (sections.isNotEmpty()) {
                                    // The result comes back through onActivityResult, which
                                    // reloads the color whatever the request code or result.
                                    startActivityForResult(
                                        Intent(
                                            this@MainActivity,
                                            EventActivity::class.java
                                        ), 9
                                    )
                                } else {
                                    loadData(true)
                                }
                            }

                        })
                    }

                    // A failed selection only closes the dialog; the user sees no message.
                    override fun onFailure() {
                        loadingDialog.dismissAfter(1)
                    }
                })
            }
        })
        // Shows cached events right away, so the list is filled before the network result replaces
        // it.
        showEvents(backPresenter.readEvents())

        binding.icLights.setColorFilter(colorStr("000000"))

        loadColor()

        binding.fab.setOnClickListener(
            ActionClickListener(
            this, 6
        ))
        binding.btnAbout.setOnClickListener(MainClickListener(
            this, 0
        ))
        binding.btnReload.setOnClickListener(
            ClickHandler(
            this, 4
        ))


        // Passing false keeps the current list and banners visible while the home document loads.
        loadData(false)
        binding.recyclerview.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerview.adapter = eventsAdapter


        binding.refresh.setOnRefreshListener(
            DualCallback(binding,
            this
        )
        )

        requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), MultiCallback(binding, this, 0) )

        binding.btnNotif.setOnClickListener(MainClickListener(
            this, 1
        ))

        "NotifsEnabled ${notificationManager.areNotificationsEnabled()}".log()


        // Creating a channel whose id already exists does not reset the settings the user has
        // chosen for it, so running this on every onCreate is harmless.
        val channel =  NotificationChannel("dummy_channel", "Important Notification Channel",
            NotificationManager.IMPORTANCE_HIGH).apply {
            description = "This notification contains important announcement, etc."
        }

        notificationManager.createNotificationChannel(channel)

        // The permission is requested only when it is not granted; MultiCallback receives the
        // answer.
        if (ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED) {
            requestPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
        }


        val firebaseMessaging: FirebaseMessaging = FirebaseMessaging.getInstance()
        // The token result is only logged.
        firebaseMessaging.token.addOnCompleteListener { task ->
            "Token ready: ${task.isSuccessful}".log()
        }

        // A launching intent can carry a "banner" or "fanproject" id. Each one is opened with its
        // own source key.
        intent.getStringExtra("banner")?.let { id ->
            openDoc(id, AppKeys.bannerSource)
        }

        intent.getStringExtra("fanproject")?.let { id ->
            openDoc(id, AppKeys.fanProjectSource)
        }
    }

    /**
     * Paints selectedColor behind the icon. If the mask's lclImg is "0", the built-in bulb
     * drawable is shown; any other value is loaded as the mask image. lclImg must not be null.
     */
    fun applyColor() {
        "Selected $selectedColor".log()
        binding.icLights.setBackgroundColor(colorStr(selectedColor))
        val maskOnlineModel = readMaskOnline(prefs)
        if (maskOnlineModel.lclImg!! == "0") {
            binding.icLights.setImageResource(R.drawable.ic_bombilla)
        } else {
            loadMaskImage(this, maskOnlineModel.lclImg!!, binding.icLights)
        }
    }

    fun dismissLoading() {
        // Nothing to close when no loading dialog was shown.
        if (loadingDialog.dialog != null) loadingDialog.dismissAfter(1)
    }

    /**
     * Plays the close animation on the reload button and shows the banner spinner. With
     * fromBackground set, it also blanks the lists. It then starts a 5-second timeout task and a
     * read of the home document, and both report through homeCallback.
     */
    fun loadData(fromBackground: Boolean) {
        val animation = AnimationUtils.loadAnimation(this, R.anim.fab_close)
        binding.btnReload.startAnimation(animation)

        binding.progressBanners.visibility = View.VISIBLE

        if (fromBackground) {
            binding.progressEvents.visibility = View.VISIBLE
            binding.rvAuto.visibility = View.INVISIBLE
            binding.recyclerview.visibility = View.INVISIBLE
        }

        val presenter = backPresenter
        // The success listener, the failure listener and the timeout task all receive this
        // callback and the presenter, and they decide which of its methods to call.
        val homeCallback = object : BackPresenter.Companion.HomeCallback {
            override fun onBanners(model: BannersModel) {
                banners.clear()
                banners.addAll(model.banners!!)

                binding.progressBanners.visibility = View.GONE
                binding.rvAuto.visibility = View.VISIBLE
                with(binding.rvAuto) {
                    try {
                        // PagerSnapHelper throws IllegalStateException if a fling listener is
                        // already set, which happens when onBanners runs again on the same
                        // RecyclerView; catching the exception keeps repeat loads working.
                        PagerSnapHelper().attachToRecyclerView(this)
                    } catch (e: Exception) {

                    }
                    // Items are set before the adapter is attached, so the first layout already
                    // shows the new banners.
                    bannerHolder.items = banners
                    addItemDecoration(BannerRecyclerHelper(this@MainActivity))
                    adapter = bannerHolder
                    invalidateItemDecorations()
                }
            }

            override fun onSongLoaded(docId: String, songsModel: SongModel) {
                songsModel.songs!!.forEach {
                    // Each song entry must be a HashMap, or this cast throws ClassCastException.
                    val songData = it as HashMap<*, *>
                    "$docId  ...  ${songData["song"]}".log()
                }
            }

            override fun onNoData() {
                // Requests an ad only when BackPresenter.BLACKB is set and no ad has been
                // requested yet.
                if (BackPresenter.BLACKB && !adLoaded) {
                    val adRequestBuilder1 = AdRequest.Builder()
                    adRequest = adRequestBuilder1.build()
                    binding.adView.loadAd(adRequest)
                    adLoaded = true
                }
            }

            override fun onDownloadStart() {

            }

            override fun onRefreshStart() {
            }

            override fun onEvents(model: EventsModel) {
                showEvents(model)
                // Showing the events ends a load for the user: the reload button comes back and the
                // pull-to-refresh spinner stops.
                onFinished()
            }

            override fun onColors(model: ColorsModel) {
            }

            // Brings the reload button back with the open animation, then stops the
            // pull-to-refresh spinner 300 ms later.
            override fun onFinished() {
                binding.btnReload.visibility = View.VISIBLE
                val animation = AnimationUtils.loadAnimation(
                    this@MainActivity,
                    R.anim.fab_open
                )
                binding.btnReload.startAnimation(animation)
                val handler = Handler()
                handler.postDelayed(
                    {
                        binding.refresh.isRefreshing =
                            false
                    }, 300
                )
            }

            override fun onEmpty() {
                // Shows the new-version dialog. The lambda passed last finishes this activity and
                // opens BackPresenter.updateLink in a browser.
                ConfirmDialog(
                    this@MainActivity,
                    getString(R.string.new_version_desc),
                    getString(R.string.new_version),
                    getString(R.string.continued),
                    null,
                    null,
                    true,
                    null,
                    {
                        finish()
                        val browserIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(BackPresenter.updateLink)
                        )
                        startActivity(browserIntent)
                    }
                ).show()
            }

        }
        // The same two holder objects go to the timeout task and both listeners, so a flag set by
        // one is visible to the others.
        val loaded = BooleanRef()
        val timedOut = BooleanRef()
        // Posts the timeout task to run 5000 ms from now, in parallel with the read below.
        Handler().postDelayed(HomeTimeoutTask(timedOut, loaded, presenter, homeCallback, 0), 5000L)
        // A random UUID is stored only when no userId exists yet, so the id stays the same across
        // loads.
        if (BackPresenter.ss.getString("userId").isEmpty()) {
            BackPresenter.ss.putString("userId", UUID.randomUUID().toString())
        }
        val homePath = AppKeys.homePath
        // homePath is used as both the collection name and the document name.
        BackPresenter.generalRef.collection(homePath).document(homePath).get()
            .addOnSuccessListener(HomeSuccessListener(timedOut, loaded, homeCallback, presenter, fromBackground))
            .addOnFailureListener(HomeFailureListener(timedOut, loaded, presenter, homeCallback))
    }

    /**
     * Logs a SELECT_CONTENT analytics event with the id prefixed "BAN-" and content type "banner"
     * for every source, fan projects included. It then loads the article, and DocOpenCallback
     * handles the outcome.
     */
    fun openDoc(id: String, source: String) {
        "open doc $id".log()
        val firebaseAnalytics = Firebase.analytics
        val params = ParametersBuilder()
        params.param(FirebaseAnalytics.Param.ITEM_ID, "BAN-$id")
        params.param(FirebaseAnalytics.Param.CONTENT_TYPE, "banner")
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params.bundle)

        backPresenter.loadArticle(id, DocOpenCallback(id, this), source)
    }

    /**
     * Any returning activity triggers a color reload, whatever the request code or result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        loadColor()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // The settings item is consumed without doing anything.
        return if (id == R.id.action_settings) {
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // Pairs with the registration at the start of onCreate, so the receiver is active for the
        // whole life of the activity.
        unregisterReceiver(notificationReceiver)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // The "update" extra is never removed here, so every resume of an intent that carries it
        // triggers another foreground reload.
        intent.getStringExtra("update")?.let { folder ->
            "Llego data de $folder".log()
            loadData(false)
        }

        // Checked again on every resume, so the notification button hides once the permission is
        // granted, for example from system settings.
        val hasPermission = ContextCompat.checkSelfPermission(
            this,
            android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        binding.btnNotif.visibility =
            if (hasPermission) View.GONE
            else View.VISIBLE
    }

    /**
     * Created while the activity is constructed and registered later in onCreate. The "update",
     * "banner" and "fanproject" extras are each handled on their own, so one broadcast can trigger
     * several of them.
     */
    val notificationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val updatedTab = intent.getStringExtra("update")
            if (updatedTab != null) {
                Toast.makeText(baseContext, updatedTab, Toast.LENGTH_LONG).show()
                // A background reload hides the lists until new data arrive.
                loadData(fromBackground = true)
            }

            intent.getStringExtra("banner")?.let { id ->
                if (id.isNotEmpty()) {
                    openDoc(id, AppKeys.bannerSource)
                    // Blanks the extra on this same Intent object, so any later pass over it is
                    // skipped by the isNotEmpty check.
                    intent.putExtra("banner", "")
                }
            }

            intent.getStringExtra("fanproject")?.let { id ->
                if (id.isNotEmpty()) {
                    openDoc(id, AppKeys.fanProjectSource)
                    // Blanked for the same reason as the banner extra.
                    intent.putExtra("fanproject", "")
                }
            }
        }
    }

    companion object {
        const val NO_REQUEST_CODE = 0
    }
}
