/*
 * Gson fills these fields from same-named JSON keys; every field defaults to null, so an absent
 * key leaves it null.
 */
package com.velrorel.showbyshow.models

import com.google.gson.annotations.SerializedName as JsonKey

data class NetModel(
    @JsonKey("type") var type: Int? = null,
    @JsonKey("netType") var netType: Int? = null,
    @JsonKey("imgURL") var imgURL: String? = null,
    @JsonKey("imgLcl") var imgLcl: String? = null,
    @JsonKey("name") var name: String? = null,
    @JsonKey("label") var label: String? = null,
    @JsonKey("link") var link: String? = null,
)
