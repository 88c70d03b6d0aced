/*
 * Opens an action's browserUrl in an external viewer, adding a scheme where needed, and always
 * hides the spinner afterwards.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import timber.log.Timber

internal open class OpenUrlActionCommand : Command {
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        actionWrapper.action?.let {
            it.browserUrl?.let { url ->
                try {
                    val browserUrl = if(url.contains("//")) {
                        url
                    } else {
                        val prefixedUrl = if (!url.startsWith("www.") && !url.startsWith("https://")) {
                            "www.$url"
                        } else {
                            url
                        }
                        if (!prefixedUrl.startsWith("http://")) {
                            "https://$prefixedUrl"
                        } else {
                            prefixedUrl
                        }
                    }

                    val intent = Intent(Intent.ACTION_VIEW)
                    // A parse or launch failure, including a context that is not an
                    // AppCompatActivity, is logged by the catch below.
                    intent.data = Uri.parse(browserUrl)
                    (context as AppCompatActivity).startActivity(intent)
                } catch (e: Exception) {
                    Timber.e(e.message)
                } finally {
                    (context as? AtomicMainActivity)?.hideMainSpinner()
                }
            }
        }
    }
}
