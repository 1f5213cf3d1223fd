/*
 * Gson maps one JSON entry of a venue's spots array onto these fields.
 */
package com.velrorel.showbyshow.models

import com.google.gson.annotations.SerializedName as JsonKey

data class VenueSpotModel(
    @JsonKey("label") var label: String? = null,
    @JsonKey("id") var id: String? = null,
    @JsonKey("group") var group: String? = null,
    @JsonKey("row") var row: String? = null,
    @JsonKey("number") var number: String? = null,
    @JsonKey("color") var color: String? = null,
    @JsonKey("message") var message: String? = null,
    @JsonKey("type") var type: Int? = null
)
