/*
 * Pairs a priority with the MaskOnlineModel entries read from the masks array.
 */
package com.velrorel.showbyshow.models

import com.google.gson.annotations.SerializedName as b_2

data class MasksOnlineModel(
    @field: b_2("priority")
    var priority: Int? = null,

    @field: b_2("masks")
    var masks: ArrayList<MaskOnlineModel>? = null
)
