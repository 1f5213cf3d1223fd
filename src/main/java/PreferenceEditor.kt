/** The app's preferences wrapper under the name LightsActivity imports from the root package: the one class unnamed.PreferenceEditor. */
typealias PreferenceEditor = unnamed.PreferenceEditor
