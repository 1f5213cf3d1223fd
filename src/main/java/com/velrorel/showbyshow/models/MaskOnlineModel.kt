/*
 * The key here is lclImg with a capital I, unlike lclimg in MaskModel.
 */
package com.velrorel.showbyshow.models

import com.google.gson.annotations.SerializedName as b_2

data class MaskOnlineModel(
    @field: b_2("lclImg")
    var lclImg: String? = null,

    @field: b_2("active")
    var active: Boolean? = null
)
