/* Stand-in for the Firebase ktx entry point (the real one comes with firebase-common-ktx's SDKs not served here). */
package com.google.firebase.ktx

object Firebase
