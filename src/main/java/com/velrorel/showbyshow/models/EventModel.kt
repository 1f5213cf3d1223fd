/*
 * Holds one event as Gson reads it from JSON: each backing field is bound to its JSON key through
 * the aliased SerializedName annotation, so a property can be renamed safely but changing a key
 * string stops that field from matching.
 */
package com.velrorel.showbyshow.models

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor for Gson, and keys
 * absent from the JSON leave nets, located and fanproject at their non-null defaults.
 */
data class EventModel(
    @field: b_2("eventDesc")
    var eventDesc: String? = null,

    @field: b_2("date")
    var date: String? = null,

    @field: b_2("venue")
    var venue: String? = null,

    @field: b_2("tour")
    var tour: String? = null,

    @field: b_2("img")
    var img: String? = null,

    @field: b_2("latitude")
    var latitude: Double? = null,

    @field: b_2("longitude")
    var longitude: Double? = null,

    @field: b_2("type")
    var type: Int? = null,

    @field: b_2("address")
    var address: String? = null,

    @field: b_2("calendar")
    var calendar: String? = null,

    @field: b_2("hour")
    var hour: String? = null,

    @field: b_2("banner")
    var banner: String? = null,

    @field: b_2("votes")
    var votes: Long? = null,

    @field: b_2("update")
    var update: Boolean? = null,

    @field: b_2("version")
    var version: Int? = null,

    @field: b_2("priority")
    var priority: Int? = null,

    @field: b_2("nets")
    var nets: ArrayList<NetModel> = arrayListOf(),

    @field: b_2("located")
    var located: Boolean = false,

    @field: b_2("fanproject")
    var fanproject: String = "",

    @field: b_2("venueID")
    var venueID: String? = null

)
