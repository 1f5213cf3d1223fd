package com.velrorel.showbyshow.ui

import app.core.CollectionNames
import com.velrorel.showbyshow.models.BannerModel

/**
 * The home banner carousel's tap: opens the tapped banner's article from the banners source.
 */
class BannerItemHandler(val activity: MainActivity) : (BannerModel) -> Unit {
    override fun invoke(banner: BannerModel) {
        activity.openDoc(banner.id!!, CollectionNames.bannerSource)
    }
}
