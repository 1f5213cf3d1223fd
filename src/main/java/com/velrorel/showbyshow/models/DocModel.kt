package com.velrorel.showbyshow.models

import com.google.gson.annotations.SerializedName as b_2

/**
 * A single content block of a document. Every field is optional and is filled
 * from the serialized block by its annotated key.
 */
data class DocModel(
        @field:b_2("type")var type: Int? = null,
        @field:b_2("imgURL")var imgURL: String? = null,
        @field:b_2("imgLcl")var imgLcl: String? = null,
        @field:b_2("yt")var yt: String? = null,  //youtube
        @field:b_2("www")var www: String? = null, //web
        @field:b_2("ig")var ig: String? = null, //instagram
        @field:b_2("location")var location: String? = null,
        @field:b_2("tw")var tw: String? = null,  //twitter
        @field:b_2("tktk")var tktk: String? = null, //tiktok
        @field:b_2("date")var date: String? = null,
        @field:b_2("action")var action: Int? = null,
        @field:b_2("text")var text: String? = null,
        @field:b_2("fb")var fb: String? = null, //facebook
        @field:b_2("color")var color: String? = null,
        @field:b_2("fill")var fill: Boolean? = null,
        @field:b_2("subject")var subject: String? = null,
        @field:b_2("body")var body: String? = null,
        @field:b_2("email")var email: String? = null,
        @field:b_2("right")var right: Boolean? = null,
        @field:b_2("tk")var tk: String? = null, //ticketek
        @field:b_2("wh")var wh: String? = null, //whatsapp
        @field:b_2("sp")var sp: String? = null, //spotify
        @field:b_2("pi")var pi: String? = null, //pinterest
        @field:b_2("sn")var sn: String? = null  //snapchat
 )
