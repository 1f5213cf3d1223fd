/*
 * Shows a bottom sheet where the user picks a mask effect from the masks they own, or previews
 * active masks they can still unlock. onCreateView rebuilds both lists from JSON kept in
 * preferences and checks each candidate's image file. It then wires the two MaskAdapter callbacks
 * and the buttons. A chosen mask is written as JSON under "mask" and announced through
 * apiCallback.onChange(), and the owned list is saved under "myOnlineMasks". color and apiCallback
 * are lateinit, so both must be set before the view is created, and selectedPosition carries the
 * tapped index from the list callbacks to moveMaskToMine.
 */
package app.handlers

import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import checks.Checks
import app.core.ClickListener
import app.core.IntCallback
import app.core.LoadingDialog
import app.core.MaskAdapter
import app.databinding.DialogBinding
import utils.PreferenceEditor
import utils.AppUtils
import com.velrorel.showbyshow.models.MaskOnlineModel
import com.velrorel.showbyshow.models.MasksOnlineModel
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.ktx.Firebase
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.wowinnovations.concertslights.R
import java.io.File

class MasksFragment : BottomSheetDialogFragment() {
    @JvmField var hasPendingChange: Boolean = false

    @JvmField var pickerState: InterstitialAd? = null
    /**
     * Created on first use with requireContext(), so it must not be read before the fragment is
     * attached.
     */
    val preferences: PreferenceEditor by lazy { PreferenceEditor(requireContext()) }
    val gson = Gson()
    /**
     * Holds the index of the last row tapped in either list, but moveMaskToMine reads it as an
     * index into newMasks.
     */
    var selectedPosition: Int = 0

    lateinit var binding: DialogBinding
    lateinit var masksAvailablesAdapter: MaskAdapter
    lateinit var myMasksAdapter: MaskAdapter
    /**
     * Casts the context to AppCompatActivity on first access, so the host must be one.
     */
    val pickerAdapter: LoadingDialog by lazy { LoadingDialog(context as AppCompatActivity) }
    lateinit var apiCallback: ChangeListener
    /**
     * Holds the masks that can still be unlocked; onCreateView fills it and moveMaskToMine shrinks
     * it.
     */
    val newMasks = ArrayList<MaskOnlineModel>()
    /**
     * Holds the owned masks; the built-in "0", "star" and "lighter" entries are added first in
     * onCreateView, so user masks start at index 3.
     */
    val newMyMasks = ArrayList<MaskOnlineModel>()
    /**
     * Colour string passed to Checks.parseColor and to both adapters; it must be assigned before
     * onCreateView runs.
     */
    lateinit var color: String

    fun getLazyPickerAdapter(): LoadingDialog = pickerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        MobileAds.initialize(requireContext()) {}

        binding = DialogBinding.inflate(layoutInflater)

        // The built-ins go in first so that positions 0, 1 and 2 map to no mask, star and lighter;
        // the owned-list callback depends on this order.
        newMyMasks.add(MaskOnlineModel("0", true))
        newMyMasks.add(MaskOnlineModel("star", true))
        newMyMasks.add(MaskOnlineModel("lighter", true))


        //getting the masks from local
        val masksType = object : TypeToken<ArrayList<MasksOnlineModel>>() {}.type
        val newMaskList = ArrayList<MasksOnlineModel>()
        // Any exception while reading or parsing is logged and leaves the list empty, so the sheet
        // still opens with no stored data.
        try {
            val masksString = preferences.getString("masksOnline")
            newMaskList.addAll(gson.fromJson<ArrayList<MasksOnlineModel>>(masksString, masksType))
        } catch (e: Exception) {
            AppUtils.log("exception ${e.message}")
        }

        val maskType = object : TypeToken<ArrayList<MaskOnlineModel>>() {}.type
        val myMaskList = ArrayList<MaskOnlineModel>()
        try {
            val masksString = preferences.getString("myOnlineMasks")
            myMaskList.addAll(gson.fromJson<ArrayList<MaskOnlineModel>>(masksString, maskType))
        } catch (e: Exception) {
            AppUtils.log("exception ${e.message}")
        }

        //comprobar que las máscaras existen en el directorio de imágenes
        var isLocalMask: Boolean
        val contextWrapper = ContextWrapper(context)

        // A candidate joins newMasks only if it is active, not owned, not star or lighter, and its
        // PNG exists in the private Images directory. For example, an active "heart" with
        // Images/heart.png and no owned "heart" is listed, but without the file it is skipped.
        for (mask in newMaskList) {
            // masks, active and lclImg are asserted non-null outside any try, so stored entries
            // lacking them throw here.
            for (nuevaMask in mask.masks!!) {
                //si la mask está marcada como activa por defecto
                if (nuevaMask.active!!) {
                    // comprueba que no esté ya guardada en descargadas
                    isLocalMask = false
                    for (currentMask in myMaskList) {
                        if (currentMask.lclImg!! == nuevaMask.lclImg!!) {
                            isLocalMask = true
                        }
                    }

                    if (nuevaMask.lclImg!! == "star" || nuevaMask.lclImg!! == "lighter") {
                        isLocalMask = true
                    }
                    //Checking if the file exists
                    val imagesDir = contextWrapper.getDir("Images", Context.MODE_PRIVATE)
                    // A missing file sets the same flag, which keeps the mask out of the available
                    // list.
                    if (!File(imagesDir, nuevaMask.lclImg!! + ".png").exists()) {
                        isLocalMask = true
                    }

                    //y comprobar si no está en local
                    if (!isLocalMask && nuevaMask.active!!) {
                        newMasks.add(nuevaMask)
                    }
                }
            }
        }

