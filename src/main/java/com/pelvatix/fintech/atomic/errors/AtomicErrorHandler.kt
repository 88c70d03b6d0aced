/*
 * Maps error codes to resolution models and carries out the matching one when an error is
 * reported. The instance is created through SingletonHolder with the private constructor. Its init
 * keeps the context only if it is an AtomicMainActivity and registers a default APP-1001 error
 * notification. handleError looks up the error's code and falls back to APP-1001. Then, by
 * resolution type, it either invokes the execute callback on the calling thread or posts an
 * ErrorResolutionRunnable to the UI thread. Any exception along the way is logged, not rethrown.
 */
package com.pelvatix.fintech.atomic.errors

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.models.actions.FTNotificationActionModel
import com.pelvatix.fintech.atomic.models.molecules.FTNotificationMoleculeModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.utils.FTMolecules
import com.pelvatix.fintech.atomic.utils.SingletonHolder
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.vds.utils.NotificationType
import timber.log.Timber
import java.util.HashMap

class AtomicErrorHandler private constructor(context: Context) {

    companion object : SingletonHolder<AtomicErrorHandler, Context>(::AtomicErrorHandler) {
        const val TAG = "AtomicErrorHandler"

        @JvmStatic
        fun executeErrorAction(handler: AtomicErrorHandler, errorResolution: AtomicErrorResolutionModel) {
            // Does nothing when the handler holds no AtomicMainActivity.
            handler.activityContext?.executeAction(ActionWrapper(errorResolution.action))
        }

        @JvmStatic
        fun showErrorNotification(handler: AtomicErrorHandler, errorResolution: AtomicErrorResolutionModel) {
            handler.activityContext?.let {
                // Wraps the resolution's notification in a showPageNotification action that also
                // scrolls the page to the top.
                val errorNotificationAction = FTNotificationActionModel().apply {
                    this.actionType = FTMolecules.ACTION.showPageNotification.toString()
                    this.notification = errorResolution.notification
                    this.scrollToTop = true
                }

                it.executeAction(ActionWrapper(errorNotificationAction))
            }
        }
    }

    /**
     * Null when the constructor got a context that is not an AtomicMainActivity; then the action
     * and notification branches post nothing.
     */
    private var activityContext: AtomicMainActivity?

    private val errorMap: HashMap<String, AtomicErrorResolutionModel> = HashMap()

    init {
        activityContext = (context as? AtomicMainActivity)

        // Default resolution used when no resolution is registered for an error code
        val errorResolution = AtomicErrorResolutionModel().apply {
            this.code = "APP-1001"
            this.type = AtomicErrorResolutionType.showNotification
        }

        errorResolution.notification = FTNotificationMoleculeModel().apply {
            this.moleculeName = "ftNotification"
            // Uses English literals when there are no activity resources to read the strings from.
            this.title = activityContext?.resources?.getString(R.string.error) ?: "Error"
            this.subTitle = activityContext?.resources?.getString(R.string.sorry_there_was_an_issue_completing_that_request)
                ?: "Sorry, there was an issue completing that request."
            this.style = NotificationType.error.toString()
        }
        // Makes sure the fallback lookup in handleError finds a resolution; callers may replace it
        // by registering APP-1001 again.
        registerAtomicErrorResolution("APP-1001", errorResolution)
    }

    fun getAtomicErrorResolution(code: String): AtomicErrorResolutionModel? {
        return this.errorMap[code]
    }

    fun registerAtomicErrorResolution(code: String, error: AtomicErrorResolutionModel) {
        this.errorMap[code] = error
    }

    fun handleError(atomicError: AtomicError) {
        try {

            // For example, an unregistered code such as "X-42" gets the APP-1001 resolution, which
            // shows the generic error notification unless it was replaced.
            val errorResolution: AtomicErrorResolutionModel = getAtomicErrorResolution(atomicError.errorCode)
                ?: getAtomicErrorResolution("APP-1001")
                ?: throw Exception("Cannot get atomic error resolution.")

            when (errorResolution.type) {
                AtomicErrorResolutionType.execute -> {
                    errorResolution.execute?.invoke(activityContext as Context, atomicError)
                }
                AtomicErrorResolutionType.action -> {
                    // The action and notification branches differ only in the integer passed to
                    // ErrorResolutionRunnable.
                    activityContext?.runOnUiThread(ErrorResolutionRunnable(this@AtomicErrorHandler, errorResolution, 1))
                }
                AtomicErrorResolutionType.showNotification -> {
                    activityContext?.runOnUiThread(ErrorResolutionRunnable(this@AtomicErrorHandler, errorResolution, 0))
                }
                else -> {

                }

            }
        } catch (ex: Exception) {
            // Exceptions from the lookup, the cast or the execute callback end up here and are
            // only logged under TAG.
            Timber.tag(TAG)
                .e(ex)
        }
    }
}
