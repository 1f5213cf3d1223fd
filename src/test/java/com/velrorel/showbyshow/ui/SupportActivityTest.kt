/*
 * Tests for SupportActivity, each starting from the signed-in form set up in signIn(); the form
 * stays hidden until a Google sign-in result arrives for the activity's sign-in request. The tests
 * then fill in the event name and options and send. They either read the stored request back from
 * Firestore or check the refusal toast and the sign-out reset.
 */
package com.velrorel.showbyshow.ui

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.velrorel.showbyshow.TestData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import android.os.Looper
import java.time.Duration

/** Support form: Google sign-in result, options, the stored request and its confirmation. */
@RunWith(RobolectricTestRunner::class)
class SupportActivityTest {
    /**
     * Built afresh in signIn() before every test.
     */
    private lateinit var activity: SupportActivity

    @Before
    fun signIn() {
        TestData.firestore("{}")
        activity = Robolectric.buildActivity(SupportActivity::class.java).setup().get()
        // The request path used later is named after this ANDROID_ID, so it is set before anything
        // is sent.
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.ANDROID_ID, "disp-prueba")
        assertEquals(View.GONE, activity.binding.formLayout.visibility)
        activity.binding.signInButton.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        // The sign-in request is identified by its request code, 2323, and the result is delivered
        // against that request's intent.
        assertEquals(2323, request.requestCode)
        // Play services are absent on this host: the no-implementation sign-in intent.
        assertEquals("com.google.android.gms.auth.NO_IMPL", request.intent.action)
        // The host delivers the sign-in result as Google sign-in does.
        val result = Intent().putExtra("googleSignInAccount", GoogleSignInAccount.fromAccount(Account("fan@luces.example", "com.google")))
        // receiveResult routes the result through the activity's result handling, as a finished
        // sign-in would; after it the form is shown.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result)
        TestData.idle()
        assertEquals(View.VISIBLE, activity.binding.formLayout.visibility)
    }

    /**
     * Each call types one option and adds it, so options keep the order in which they were added.
     */
    private fun addOption(text: String) {
        activity.binding.etMoment.setText(text)
        activity.binding.addButton.performClick()
    }

    @Test
    fun aRequestWithANameAndTwoOptionsIsStoredAndConfirmed() {
        activity.binding.eventNameInput.setText("Noche de faroles")
        addOption("Foro Sol")
        addOption("Arena Norte")
        assertEquals(listOf("Foro Sol", "Arena Norte"), activity.options)
        activity.binding.sendButton.performClick()
        TestData.idle()

        // Requests are stored under app/mx/requests/mx, in a collection named after the device's
        // ANDROID_ID, one document per request.
        val task = FirebaseFirestore.getInstance().collection("app").document("mx").collection("requests")
            .document("mx").collection("disp-prueba").get()
        TestData.idle()
        val docs = (task.result as QuerySnapshot).toList()
        assertEquals(1, docs.size)
        // The document holds the event name, the options in order and the signed-in account's
        // email.
        val data = docs[0].data!!
        assertEquals("Noche de faroles", data["event"])
        assertEquals(listOf("Foro Sol", "Arena Norte"), data["options"])
        assertEquals("fan@luces.example", data["email"])

        // The confirmation alert's positive button closes the activity.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(shadowOf(dialog).message.toString().startsWith("Recibimos tu petición"))
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        TestData.idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anEmptyNameIsRefusedWithItsToast() {
        // With one option but no name, sending is refused with a toast naming both requirements.
        addOption("Foro Sol")
        activity.binding.sendButton.performClick()
        assertEquals("Agrega el nombre del evento y al menos una opcion", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun signOutResetsTheForm() {
        activity.binding.eventNameInput.setText("Noche de faroles")
        addOption("Foro Sol")
        activity.binding.signOutButton.performClick()
        // Two seconds of idling let the sign-out complete. Afterwards the form is hidden, the
        // sign-in button is back, and both the options and the name are cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.GONE, activity.binding.formLayout.visibility)
        assertEquals(View.VISIBLE, activity.binding.signInButton.visibility)
        assertEquals(0, activity.options.size)
        assertEquals("", activity.binding.eventNameInput.text.toString())
    }
}
