/*
 * Runs a full-screen colour light: the chosen colour is shown either as a plain background or as a
 * tint over a mask image, and the controls are tinted with that colour's contrast value. onCreate
 * fills screenColors through BackPresenter and restores the saved colour from preferences. When a
 * song's sequences are selected outside boom mode, onCreate stretches them to at least a minute
 * and builds a timers list of step start seconds. onResume then posts a sync through
 * LightsTimerRunnable, or in boom mode opens a microphone AudioRecord read by a PulseRunnable
 * thread. Playback state lives in public fields shared with the handler classes, and
 * playSequenceStep ignores calls for a stale currentSequenceIndex or while isSynced is false.
 */
package com.velrorel.showbyshow.ui

import utils.PreferenceEditor
import android.icu.util.Calendar
import android.media.AudioFormat
import android.media.AudioFormat.CHANNEL_IN_MONO
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Handler
import android.os.PowerManager
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import audio.PulseRunnable
import app.core.ActionClickListener
import app.core.TwoTargetClickListener
import app.core.ClickListener
import app.core.LoadingDialog
import app.databinding.LightsBinding
import checks.Checks.parseColor as hexToColor
import checks.Checks.loadMaskImage as loadImage
import checks.Checks.getCurrentMask as readMaskOnline
import app.handlers.ActivityClickListener
import app.handlers.ChangeListener
import app.handlers.ClickHandler
import app.handlers.ContextClickListener
import app.handlers.DialogClickListener
import app.handlers.LightsFadeRunnable
import app.handlers.LightsTimerRunnable
import app.handlers.LightsTouchListener
import app.handlers.MasksFragment
import app.handlers.ColorsBottomSheet
import app.handlers.SequenceAdvanceRunnable
import com.velrorel.showbyshow.BackPresenter
import com.velrorel.showbyshow.models.ColorModel
import com.velrorel.showbyshow.models.ColorsModel
import com.velrorel.showbyshow.models.MaskOnlineModel
import com.velrorel.showbyshow.models.SequenceModel
import com.wowinnovations.concertslights.R
import androidx.appcompat.app.AppCompatActivity
import kotlin.random.Random
import utils.AppUtils

@Suppress("NAME_SHADOWING")
class LightsActivity : AppCompatActivity() {

    lateinit var binding: LightsBinding
    var paused = false
    /**
     * Starts true; onCreate clears it only when sequences are loaded outside boom mode, and
     * onResume's boom branch and onDestroy set it back to true.
     */
    @JvmField var stopped = true
    @JvmField var dragOffset: Float = 0f
    @JvmField var lastAlpha: Float = 0f

    /**
     * Position in screenColors of the shown colour; persistSelectedColor and refreshColorViews
     * index with it, so it must stay inside the list.
     */
    @JvmField var colorIndex = 0
    lateinit var backPresenter: BackPresenter
    lateinit var screenColors: ArrayList<ColorModel>
    /**
     * Gates playSequenceStep; onPause clears it so pending steps return without drawing, and
     * onResume posts a new sync when sequences exist and it is false.
     */
    @JvmField var isSynced = false
    /**
     * True when the stored mask's lclImg is anything but "0"; colours then reach the image through
     * setColorFilter instead of setBackgroundColor.
     */
    var useColorFilter: Boolean = false
    /**
     * Copies the hex at colorIndex both to the "color" preference and to selectedColor, then
     * repaints; the !! throws if that entry has no hex.
     */
    fun persistSelectedColor() {
        AppUtils.log("colorIndex = $colorIndex")
        preferences.putString("color", screenColors[colorIndex].hex!!)
        selectedColor = screenColors[colorIndex].hex!!
        refreshColorViews()
    }

    /**
     * Each call builds a new MasksFragment seeded with selectedColor; whenever it reports a
     * change, the image view is redrawn through loadBackground.
     */
    fun showColorSheet() {
        bottomSheetFragment = MasksFragment()
        bottomSheetFragment.color = selectedColor
            bottomSheetFragment.apiCallback = object : ChangeListener {
                override fun onChange() {
                    loadBackground(binding.imageview)
                }
            }
        bottomSheetFragment.show(supportFragmentManager, "BSDialogFragment")
    }