        //Adding downloaded masks
        for (downloadedMask in myMaskList) {
            // Built-in names are skipped because saveMyMasks stores the whole list with the
            // built-ins, and they were already added above.
            if (!downloadedMask.lclImg.equals("0") &&
                !downloadedMask.lclImg.equals("star") &&
                !downloadedMask.lclImg.equals("lighter")
            ) {
                newMyMasks.add(downloadedMask)
            }
        }

        //if there is no new masks, not showing them
        if (newMasks.size == 0) {
            // Hides both the list and its heading when nothing is left to unlock; moveMaskToMine
            // repeats this check after a move.
            binding.rvMasks.visibility = View.GONE
            binding.tvOthers.visibility = View.GONE
        }

        // Only a user mask can be deleted, so the button stays hidden while one of the three
        // built-ins is current.
        val currentMask = Checks.getCurrentMask(preferences).lclImg!!
        //show delete button if current mask is not default
        if (currentMask != "0" &&
            currentMask != "star" &&
            currentMask != "lighter"
        ) {
            binding.btnDelete.visibility = View.VISIBLE

        }



        //colors
        binding.ivAntifaz.setColorFilter(Checks.parseColor(color))
        // Mask "0" has no image, so the preview is filled with the colour; other masks load their
        // image, tinted by the colour filter, over a transparent background.
        val selectedMask = Checks.getCurrentMask(preferences)
        if(selectedMask.lclImg!! == "0"){
            binding.ivAntifaz.setImageDrawable(null)
            binding.ivAntifaz.setBackgroundColor(Checks.parseColor(color))
        }else{
            Checks.loadMaskImage(context!!, selectedMask.lclImg!!, binding.ivAntifaz)
            binding.ivAntifaz.setBackgroundColor(
                resources.getColor(R.color.mtrl_btn_transparent_bg_color))
        }

        binding.btnLater.setOnClickListener(View.OnClickListener { v: View? ->
            binding.lyUnlock.visibility = View.GONE
        })

