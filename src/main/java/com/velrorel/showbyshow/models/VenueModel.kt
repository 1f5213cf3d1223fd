/*
 * Gson maps a venue JSON object, including its nested spots array of VenueSpotModel entries; every
 * field stays null when its key is absent.
 */
package com.velrorel.showbyshow.models

import com.google.gson.annotations.SerializedName as JsonKey

data class VenueModel(
    @JsonKey("venueID") var venueID: String? = null,
    @JsonKey("name") var name: String? = null,
    @JsonKey("map") var map: String? = null,
    @JsonKey("message") var message: String? = null,
    @JsonKey("spots") var spots: ArrayList<VenueSpotModel>? = null,
    @JsonKey("type") var type: Int? = null
)
