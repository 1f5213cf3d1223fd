/*
 * Wraps the JSON "banners" array as a list of BannerModel entries.
 */
package com.velrorel.showbyshow.models

import com.google.gson.annotations.SerializedName as JsonField

data class BannersModel(
    @JsonField("banners")
    var banners: ArrayList<BannerModel>? = null)
