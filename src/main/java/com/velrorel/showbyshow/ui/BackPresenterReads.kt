package com.velrorel.showbyshow.ui

import com.velrorel.showbyshow.BackPresenter
import com.velrorel.showbyshow.models.EventModel

// The draw and vote screens read the presenter's shared selection through their presenter instance;
// these read the companion's state (the boom flag is isBoom, the map venueMapSelected).
val BackPresenter.songSelected: String? get() = BackPresenter.songSelected
val BackPresenter.venueMap: String? get() = BackPresenter.venueMapSelected
val BackPresenter.boom: Boolean get() = BackPresenter.isBoom
val BackPresenter.selectedEventId: String get() = BackPresenter.selectedEventId
val BackPresenter.songId: String get() = BackPresenter.songId
val BackPresenter.selectedEvent2: EventModel get() = getSelectedEvent2()
