/*
 * onCreate wires the binding, the sign-in helper and a MomentAdapter over options, then calls
 * showAccount with the last signed-in account; the sign-in result calls showAccount again.
 * showAccount rebinds the send button to that account, and setSending shows or hides the form.
 * onDelete and setSending follow every change to options with a full adapter refresh.
 */
package com.velrorel.showbyshow.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.TwoTargetClickListener
import app.core.ClickListener
import app.core.LoadingDialog
import app.core.MomentAdapter
import app.core.MultiClickListener
import app.core.OnMomentDeleteListener
import app.databinding.SupportBinding
import app.handlers.SupportSubmitListener
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.velrorel.showbyshow.BackPresenter
import signin.GoogleSignInHelper

/**
 * "Pide tu evento": el usuario entra con Google (resultado en la petición 2323), arma la lista de
 * opciones, escribe el nombre del evento y lo envía con SupportSubmitListener.
 */
class SupportActivity : AppCompatActivity(), OnMomentDeleteListener {
    companion object {
        const val DEFAULT_CODE = 0
        const val DEFAULT_INDEX = 0
        const val STATE = 0
        const val SIGN_IN_REQUEST = 2323
    }

    lateinit var backPresenter: BackPresenter
    lateinit var binding: SupportBinding
    lateinit var adapter: MomentAdapter
    lateinit var signInClient: GoogleSignInHelper
    @JvmField val options = ArrayList<String>()
    /** The add button writes here; the same list the submit reads as options. */
    val messages: ArrayList<String> get() = options
    /**
     * The dialog is built on the first access to value, not together with the activity; the field
     * holds the Lazy itself.
     */
    @JvmField val loadingDialog = lazy { LoadingDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backPresenter = BackPresenter.instance(this)
        binding = SupportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // requestEmail adds the email address to the account that showAccount receives.
        signInClient = GoogleSignInHelper(this, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build())
        adapter = MomentAdapter(options, this)
        binding.optionsList.layoutManager = LinearLayoutManager(this)
        binding.optionsList.adapter = adapter
        binding.backButton.setOnClickListener { finish() }
        binding.signInButton.setOnClickListener(MultiClickListener(signInClient, this, 3))
        binding.signOutButton.setOnClickListener(TwoTargetClickListener(signInClient, this, 5))
        binding.addButton.setOnClickListener(ClickListener(binding, this, 4))
        // The adapter must already be set at this point, because a signed-out start clears options
        // and notifies it.
        showAccount(GoogleSignIn.getLastSignedInAccount(this))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SIGN_IN_REQUEST) {
            // A failed or cancelled sign-in, or a null data intent, produces an unsuccessful task
            // and therefore the signed-out view.
            GoogleSignIn.getSignedInAccountFromIntent(data).addOnCompleteListener(this) { task ->
                showAccount(if (task.isSuccessful) task.result else null)
            }
        }
    }

    /** The form is offered only to a signed-in user; send carries that account. */
    fun showAccount(account: GoogleSignInAccount?) {
        // Each call's new listener replaces the old one, so the send button never keeps a previous
        // account.
        binding.sendButton.setOnClickListener(SupportSubmitListener(binding, this, account))
        setSending(account != null, binding)
    }

    /** true shows the form; false (signed out) shows the sign-in button and empties the form. */
    fun setSending(signedIn: Boolean, binding: SupportBinding) {
        binding.signInButton.visibility = if (signedIn) View.GONE else View.VISIBLE
        binding.formLayout.visibility = if (signedIn) View.VISIBLE else View.GONE
        if (!signedIn) {
            // Signing in keeps whatever the form already holds; only signing out empties it.
            options.clear()
            binding.eventNameInput.setText("")
            binding.etMoment.setText("")
            adapter.notifyDataSetChanged()
        }
    }

    override fun onDelete(position: Int) {
        // A position outside options throws IndexOutOfBoundsException; the full refresh rebinds
        // the rows that shifted up.
        options.removeAt(position)
        adapter.notifyDataSetChanged()
    }
}
