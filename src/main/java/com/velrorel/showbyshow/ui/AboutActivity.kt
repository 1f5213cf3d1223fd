/*
 * onCreate reads the cached config JSON once and hands that same object to every link listener,
 * each with its own kind number. The version line comes from the installed package.
 */
package com.velrorel.showbyshow.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.core.TwoTargetClickListener
import app.core.MultiClickListener
import app.handlers.AboutClickListener
import app.handlers.ActivityClickListener
import app.handlers.ContextClickListener
import com.google.gson.Gson
import com.velrorel.showbyshow.BackPresenter
import com.velrorel.showbyshow.models.ConfigModel
import com.wowinnovations.concertslights.R

/**
 * "Acerca de": la versión de la app y los enlaces de la configuración guardada (correo de contacto,
 * sitios, términos y privacidad); cada enlace lo abre su listener.
 */
class AboutActivity : AppCompatActivity() {
    companion object {
        const val STATE = 0
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        BackPresenter.instance(this)
        // Null until the first config is cached; the listeners then do nothing.
        val config: ConfigModel? = Gson().fromJson(BackPresenter.ss.getString("config"), ConfigModel::class.java)
        // versionName can be null, and then the version line is formatted with an empty string.
        val version = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        // about_version is a format string, and the version fills its placeholder.
        findViewById<TextView>(R.id.tv_version).text = getString(R.string.about_version, version)
        // This falls back to the about_contact string when no config is cached or the config has
        // no contact email.
        findViewById<TextView>(R.id.tv_contact).text = config?.contactEmail ?: getString(R.string.about_contact)
        findViewById<View>(R.id.arrow_back).setOnClickListener(ActivityClickListener(this, 0))
        // The number selects a kind within each listener class, so AboutClickListener 0 on contact
        // and ContextClickListener 0 on terms are different listeners.
        findViewById<View>(R.id.tv_contact).setOnClickListener(AboutClickListener(config, this, 0))
        findViewById<View>(R.id.tv_studio).setOnClickListener(AboutClickListener(config, this, 1))
        findViewById<View>(R.id.tv_site).setOnClickListener(TwoTargetClickListener(config, this, 2))
        findViewById<View>(R.id.tv_terms).setOnClickListener(ContextClickListener(config, this, 0))
        findViewById<View>(R.id.tv_privacy).setOnClickListener(MultiClickListener(config, this, 1))
    }
}