    /**
     * The image takes selectedColor, while the controls take the contrast hex of the entry at
     * colorIndex, or defaultColor when that field is null or empty.
     */
    fun refreshColorViews() {
        val bg = hexToColor(selectedColor)
        val c = binding

        useColorFilter = readMaskOnline(preferences).lclImg!! != "0"
        if (useColorFilter) {
            c.imageview.setColorFilter(bg)
        } else {
            c.imageview.setBackgroundColor(bg)
        }
        val tintViews = arrayOf(
            c.arrowBack,
            c.separator,
            c.btnMasks,
            c.btnColors,
            c.ivRythm,
            c.ivAuto,
            c.ivSelectAuto,
            c.ivSelectRythm,
            c.ivSelectFlame,
            c.tvAuto,
            c.tvFlame,
            c.tvRythm,
            c.tvTitle,
            c.tvYourRithm,
        )
        if (screenColors[colorIndex].contrast.isNullOrEmpty()) {
            val color = defaultColor
            tintViews(color, *tintViews)
        } else {
            val color = hexToColor(screenColors[colorIndex].contrast!!)
            tintViews(color, *tintViews)
        }

    }

    /**
     * A view that is neither an ImageView nor a TextView is left unchanged.
     */
    fun tintViews(intColor: Int, vararg views: View) {
        for (view: View in views) {
            if (view is ImageView) view.setColorFilter(intColor)
            if (view is TextView) view.setTextColor(intColor)
        }
    }

    /**
     * Unlike refreshColorViews, this also sets the image itself: in filter mode the mask from
     * lclImg is drawn tinted over black, otherwise the drawable is cleared and the colour fills
     * the view.
     */
    fun loadBackground(view: ImageView) {
        val maskModel: MaskOnlineModel = readMaskOnline(preferences)
        useColorFilter = readMaskOnline(preferences).lclImg!! != "0"
        var color = hexToColor(selectedColor)
        // a hex picked by a running sequence wins over the selected color
        if (currentHex.isNotEmpty()) color = hexToColor(currentHex)
        if (useColorFilter) {
            val black = resources.getColor(R.color.black)
            loadImage(this, maskModel.lclImg!!, view)
            view.setColorFilter(color)
            view.setBackgroundColor(black)
        } else {
            view.setImageDrawable(null)
            view.setBackgroundColor(color)
        }
    }

    @JvmField var currentSequenceIndex = 0
    val preferences by lazy { PreferenceEditor(this) }
    val progressDialog by lazy { LoadingDialog(this) }
    /**
     * Delay in milliseconds between the fade frames posted by scheduleNextStep; the speed bar sets
     * it.
     */
    @JvmField var frameDelay = 5L
    @JvmField var thresholdWidth = 300

    var recorder: AudioRecord? = null

    lateinit var bottomSheetFragment: MasksFragment
    lateinit var bottomSheetColorsFragment: ColorsBottomSheet

    var selectedColor = ""

    @JvmField var colorsButtonVisible = true

    /**
     * Fallback contrast colour for entries whose contrast field is empty.
     */
    var defaultColor: Int =
        hexToColor("FFFFFF")

    @JvmField val sequences = ArrayList<SequenceModel>()
    /**
     * Stays -1 until sequences are loaded; it then holds the wall-clock second at which the timers
     * were built.
     */
    @JvmField var startSecond = -1
    @JvmField var currentHex = ""
    /**
     * One entry per step of sequences: the whole second at which the step starts, or -1 when that
     * start falls between seconds.
     */
    @JvmField var timers = ArrayList<Int>()