        // Confirming the dialog hides the lock and hands the tap to ClickListener with kind 1.
        binding.btnWant.setOnClickListener(View.OnClickListener { v: View? ->
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle(R.string.mymasks_title)
                .setMessage(R.string.mymasks_description)
                .setPositiveButton(R.string.understood, DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int -> binding.ivLock.setVisibility(View.GONE); ClickListener(binding, this@MasksFragment, 1).onClick(binding.btnWant) })
            builder.create().show()
        })


        // Opens the unlock panel; btnLater closes it again, and moveMaskToMine hides it after a
        // move.
        binding.btnUnlock.setOnClickListener(View.OnClickListener { v: View? ->
            binding.lyUnlock.visibility = View.VISIBLE
        })

        // Tapping an available mask only previews it: the lock and unlock button appear, delete
        // and remove are hidden, and nothing is saved until moveMaskToMine runs.
        masksAvailablesAdapter = MaskAdapter(true, color, newMasks, object : IntCallback {
            override fun onCode(n: Int) {
                val mask = newMasks[n]

                //show lock and unlock buttons, hide delete button
                selectedPosition = n
                binding.ivLock.setVisibility(View.VISIBLE)
                binding.btnUnlock.setVisibility(View.VISIBLE)
                binding.btnDelete.setVisibility(View.INVISIBLE)
                binding.removeButton.setVisibility(View.INVISIBLE)




                //colocar en el preview el antifaz seleccionado
                binding.ivAntifaz.setColorFilter(Checks.parseColor(color))
                Checks.loadMaskImage(context!!, mask.lclImg!!, binding.ivAntifaz)

                Checks.loadMaskImage(context!!, mask.lclImg!!, binding.ivAntifazUnlock)
                binding.ivAntifazUnlock.setColorFilter(Checks.parseColor(color))

                binding.ivAntifaz.setBackgroundColor(
                    resources.getColor(R.color.mtrl_btn_transparent_bg_color))

                // Logs a select_content event whose item id is the mask name prefixed with "MSK-",
                // e.g. "MSK-heart".
                val mFirebaseAnalytics = Firebase.analytics
                val bundle = ParametersBuilder()
                bundle.param(FirebaseAnalytics.Param.ITEM_ID, "MSK-" + newMasks[n].lclImg!!)
                bundle.param(FirebaseAnalytics.Param.CONTENT_TYPE, "mask")
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle.bundle as Bundle)
            }

        })


        // Tapping an owned mask applies it at once: it is stored under "mask" and apiCallback is
        // notified.
        myMasksAdapter = MaskAdapter(false, color, newMyMasks, object : IntCallback {
            override fun onCode(n: Int) {
                //position 0 is for without mask
                //position 1 and 2 are for star and lighter effects
                selectedPosition = n
                binding.ivLock.setVisibility(View.GONE)
                binding.btnUnlock.setVisibility(View.INVISIBLE)
                binding.btnDelete.setVisibility(View.INVISIBLE)
                binding.removeButton.setVisibility(View.INVISIBLE)
                // Position 0 is the no-mask entry; resetToNoMask saves it and notifies on its own.
                if (n == 0) {
                    resetToNoMask()
                } else {
                    binding.ivAntifaz.setColorFilter(Checks.parseColor(color))
                    Checks.loadMaskImage(context!!, newMyMasks[n].lclImg!!, binding.ivAntifaz)
                    binding.ivAntifaz.setBackgroundColor(
                        resources.getColor(R.color.mtrl_btn_transparent_bg_color))
                    preferences.putString("mask", gson.toJson(newMyMasks[n]))
                    //notify the mask change
                    apiCallback.onChange()

                    //If mask is not default, than can be deleted
                    if (n>2) binding.btnDelete.visibility = View.VISIBLE
                    // A mask of the user's own can also go back to the available list.
                    if (n>2) binding.removeButton.visibility = View.VISIBLE


                }
                // Redraws the owned list after every pick, including position 0.
                myMasksAdapter.notifyDataSetChanged()

            }

        })

        // Rebuilds the saved list from newMyMasks without the current mask and without the
        // built-ins, so the stored JSON holds only the remaining user masks.
        binding.btnDelete.setOnClickListener { v: View? ->
            //deleting current mask
            val newUserMasks = ArrayList<MaskOnlineModel>()
            for (mask in newMyMasks) {
                if (mask.lclImg != Checks.getCurrentMask(preferences).lclImg) {
                    if (!mask.lclImg.equals("0") &&
                        !mask.lclImg.equals("star") &&
                        !mask.lclImg.equals("lighter")
                    ) {
                        newUserMasks.add(mask)
                    }
                }
            }

            preferences.putString("myOnlineMasks", gson.toJson(newUserMasks))

            // The current mask is read from preferences before resetToNoMask overwrites "mask"
            // with "0". Swapping these two steps would look up the no-mask entry instead of the
            // deleted one.
            newMyMasks.remove(Checks.getCurrentMask(preferences))
            resetToNoMask()
            binding.removeButton.visibility = View.INVISIBLE
            binding.btnDelete.visibility = View.INVISIBLE
            myMasksAdapter.notifyDataSetChanged()
        }
        // The remove button is shown only for user masks, at positions above 2, and delete hides
        // it again.
        binding.removeButton.setOnClickListener(ContextClickListener(this, binding, 1))


        binding.rvMasks.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvMasks.adapter = masksAvailablesAdapter

        binding.rvMymasks.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvMymasks.adapter = myMasksAdapter

        return binding.root
    }

    // Mueve la máscara seleccionada de newMasks (disponibles) a newMyMasks (las mías)
    // y actualiza las preferencias del usuario
    fun moveMaskToMine() {
        // The mask is appended to the owned list before removeAt drops it from newMasks, because
        // both steps use selectedPosition as an index into newMasks.
        newMyMasks.add(newMasks[selectedPosition])
        saveMyMasks()
        newMasks.removeAt(selectedPosition)
        // The moved mask becomes the selection both in the owned adapter and in preferences, and
        // apiCallback then reports the change.
        myMasksAdapter.selectedMask = newMyMasks.last().lclImg!!
        preferences.putString("mask", gson.toJson(newMyMasks.last()))
        apiCallback.onChange()
        masksAvailablesAdapter.notifyDataSetChanged()
        myMasksAdapter.notifyDataSetChanged()
        binding.ivLock.setVisibility(View.GONE)
        binding.btnUnlock.setVisibility(View.INVISIBLE)
        binding.lyUnlock.setVisibility(View.GONE)

        if (newMasks.size == 0) {
            binding.rvMasks.visibility = View.GONE
            binding.tvOthers.visibility = View.GONE
        }

    }

    // Restablece el preview al estado sin antifaz
    // y actualiza las preferencias para no usar ningún antifaz
    fun resetToNoMask(){
        // A cleared image over a solid colour background is how the preview shows no mask.
        binding.ivAntifaz.setImageDrawable(null)
        binding.ivAntifaz.setBackgroundColor(Checks.parseColor(color))
        //save mask in preference as the mask selected
        preferences.putString("mask", gson.toJson(MaskOnlineModel("0", true)))
        // notify the mask change
        apiCallback.onChange()

    }

    fun saveMyMasks(){
        // Writes every owned entry, built-ins included; onCreateView filters those names out when
        // it reads the list back.
        preferences.putString("myOnlineMasks", gson.toJson(newMyMasks))


    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
