/*
 * Receives the outcome of the article load that MainActivity.openDoc starts through
 * backPresenter.loadArticle. On success it launches DocsActivity with FLAG_ACTIVITY_NEW_TASK; on
 * failure it logs docId and shows a short error toast on the activity.
 */
package com.velrorel.showbyshow.ui

import android.content.Intent
import android.widget.Toast
import com.velrorel.showbyshow.BackPresenter
import utils.log

class DocOpenCallback(
    val docId: String,
    val activity: MainActivity,
) : BackPresenter.Companion.ArticleCallback {
    override fun onSuccess() {
        val intent = Intent(
            activity,
            DocsActivity::class.java
        )
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
    }

    override fun onFailure() {
        ("no hay doc $docId").log()
        Toast.makeText(activity, "Ocurrió un error, intenta de nuevo", Toast.LENGTH_SHORT).show()
    }
}