    fun playSequenceStep(seqIndex: Int, seqId: Int) {
        // A step posted for an earlier currentSequenceIndex, or arriving while unsynced, returns
        // here without drawing or posting a successor.
        if(seqId!=currentSequenceIndex||!isSynced)return
        AppUtils.log("SeqIndex $seqIndex")
        val sequence = sequences[seqIndex]

        if (sequence.hex!!.isNotEmpty()) currentHex = sequence.hex!!
        // A dash-separated randomc list overrides hex; one entry is picked uniformly, e.g.
        // "FF0000-00FF00" yields either half.
        if(!sequence.randomc.isNullOrEmpty()){
            val strings = sequence.randomc!!.split("-")
            currentHex = strings[Random.nextInt(0,strings.size)]
        }

       val color = hexToColor(currentHex)
        if (useColorFilter) binding.imageview.setColorFilter(color)else binding.imageview.setBackgroundColor(color)
        // The mask fades from this step's inverted alpha to the next step's, e.g. alphas 0.2 then
        // 0.8 animate the mask from 0.8 to 0.2; the last step fades to fully opaque.
        val alpha = if ((seqIndex + 1) < sequences.size) (1 - sequences[seqIndex + 1].alpha!!).toFloat() else 1f
        binding.mask.alpha = (1 - sequences[seqIndex].alpha!!).toFloat()
        // The next step is posted after the same duration as the fade, so each step starts as the
        // previous fade ends.
        binding.mask.animate().alpha(alpha).setDuration(sequence.duration!!.toLong()).also { Handler()
            .postDelayed(SequenceAdvanceRunnable(seqIndex, this, seqId), sequence.duration!!.toLong()) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        actionBar?.hide()
        backPresenter = BackPresenter.instance(this)
        binding = LightsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // The threshold is 30% of the screen width, e.g. 324 pixels on a 1080-pixel display.
        thresholdWidth = (displayMetrics.widthPixels * 0.3).toInt()
        screenColors = ArrayList()
        backPresenter.loadColors(object : BackPresenter.Companion.ColorsCallback {
            override fun onSuccess(colorsModel: ColorsModel) {
                for (colorModel in colorsModel.colors!!) {
                    screenColors.add(colorModel)
                }
            }

            override fun onFailure() {
                // With no colours cached the light falls back to white, so screenColors holds one.
                screenColors.add(ColorModel(hex = "FFFFFF"))
            }

        })


        // If the saved colour matches several entries the last one wins; with no match colorIndex
        // stays 0.
        val color = preferences.getString("color")
        for (colorModel in screenColors) {
            if (color == colorModel.hex) {
                colorIndex = screenColors.indexOf(colorModel)
            }
        }

        // Index 0 covers both no match and a match on the first entry; either way the first colour
        // is stored, so an unset preference starts on it.
        if (colorIndex == ZERO) {
            preferences.putString("color", screenColors[ZERO].hex!!)
        }

        selectedColor = preferences.getString("color")

        persistSelectedColor()
            binding.mask.setOnClickListener(ActionClickListener(this@LightsActivity, 5))

        binding.arrowBack.setOnClickListener(ActivityClickListener(this, 5))

        // A selected song overrides the colour with BackPresenter.colorSongSelected and hides the
        // colours button; this colour is not written back to preferences.
        if (BackPresenter.songSelected!!.isNotEmpty()) {
            title = BackPresenter.songSelected!!
            binding.tvTitle.text = " ${BackPresenter.songSelected!!} "
            selectedColor = BackPresenter.colorSongSelected
            colorsButtonVisible = false
            for (screenColorModel: ColorModel in screenColors) {
                if (selectedColor == screenColorModel.hex) {
                    colorIndex = screenColors.indexOf(screenColorModel)
                }

            }
            refreshColorViews()
        } else {
            binding.tvTitle.text = resources.getString(R.string.app_name)
        }

        if (!colorsButtonVisible) binding.btnColors.visibility = View.GONE
        binding.btnMasks.setOnClickListener(ClickHandler(this, 3))
        binding.btnColors.setOnClickListener(DialogClickListener(this, 2))
        binding.mask.setOnTouchListener(LightsTouchListener(this))

        binding.btnFlame.setOnClickListener(TwoTargetClickListener(binding, this, 3))

        loadBackground(binding.imageview)
        // Applied after loadBackground, so selectedColor rather than any currentHex ends up as the
        // image's filter.
        binding.imageview.setColorFilter(hexToColor(selectedColor))

        binding.lyRythm.visibility = View.INVISIBLE
        binding.mask.setBackgroundColor(resources.getColor(R.color.mtrl_btn_transparent_bg_color))
        binding.mask.isClickable = false

        binding.btnRythm.setOnClickListener(ClickListener(binding, this, 3))

        binding.btnAuto.setOnClickListener(ContextClickListener(binding, this, 3))

        binding.sbVel.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                AppUtils.log("progress $progress")
                // Progress 0 to 5 maps to 150, 100, 50, 25, 10 and 5 ms; any other value keeps the
                // previous delay.
                when (progress) {
                    0 -> {frameDelay = 150
                        return}
                    1 -> {frameDelay = 100

                        return}
                    2 -> {frameDelay = 50

                        return}
                    3 -> {frameDelay = 25

                        return}
                    4 -> {frameDelay = 10

                        return}
                    5 -> {frameDelay = 5

                        return}
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })

        // Sequence mode hides the three mode buttons and turns the mask black; boom mode is set up
        // in onResume instead.
        if (BackPresenter.sequencesSelected.isNotEmpty() && !BackPresenter.isBoom) {
            binding.btnAuto.visibility = View.GONE
            binding.btnFlame.visibility = View.GONE
            binding.btnRythm.visibility = View.GONE
            binding.mask.setBackgroundColor(resources.getColor(R.color.black))
            binding.mask.isClickable = false
            stopped = false
            sequences.clear()
            sequences.addAll(BackPresenter.sequencesSelected)
            timers.clear()
            var totalTime = 0
            for(seq in sequences) {
                totalTime+=seq.duration!!
            }
            // repeat steps until the sequence lasts at least a minute
            var index = 0
            // At least one step is appended even if the total already reaches a minute; index also
            // walks into appended copies, so short lists repeat in order, e.g. one 20000 ms step
            // becomes three.
            while(true){
                sequences.add(sequences[index])
                totalTime+=sequences[index].duration!!
                index+=1
                if(totalTime>=60000) break
            }
                index = 0
            // index now holds each step's start in milliseconds; steps of 500 ms starting at 0,
            // 500 and 1000 give timers 0, -1 and 1.
            for( seq:SequenceModel  in sequences){
                val second = index/1000.0
                var ms: Int = second.toInt()
                val added = second-ms !=0.0
                if(added)ms=-1
                timers.add(ms)
                AppUtils.log("totalTime: $index added ${second-ms ==0.0}")
                index+=seq.duration!!
            }
            AppUtils.log("Timers $timers")
            startSecond = Calendar.getInstance().get(Calendar.SECOND)
        }
    }

