/*
 * Holds one banner entry read by Gson, with each property filled from the JSON key of the same
 * name.
 */
package com.velrorel.showbyshow.models

import com.google.gson.annotations.SerializedName as JsonField

data class BannerModel(
    @JsonField("id")
    var id: String? = null,
    @JsonField("title")
    var title: String? = null,
    @JsonField("date")
    var date: String? = null,
    @JsonField("img")
    var img: String? = null,
    @JsonField("imgLcl")
    var imgLcl: String? = null)
