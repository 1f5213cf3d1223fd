/*
 * Gson maps one JSON object onto these fields.
 */
package com.velrorel.showbyshow.models

import com.google.gson.annotations.SerializedName as JsonKey

data class SequenceModel(
    @JsonKey("alpha") var alpha: Double? = null,
    @JsonKey("duration") var duration: Int? = null,
    @JsonKey("hex") var hex: String? = null,
    @JsonKey("randomc") var randomc: String? = ""
)
