package extensions

import android.content.Context
import android.widget.ImageView
import checks.Checks
import com.velrorel.showbyshow.models.MaskOnlineModel
import unnamed.PreferenceEditor

/** "RRGGBB" (sin '#') a color: Checks.parseColor bajo el nombre que usa la pantalla de luces. */
fun hexToColor(hex: String): Int = Checks.parseColor(hex)

/** La imagen de una máscara (integrada o descargada): Checks.loadMaskImage. */
fun loadImage(context: Context, name: String, view: ImageView) = Checks.loadMaskImage(context, name, view)

/** La máscara elegida guardada en "mask" ("0" si no hay): Checks.getCurrentMask. */
fun readMaskOnline(preferences: PreferenceEditor): MaskOnlineModel = Checks.getCurrentMask(preferences)
