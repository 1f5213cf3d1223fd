/* Stand-in for the Spotlight library (com.takusemba.spotlight, not served): its two listeners. */
package com.takusemba.spotlight

interface OnTargetListener {
    fun onStarted()
    fun onEnded()
}

interface OnSpotlightListener {
    fun onStarted()
    fun onEnded()
}
