package app.prefs

/** The app's preferences wrapper under the package some Kotlin files import: the one class unnamed.PreferenceEditor. */
typealias PreferenceEditor = unnamed.PreferenceEditor
