/*
 * Maps each key of the JSON events object to a parsed EventModel.
 */
package com.velrorel.showbyshow.models

import com.google.gson.annotations.SerializedName as b_2

data class EventsModel(
    @field: b_2("events")
    var events: HashMap<String, EventModel>? = null
)
