/*
 * Gson maps a JSON object's "masks" array into MaskModel entries.
 */
package com.velrorel.showbyshow.models

import com.google.gson.annotations.SerializedName as JsonKey

data class MaskssModel(
    @JsonKey("masks") var masks: ArrayList<MaskModel>? = null
)
