/*
 * Gson reads the songs and sequences arrays as untyped key-value maps, so numbers arrive as
 * Double.
 */
package com.velrorel.showbyshow.models

import com.google.gson.annotations.SerializedName as JsonKey

data class SongModel(
    @JsonKey("songs") var songs: ArrayList<HashMap<String, Any>>? = null,
    @JsonKey("sequences") var sequences: ArrayList<HashMap<String, Any>>? = null
)