    override fun onResume() {
        // Each return to the foreground with sequences loaded shows the sync dialog and posts a
        // fresh sync, since onPause cleared isSynced.
        if (sequences.isNotEmpty() && !isSynced) {
            progressDialog.show2(getString(R.string.sync))
            scheduleSync()
        }
        if (BackPresenter.isBoom) {
            // The range is inclusive, so each call appends pulseCount + 1 entries, 101 in all.
            for (i in ZERO..pulseCount) {
                pulseMarks.add(1)
            }
            binding.btnAuto.visibility = View.GONE
            binding.btnFlame.visibility = View.GONE
            binding.btnRythm.visibility = View.GONE
            binding.mask.setBackgroundColor(resources.getColor(R.color.black))
            binding.mask.isClickable = false
            stopped = true
            binding.mask.setBackgroundColor(resources.getColor(R.color.black))
            binding.mask.isClickable = true
            binding.lyRythm.visibility = View.INVISIBLE
            // Setting progress 2 can fire the speed listener, which sets 50 ms; the next line's 5
            // ms is assigned afterwards and is the value kept.
            binding.sbVel.progress = 2
            frameDelay = 5
            dimControls()
            binding.btnRythm.alpha = 0.7f
            binding.ivSelectRythm.visibility = View.VISIBLE
            val sampleRate = 44100
            // The minimum buffer size for 44100 Hz mono 16-bit PCM is passed both to AudioRecord
            // and to PulseRunnable.
            val bufferSize =
                AudioRecord.getMinBufferSize(sampleRate, CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
            recorder = AudioRecord(
                MediaRecorder.AudioSource.MIC, sampleRate,
                CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize
            )
            val powerManager: PowerManager =
                getSystemService(POWER_SERVICE) as PowerManager
            val wl: PowerManager.WakeLock = powerManager.newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                "MyApp::MyWakelockTag"
            )
            // Audio is read on its own thread so the main thread keeps drawing; onPause clears
            // recorder to end it.
            Thread(PulseRunnable(bufferSize, this)).start()
        }

        super.onResume()
    }

    /**
     * Fades all three mode buttons to 0.3 and hides their selection marks; the boom branch then
     * re-lights the rhythm button and its mark.
     */
    fun dimControls() {
        binding.btnAuto.alpha = 0.3f
        binding.btnRythm.alpha = 0.3f
        binding.btnFlame.alpha = 0.3f
        binding.ivSelectAuto.visibility = View.GONE
        binding.ivSelectRythm.visibility = View.GONE
        binding.ivSelectFlame.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        stopped = true
    }

    override fun onPause() {
        // Clearing the sync flag makes every already posted sequence step return without drawing.
        isSynced = false
        paused = false
        // Clearing the recorder ends music mode's PulseRunnable, which stops and releases it;
        // onResume makes a new one.
        recorder = null

        super.onPause()
    }
    val updateInterval: Long = 30
    var pulseMarks = ArrayList<Int>()
    val pulseCount = 100
    /**
     * Posts one LightsFadeRunnable frame on the calling thread's looper after frameDelay ms, so a
     * speed-bar change applies from the next frame.
     */
    fun scheduleNextStep(index: Int) {
        Handler().postDelayed(LightsFadeRunnable(index,this), frameDelay)
    }
    fun scheduleRefresh(){
        // Fires after 60000 ms, the same one-minute span onCreate stretches sequences to.
        Handler().postDelayed(LightsTimerRunnable(this,2), 60000)
    }
    fun scheduleSync() {
        // The sync runs through LightsTimerRunnable after a 10 ms delay, once the calling code has
        // returned.
        Handler().postDelayed(LightsTimerRunnable(this,0), 10)
    }

    fun clearPendingSteps() {
        // Steps already posted stop themselves on the changed currentSequenceIndex; the running
        // fade is cut here.
        binding.mask.animate().cancel()
    }

    companion object {
        const val ZERO = 0
        const val STATE = 0
    }

    }
