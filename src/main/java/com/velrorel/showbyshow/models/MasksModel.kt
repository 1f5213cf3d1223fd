/*
 * Reads the JSON masks array as integers; stays null without that key.
 */
package com.velrorel.showbyshow.models

import com.google.gson.annotations.SerializedName as b_2

data class MasksModel(
    @field: b_2("masks")
    var masks: ArrayList<Int>? = null
)
