/*
 * One mask entry; each field stays null when its JSON key is missing.
 */
package com.velrorel.showbyshow.models

import com.google.gson.annotations.SerializedName as b_2

data class MaskModel(
    @field: b_2("lclimg")
    var lclimg: String? = null,

    @field: b_2("url")
    var url: String? = null,

    @field: b_2("default")
    var default: Boolean? = null
)
