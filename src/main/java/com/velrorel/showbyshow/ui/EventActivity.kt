/*
 * Shows one selected event with its banner, icon, title, song list and optional spot, fan-project
 * and social-network sections, and sends taps on to voting, drawing, documents, the light show or
 * the camera torch. onCreate resolves the event, either from a "shortID" extra or from
 * BackPresenter.selectedEvent, and finishes when none is selected. It then inflates the binding,
 * builds the SongAdapter whose callback holds most song behaviour, wires the listeners and loads
 * songs into the shared songList and sequenceList. The spot key saved under "<shortId>spotK" picks
 * a song's sequence when playing and names the torch flag toggled by lySpot. navigateBack rebuilds
 * the task at MainActivity after a shortcut launch and otherwise just finishes.
 */
package com.velrorel.showbyshow.ui

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.BitmapDrawable
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.net.toUri
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.velrorel.showbyshow.BackPresenter
import com.velrorel.showbyshow.models.SequenceModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.takusemba.spotlight.OnSpotlightListener
import com.takusemba.spotlight.OnTargetListener
import com.takusemba.spotlight.Spotlight
import com.takusemba.spotlight.Target
import com.wowinnovations.concertslights.R
import app.core.CollectionNames as ADocsEnum
import app.core.LoadingDialog
import utils.PreferenceEditor
import app.core.SongCallback
import app.core.SongAdapter
import app.databinding.EventBinding
import app.handlers.ConfirmDialog
import app.handlers.SequenceDialog
import utils.AppUtils
import app.handlers.NetsDialog
import androidx.core.graphics.drawable.toBitmap as drawableToBitmap
import com.google.firebase.analytics.FirebaseAnalytics
import com.takusemba.spotlight.shape.RoundedRectangle
import com.velrorel.showbyshow.models.EventModel
import kotlin.jvm.internal.Ref

class EventActivity : AppCompatActivity() {

    lateinit var binding: EventBinding
    lateinit var backPresenter: BackPresenter
    lateinit var cameraManager: CameraManager
    /**
     * First camera id reported by CameraManager; it stays null when the list is empty or access
     * fails, and every torch action is skipped through ?.let in that case.
     */
    private var cameraId: String? = null
    /**
     * In-memory torch state for flash songs; it starts false on each creation and is separate from
     * the per-spot flags that lySpot stores in preferences.
     */
    private var torchOn = false
    /**
     * Held as a Lazy object rather than a delegate, so callers read prefs.value; the editor is
     * built on first use, once the activity can serve as its context.
     */
    private val prefs = lazy { PreferenceEditor(this) }
    lateinit var adRequest: AdRequest
    /**
     * songList and sequenceList are the same instances handed to SongAdapter, so loadSongs refills
     * them in place and notifies the adapter instead of replacing them.
     */
    private val songList = arrayListOf<HashMap<String, Any?>>()
    private val sequenceList = arrayListOf<HashMap<String, Any?>>()
    lateinit var songsAdapter: SongAdapter
    /**
     * One loading dialog shared by every loadArticle call: showBlank opens it first and both
     * callbacks close it with close(1).
     */
    val dialogHelper by lazy { LoadingDialog(this) }
    private val gson = Gson()

