/*
 * Holds one color entry parsed by Gson; a missing key leaves its property null.
 */
package com.velrorel.showbyshow.models

import com.google.gson.annotations.SerializedName as JsonField

data class ColorModel(
    @JsonField("contrast")
    var contrast: String? = null,
    @JsonField("hex")
    var hex: String? = null)
