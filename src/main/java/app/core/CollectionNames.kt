/*
 * Holds only compile-time string constants, so each use is inlined as the literal; nothing here
 * reads data or checks that a collection exists.
 */
package app.core

/**
 * Firestore paths of the app's data and the collections its articles come from. Everything lives
 * under the root document ROOT_COLLECTION/ROOT_DOCUMENT; the home document is homePath/homePath
 * under it.
 */
object CollectionNames {
    const val ROOT_COLLECTION = "app"
    const val ROOT_DOCUMENT = "mx"
    const val homePath = "home"
    const val BANNERS = "banners"
    const val ACTIVE_EVENTS = "colors"
    const val PRIORITY_DOCS = "events"
    const val MASKS = "masks"
    const val SONGS = "songs"
    const val VENUES = "venues"
    const val bannerSource = "articles"
    const val fanProjectSource = "fanprojects"
    /**
     * ADOC_VOTE and ADOC_EVENT equal bannerSource, and ADOC_FAN equals fanProjectSource, so each
     * of these pairs always names the same collection.
     */
    const val ADOC_VOTE = "articles"
    const val ADOC_FAN = "fanprojects"
    const val ADOC_EVENT = "articles"
}