    // Creates a launcher shortcut that reopens the selected event
    private val clickListener = View.OnClickListener {
        // Throws if no event is selected; the listener is only attached after onCreate has passed
        // its null check.
        val event = BackPresenter.selectedEvent!!
        // This id is both the shortcut id and the "shortID" extra; pushing a shortcut with an id
        // that already exists updates that shortcut instead of adding a second one.
        val id = backPresenter.getSelectedEventId2()
        // Below API 25 a tap on tvDirect or icDirect does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // The icon comes from whatever drawable icDirect holds at tap time, so it reflects the
            // image loaded by that moment.
            val icon = IconCompat.createWithBitmap(binding.icDirect.drawable.drawableToBitmap())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val bitmapDrawable = BitmapDrawable(resources, binding.icDirect.drawable.drawableToBitmap())
                val adaptiveDrawable = AdaptiveIconDrawable(bitmapDrawable, bitmapDrawable)
                // The canvas is twice the intrinsic size and the bounds cover 20%–80% of its width
                // on both axes; with an intrinsic 108×108 the canvas is 216×216 and the bounds run
                // from 43 to 172.
                val adaptiveBitmap = Bitmap.createBitmap(
                    adaptiveDrawable.intrinsicWidth * 2,
                    adaptiveDrawable.intrinsicHeight * 2, Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(adaptiveBitmap)
                adaptiveDrawable.setBounds(
                    (canvas.width * 0.2).toInt(), (canvas.width * 0.2).toInt(),
                    (canvas.width * 0.8).toInt(), (canvas.width * 0.8).toInt()
                )
                adaptiveDrawable.draw(canvas)
                IconCompat.createWithAdaptiveBitmap(adaptiveBitmap)
            }
            val intent =
                Intent(this@EventActivity, EventActivity::class.java).setAction("SHORTCUT_CONCERTSLIGHTS")
                    .putExtra("shortID", id)
            // NEW_TASK with CLEAR_TASK makes EventActivity the root of a fresh task, which is why
            // navigateBack opens MainActivity instead of only finishing.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            val shortcut = ShortcutInfoCompat.Builder(this@EventActivity, id)
                .setShortLabel(event.eventDesc!!)
                .setLongLabel(event.eventDesc!!)
                .setIcon(icon)
                .setIntents(arrayOf(intent))
                .build()
            ShortcutManagerCompat.pushDynamicShortcut(this@EventActivity, shortcut)
        }
    }
    private var launchedFromShortcut = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Empty when the intent carries no extra; a non-empty value marks a shortcut launch. It is
        // a var because a normal open fills it in below.
        var shortId = intent.extras?.getString("shortID") ?: ""
        backPresenter = BackPresenter.instance(this)

        cameraManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // cameraIdList can throw CameraAccessException; that is swallowed and leaves cameraId
        // null, which disables the torch features.
        try {
            cameraId = cameraManager.cameraIdList.firstOrNull()
        } catch (e: CameraAccessException) {
        }

        if (shortId.isNotEmpty()) {
            AppUtils.log("shortID $shortId")
            launchedFromShortcut = true
            // onSuccess adds nothing here; onFailure toasts "event not available" and finishes the
            // activity.
            backPresenter.selectEvent(shortId, object : BackPresenter.Companion.EventCallback {
                override fun onSuccess() {

                }

                override fun onFailure() {
                    AppUtils.log("NO EVENT $shortId")
                    Toast.makeText(this@EventActivity, "Evento no disponible", Toast.LENGTH_SHORT).show()
                    finish()
                }

            })
        }
        // With no selected event the activity finishes before the binding is inflated, so nothing
        // below runs.
        if (BackPresenter.selectedEvent == null)
            return finish()
        // A normal open keys the spot by the selected event's id, the id its shortcut carries.
        if (shortId.isEmpty()) shortId = backPresenter.getSelectedEventId2()
        binding = EventBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The ad view is hidden unless BLACKB is set, and only then is adRequest initialised;
        // loadAd further down is guarded by the same flag.
        binding.adView.visibility = View.GONE
        if (BackPresenter.BLACKB) {
            MobileAds.initialize(this) { initializationStatus -> }
            val adRequestBuilder = AdRequest.Builder()
            adRequest = adRequestBuilder.build()
            binding.adView.visibility = View.VISIBLE
        }

        // The adapter receives the event type with !!, so an event without a type throws here.
        songsAdapter = SongAdapter(
            this, songList, sequenceList, BackPresenter.selectedEvent!!.type!!,
            object : SongCallback {
                override fun showMessage(message: String) {
                    ConfirmDialog(
                        this@EventActivity, message, null, null, getString(R.string.cancel),
                        "Aceptar", true, null, null
                    ).show()
                }

                // The song is passed to VoteActivity through static BackPresenter fields, because
                // the intent carries no extras.
                override fun onVote(songName: String, songId: String) {
                    BackPresenter.songSelected = songName
                    BackPresenter.songId = songId
                    startActivity(Intent(this@EventActivity, VoteActivity::class.java))
                }

                // Loads the linked document as ADOC_VOTE; DocsActivity opens only after a
                // successful load, and a failure toasts a retry message.
                override fun onDocument(name: String, url: String) {
                    LoadingDialog.showBlank(dialogHelper)
                    backPresenter.loadArticle(url, object : BackPresenter.Companion.ArticleCallback {
                        override fun onSuccess() {
                            dialogHelper.close(1)
                            startActivity(Intent(this@EventActivity, DocsActivity::class.java).apply {flags = Intent.FLAG_ACTIVITY_NEW_TASK})
                        }

                        override fun onFailure() {
                            dialogHelper.close(1)
                            AppUtils.log("no hay doc $url")
                            Toast.makeText(this@EventActivity, "Ocurrió un error, intenta de nuevo", Toast.LENGTH_SHORT).show()
                        }

                    }, ADocsEnum.ADOC_VOTE)
                }

                // Selects the song with no colour, no sequences and the venue map, then opens
                // DrawActivity.
                override fun onDraw(songName: String, drawId: String, venueMap: String) {
                    backPresenter.selectSong(songName, "", arrayListOf(), venueMap, false)
                    startActivity(Intent(this@EventActivity, DrawActivity::class.java))
                }

                override fun onPlay(songName: String, color: String, poolFan: Boolean, isFlash: Boolean, sequences: ArrayList<HashMap<String, Any?>>) {
                    // A flash song flips torchOn and applies it to the first camera, so a second
                    // tap turns the torch off; the toast appears only when it turns on.
                    if (isFlash) {
                        try {
                            cameraId?.let {
                                torchOn = !torchOn
                                cameraManager.setTorchMode(it, torchOn)
                                if (torchOn)
                                    Toast.makeText(this@EventActivity, "Presiona de nuevo para apagar", Toast.LENGTH_SHORT).show()
                            }
                        } catch (e: CameraAccessException) {
                            Toast.makeText(this@EventActivity, "Ocurrió un error al encender tu flash :(", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        // A pool-fan song needs RECORD_AUDIO. Without it a dialog offers the
                        // request (code 1) and this call returns, so the user has to press play
                        // again after granting.
                        if (poolFan && ContextCompat.checkSelfPermission(this@EventActivity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                            ConfirmDialog(
                                this@EventActivity, getString(R.string.boom_permissions), "",
                                getString(R.string.continued), getString(R.string.cancel),
                                null, false,
                                {
                                    ActivityCompat.requestPermissions(this@EventActivity, arrayOf(Manifest.permission.RECORD_AUDIO), 1)
                                },
                                null
                            ).show()
                            return
                        }
                        val seqChosen = arrayListOf<SequenceModel>()
                        var noSpot = false
                        try {
                            // Reads the spot key with the same shortId prefix that the spot picker
                            // writes, so normal and shortcut opens share one saved spot.
                            val spotLinked = prefs.value.getString("${shortId}spotK")
                            // A located event without a chosen spot highlights the spot section
                            // and sets noSpot, so no light screen starts.
                            if (BackPresenter.selectedEvent!!.located && spotLinked.isEmpty()) {
                                showSpotlight()
                                noSpot = true
                            } else {
                                //selecciona la secuencia según link de luz
                                var sequenceC = ""//secuencia vinculada con luz del spot
                                for (i in sequences) {
                                    // Matching is a substring test on the quoted key: key A1
                                    // matches a linked value of ["A1","B2"] but not ["A10"]. The
                                    // loop has no break, so the last matching entry wins.
                                    if (i["linked"].toString().contains("\"$spotLinked\""))
                                        sequenceC = i["sequence"].toString()//encuentra secuencia
                                }
                                if (sequenceC.isEmpty())//ninguna vinculada, elegir primera
                                    // An empty sequences list throws here, and so does invalid
                                    // JSON; both land in the catch below.
                                    sequenceC = sequences[0]["sequence"].toString()
                                seqChosen.addAll(
                                    gson.fromJson<ArrayList<SequenceModel>>(
                                        sequenceC,
                                        object : TypeToken<ArrayList<SequenceModel?>?>() {}.type
                                    )
                                )
                            }
                        } catch (e: Exception) {

                        }

                        if (!noSpot) {
                            // Stores song, colour, chosen sequences and the pool-fan flag in
                            // BackPresenter for LightsActivity to read.
                            backPresenter.selectSong(songName, color, seqChosen, "", poolFan)
                            // The sequence explanation dialog appears only when a sequence exists,
                            // "SEQEXP" is not true yet and the song is not pool-fan; its callback
                            // opens LightsActivity, and every other case opens it directly.
                            if (seqChosen.size != 0 && !prefs.value.preferences.getBoolean("SEQEXP", false) && !poolFan) {
                                SequenceDialog(prefs.value, this@EventActivity) {
                                    startActivity(Intent(this@EventActivity, LightsActivity::class.java))
                                }.show()
                            } else {
                                startActivity(Intent(this@EventActivity, LightsActivity::class.java))
                            }
                        }
                    }
                }
            }
        )

        binding.apply {
            if (BackPresenter.BLACKB)
                adView.loadAd(adRequest)
            // The listeners below use this event reference read once, not a fresh read of
            // BackPresenter.selectedEvent.
            var evento = BackPresenter.selectedEvent!!
            //analytics
            val analytics = Firebase.analytics
            analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, Bundle().apply {
                // Logged with an "EV-" prefix; event id abc becomes item_id "EV-abc".
                putString("item_id", "EV-${backPresenter.getSelectedEventId2()}")
                putString("content_type", "event")
            })

            tvDirect.setOnClickListener(clickListener)
            icDirect.setOnClickListener(clickListener)
            lySpot.setOnClickListener {
                if (evento.located) {
                    // A non-empty tvSpot means a spot is chosen, so the tap toggles the torch;
                    // otherwise the spotlight points the user to the spot picker.
                    if (tvSpot.length() > 0) {
                        try {
                            val key = prefs.value.getString("${shortId}spotK")
                            // An empty key returns without toggling, even when a spot label is
                            // shown.
                            if (key == "")
                                return@setOnClickListener
                            cameraId?.let {
                                // The torch flag is stored under the spot key itself, so it
                                // survives restarts: a stored false turns the torch on and saves
                                // true. The preference is written only after setTorchMode
                                // succeeds.
                                val prevStatus = prefs.value.preferences.getBoolean(key, false)
                                val status = prevStatus.not()
                                cameraManager.setTorchMode(it, status)
                                prefs.value.preferences.edit().putBoolean(key, status).apply()
                            }
                        } catch (e: Exception) {
                            Toast.makeText(this@EventActivity, "Ocurrió un error al encender tu flash :(", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        showSpotlight()
                    }
                }
            }
            lyFanproject.setOnClickListener {
                LoadingDialog.showBlank(dialogHelper)
                // Opens the fan-project document (ADOC_FAN) through the shared loading dialog; the
                // section is visible only when fanproject is non-empty.
                backPresenter.loadArticle(evento.fanproject, object : BackPresenter.Companion.ArticleCallback {
                    override fun onSuccess() {
                        dialogHelper.close(1)
                        startActivity(Intent(this@EventActivity, DocsActivity::class.java).apply {flags = Intent.FLAG_ACTIVITY_NEW_TASK})
                    }

                    override fun onFailure() {
                        dialogHelper.close(1)
                        AppUtils.log("no hay doc ${evento.fanproject}")
                        Toast.makeText(this@EventActivity, "Ocurrió un error, intenta de nuevo", Toast.LENGTH_SHORT).show()
                    }

                }, ADocsEnum.ADOC_FAN)
            }
            lyEvent.setOnClickListener {
                LoadingDialog.showBlank(dialogHelper)
                // Uses the event image as the document reference for ADOC_EVENT; img!! throws if
                // the event has no image.
                backPresenter.loadArticle(evento.img!!, object : BackPresenter.Companion.ArticleCallback {
                    override fun onSuccess() {
                        dialogHelper.close(1)
                        startActivity(Intent(this@EventActivity, DocsActivity::class.java).apply {flags = Intent.FLAG_ACTIVITY_NEW_TASK})
                    }

                    override fun onFailure() {
                        dialogHelper.close(1)
                        AppUtils.log("no hay doc ${evento.img}")
                        Toast.makeText(this@EventActivity, "Ocurrió un error, intenta de nuevo", Toast.LENGTH_SHORT).show()
                    }

                }, ADocsEnum.ADOC_EVENT)
            }
            lyNets.setOnClickListener {
                // Each link chosen in NetsDialog opens with ACTION_VIEW; when no app handles the
                // URI, the ActivityNotFoundException becomes a toast.
                if (evento.nets.isNotEmpty()) {
                    NetsDialog(this@EventActivity, evento.nets) {
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, it.toUri()).apply {flags = Intent.FLAG_ACTIVITY_NEW_TASK})
                        } catch (e: ActivityNotFoundException) {
                            Toast.makeText(this@EventActivity, "No se encontró la aplicación o URL es inválido", Toast.LENGTH_SHORT).show()
                        }
                    }.show()
                }
            }

            recyclerview.layoutManager = LinearLayoutManager(this@EventActivity)
            recyclerview.adapter = songsAdapter
            Glide.with(this@EventActivity)
                .load(evento.banner)
                .into(image)
            Glide.with(this@EventActivity)
                .load(evento.img)
                .into(icDirect)
            // Built-in images ("DEFAULT<name>") are drawables that Glide cannot load: the two
            // requests above are dropped and AppUtils.loadImage shows them (URLs through Glide).
            Glide.with(this@EventActivity).clear(image)
            Glide.with(this@EventActivity).clear(icDirect)
            AppUtils.loadImage(null, evento.banner, this@EventActivity, image)
            AppUtils.loadImage(null, evento.img, this@EventActivity, icDirect)
            tvTitle.text = evento.eventDesc
            tvExplain.text =
                if (BackPresenter.selectedEvent!!.type == 2)
                    resources.getString(R.string.vote_explain)
                else
                    resources.getString(R.string.turn_on)
            arrowBack.setOnClickListener {
                navigateBack()
            }
            // The title opens the event's details: date, hour, venue, address and directions.
            tvTitle.setOnClickListener(app.handlers.ContextClickListener(Ref.ObjectRef<EventModel>().apply { element = evento }, this@EventActivity, 2))

            // Songs and sequences replace the list contents in place through unchecked casts to
            // nullable maps; onEmpty and onNoData leave the lists as they are.
            backPresenter.loadSongs(object : BackPresenter.Companion.SongsCallback {
                override fun onSongsLoaded(songs: ArrayList<HashMap<String, Any>>, sequences: ArrayList<HashMap<String, Any>>) {
                    songList.clear()
                    songList.addAll(songs as ArrayList<HashMap<String, Any?>>)
                    sequenceList.clear()
                    sequenceList.addAll(sequences as ArrayList<HashMap<String, Any?>>)
                    songsAdapter.notifyDataSetChanged()
                }

                override fun onEmpty() {

                }

                override fun onNoData() {

                }
            })

            // The spot section and its picker exist only for located events.
            if (evento.located) {
                lySpot.visibility = View.VISIBLE
                // the spot picker: venue from Firestore or the cache, then VenueDialog saves spot/spotK
                btnSpot.setOnClickListener(app.handlers.EventClickListener(this@EventActivity, Ref.ObjectRef<EventModel>().apply { element = evento }, this, Ref.ObjectRef<String>().apply { element = shortId }))
                //agregar punto de flash
                val spot = prefs.value.getString("${shortId}spot")
                // A saved spot label is shown as is; otherwise the spotlight is posted 100 ms
                // later so that lySpot can be laid out before it is measured.
                if (spot.isNotEmpty()) {
                    tvSpot.text = spot
                } else {
                    Handler(Looper.getMainLooper()).postDelayed({
                        showSpotlight()
                    }, 100)
                }
            }
            if (evento.fanproject.isNotEmpty())
                lyFanproject.visibility = View.VISIBLE
            if (evento.nets.isNotEmpty()) {
                lyNets.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Dims the screen around lySpot with an explanatory overlay, and a tap on the overlay or its
     * OK button ends it. It reads lySpot's window position and size, so the view must already be
     * laid out.
     */
    fun showSpotlight() {
        val targets = arrayListOf<Target>()
        val layout = FrameLayout(baseContext)
        // inflate with a root attaches the layout and returns that root, so overlay is the new
        // FrameLayout that holds the layout.
        val overlay = layoutInflater.inflate(R.layout.layout_requirespot, layout)
        val inXY = IntArray(2)
        binding.lySpot.getLocationInWindow(inXY)
        // The anchor is lySpot's centre in window coordinates; at position (40, 600) with size
        // 400×120 it is (240, 660).
        val centerValue = PointF(inXY[0] + binding.lySpot.width / 2f, inXY[1] + binding.lySpot.height / 2f)
        val target = Target.Builder()
            .setAnchor(centerValue)
            .setShape(RoundedRectangle(binding.lySpot.measuredHeight.toFloat(), binding.lySpot.measuredWidth.toFloat(), 24f))
            .setOverlay(overlay)
            .setOnTargetListener(object : OnTargetListener {
                override fun onStarted() {

                }

                override fun onEnded() {

                }

            })
            .build()
        targets.add(target)

        val spotlight = Spotlight.Builder(this@EventActivity)
            .setTargets(targets)
            .setBackgroundColorRes(R.color.spotlightBackground)
            .setDuration(1000L)
            .setAnimation(DecelerateInterpolator(2f))
            .setOnSpotlightListener(object : OnSpotlightListener {
                override fun onStarted() {

                }

                override fun onEnded() {

                }

            })
            .build()

        // Both listeners need the built spotlight, so they are attached after build() and before
        // start().
        overlay.findViewById<ConstraintLayout>(R.id.ly_requirespot).setOnClickListener {
            spotlight.finish()
        }
        overlay.findViewById<AppCompatButton>(R.id.btn_ok).setOnClickListener {
            spotlight.finish()
        }

        spotlight.start()
    }

    fun navigateBack() {
        // After a shortcut launch this activity is the task root, so MainActivity is started in a
        // cleared task instead of leaving the user with an empty back stack.
        if (launchedFromShortcut) {
            val intent = Intent(this@EventActivity, MainActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        } else {
            finish()
        }
    }

    /**
     * The system back press follows the same shortcut-aware path as the on-screen arrow.
     */
    override fun onBackPressed() {
        navigateBack()
    }

    companion object {
        const val REQUEST_CODE = 0
        const val DEFAULT_CODE = 0

        /** The shortcut click (tvDirect / icDirect) for Java callers. */
        @JvmStatic
        fun createShortcut(activity: EventActivity) = activity.clickListener.onClick(activity.binding.icDirect)

        /** The spot preferences for Java callers (SpotSelectionCallback). */
        @JvmStatic
        fun getPrefs(activity: EventActivity) = activity.prefs.value
    }
}
