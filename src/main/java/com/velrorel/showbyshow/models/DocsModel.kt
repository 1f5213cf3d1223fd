package com.velrorel.showbyshow.models

import java.util.ArrayList

import com.google.gson.annotations.SerializedName as b_2

/**
 * A document made of a list of content blocks.
 */
data class DocsModel(
        @field:b_2("blocks")var blocks: ArrayList<DocModel>? = null
)
