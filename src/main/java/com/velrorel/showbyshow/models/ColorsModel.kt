/*
 * Wraps the JSON "colors" array; a missing key leaves the list null.
 */
package com.velrorel.showbyshow.models

import com.google.gson.annotations.SerializedName as JsonField

data class ColorsModel(
    @JsonField("colors")
    var colors: ArrayList<ColorModel>? = null)
