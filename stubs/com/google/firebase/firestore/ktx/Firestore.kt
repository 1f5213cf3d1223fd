// STAND-IN for Cloud Firestore KTX (firebase-firestore-ktx is not served here); this is not the real
// library. The Kotlin builder the app uses: firestoreSettings { isPersistenceEnabled = false } runs the
// block on a FirebaseFirestoreSettings.Builder and returns the built settings.
package com.google.firebase.firestore.ktx

import com.google.firebase.firestore.FirebaseFirestoreSettings

inline fun firestoreSettings(init: FirebaseFirestoreSettings.Builder.() -> Unit): FirebaseFirestoreSettings {
    val builder = FirebaseFirestoreSettings.Builder()
    builder.init()
    return builder.build()
}
