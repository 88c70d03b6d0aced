/*
 * Reports to Firebase App Indexing whether an assistant-triggered action completed or failed. A
 * caller takes the action token from the launching intent with extractActionToken. It then calls
 * notifyActionSucceeded or notifyActionFailed, which builds an assist action carrying the token
 * and a schema.org status and ends it on the FirebaseUserActions instance created at construction.
 */
package com.minonia.android.push.messaging

import android.content.Context
import android.content.Intent
import com.google.firebase.appindexing.FirebaseUserActions
import com.google.firebase.appindexing.builders.AssistActionBuilder
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class FirebaseActionNotifier @Inject constructor(context: Context) {

    companion object {
        private const val ACTION_TOKEN_EXTRA = "actions.fulfillment.extra.ACTION_TOKEN"

        @JvmStatic
        fun extractActionToken(intent: Intent): String {
            // An intent without the extra yields an empty string, so callers never get null.
            return intent.getStringExtra(ACTION_TOKEN_EXTRA) ?: ""
        }
    }

    /**
     * Made through an open factory during construction, so a subclass can supply another instance.
     */
    private val firebaseUserActions: FirebaseUserActions = createFirebaseUserActions(context)

    @ExcludeNotGeneratedFromCodeCoverage
    internal open fun createFirebaseUserActions(context: Context): FirebaseUserActions {
        return FirebaseUserActions.getInstance(context)
    }

    internal fun createAssistActionBuilder(): AssistActionBuilder {
        return AssistActionBuilder()
    }

    fun notifyActionSucceeded(actionToken: String) {
        notifyActionStatus(actionToken, "http://schema.org/CompletedActionStatus")
    }

    fun notifyActionFailed(actionToken: String) {
        notifyActionStatus(actionToken, "http://schema.org/FailedActionStatus")
    }

    private fun notifyActionStatus(actionToken: String, status: String) {
        val action = createAssistActionBuilder().setActionToken(actionToken)
                .setActionStatus(status).build()
        firebaseUserActions.end(action)
    }
}
