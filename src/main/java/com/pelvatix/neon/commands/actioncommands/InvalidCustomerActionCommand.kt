/*
 * Handles an invalid-customer action by showing the main spinner and calling the deviceInfo API on
 * an IO coroutine, whose result goes to InvalidCustomerRefIdMismatchHandler. That handler either
 * wipes local data through clearAppData or reruns a failure action. clearAppData clears the
 * activity's data, its default shared preferences and the local DataStore, then relaunches the
 * app. The companion's savedAction is process-wide state that outlives each call.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context

import androidx.datastore.preferences.core.edit

import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.datastore.getLocalDataStore
import com.pelvatix.neon.models.actions.NeonActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.error
import com.pelvatix.neon.utils.executeActionId
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.neon.utils.info
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.apache.commons.lang.NullArgumentException

import timber.log.Timber

class InvalidCustomerActionCommand : Command {
    internal val TAG = InvalidCustomerActionCommand::class.java.name
    fun clearAppData(activity: NeonMainActivity?) {
        // Each call builds its own scope that is not tied to the activity lifecycle, so the work
        // continues after this method returns.
        CoroutineScope(Dispatchers.IO).launch {
            try{
                info("10009", "${com.pelvatix.neon.utils.TAG} Clearing app data due to invalid customer refId mismatch")
                Timber.tag(com.pelvatix.neon.utils.TAG).d("Clearing app data due to invalid customer refId mismatch")
                // With a null activity nothing is cleared and the finally block does nothing
                // either.
                activity?.run{
                    clearData()
                    // packageName plus "_preferences" is the file name Android uses for the
                    // default shared preferences; apply writes it asynchronously.
                    val prefs = activity?.getSharedPreferences("${activity.packageName}_preferences", Context.MODE_PRIVATE)
                    if (prefs != null) {
                        val editor = prefs.edit()
                        editor.clear()
                        editor.apply()
                    }
                    // edit is a suspending call that clears every key, which is why it runs inside
                    // the coroutine.
                    activity?.application?.getLocalDataStore()?.also {
                        it.edit {
                            it.clear()
                        }
                    }
                }
            }
            catch (ex:Exception){
                error("10010", "${com.pelvatix.neon.utils.TAG} Error clearing app data we will still go ahead navigating to invalid customer action: ${ex.message}")
                Timber.tag(com.pelvatix.neon.utils.TAG).e( "Error clearing app data we will still go ahead navigating to invalid customer action: ${ex.message}")
                // On failure the blocker action runs first and launchApp still follows in finally;
                // on success only launchApp runs.
                activity?.executeActionId("hm_invalid_customer_action")
            }
            finally {
                activity?.launchApp()
            }
        }
    }


    /**
     * The cast sits outside the try, so a context that is not a NeonMainActivity throws out of
     * execute instead of being logged.
     */
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        val activity = context as NeonMainActivity
        try{
            // A missing action, or one that is not a NeonActionModel, is caught below, which only
            // logs and hides the spinner.
            val action = actionWrapper.action as? NeonActionModel ?: throw NullArgumentException("action")
            activity.showMainSpinner()
            info("10003", "$TAG - Calling deviceInfo api due to invalid customer action.")
            Timber.tag(TAG).d("Calling deviceInfo api due to invalid customer action.")
            // Returns once the coroutine is launched; the spinner stays up until the handler hides
            // it after the deviceInfo result.
            handleInvalidCustomerRefIdMisMatchError(activity, action)
        }
        catch (ex: Exception){
            error("10004","$TAG - Error executing InvalidCustomerActionCommand: ${ex.message}")
            Timber.tag(TAG).e(ex, "Error executing InvalidCustomerActionCommand")
            activity.hideMainSpinner()
        }
    }


    fun handleInvalidCustomerRefIdMisMatchError(activity: NeonMainActivity?, action: NeonActionModel){
        var infraService = UnifiedInfraServicesImpl.getInstance()
        CoroutineScope(Dispatchers.IO).launch {
            activity?.showMainSpinner()
            // Passing this command lets the handler reach clearAppData and TAG.
            infraService.deviceInfo { result: ApiCompletion ->
                InvalidCustomerRefIdMismatchHandler.handleRefIdMismatch(this@InvalidCustomerActionCommand, activity, action, result)
            }
         }
    }
    companion object {
        /**
         * In the shown code it is written and read only in the handler's non-40401 error branch.
         */
        internal var savedAction: NeonActionModel = NeonActionModel()
    }
}

/**
 * deviceInfo result step of InvalidCustomerActionCommand.handleInvalidCustomerRefIdMisMatchError.
 */
internal object InvalidCustomerRefIdMismatchHandler {
    /**
     * On success or a 40401 error clears the app data; on any other error runs the failure action
     * of the action (remembered for later calls that carry none). The spinner is hidden after.
     */
    fun handleRefIdMismatch(
        command: InvalidCustomerActionCommand,
        activity: NeonMainActivity?,
        action: NeonActionModel,
        result: ApiCompletion
    ): Unit = with(command) {
        when (result) {
            is ApiCompletion.Success<*> -> {
                Timber.tag(TAG).d("deviceInfo API success clearing app data")
                info("10006", "$TAG deviceInfo API success clearing app data")
                clearAppData(activity)
            }

            is ApiCompletion.Error<*> -> {
                // This matches 40401 anywhere in the error's string form, so an error text
                // containing 404015 also takes the wipe path.
                if (result.error.toString().contains("40401")) {
                    Timber.tag(TAG)
                        .d("deviceInfo API returned 40401 code so clearing app data")
                    info("10007", "$TAG deviceInfo API returned 40401 code so clearing app data")
                    clearAppData(activity)
                } else {
                    Timber.tag(TAG)
                        .e("deviceInfo API error, reshow same hm_invalid_customer_action blocker screen to retry deviceInfo api- ${result.error}")
                    error("10008", "$TAG deviceInfo API error, reshow same hm_invalid_customer_action blocker screen to retry deviceInfo api- ${result.error}")

                    // An action carrying a failure action is remembered; otherwise the last remembered one is used
                    val actionToUse = if (action.failureAction != null) {
                        InvalidCustomerActionCommand.savedAction = action
                        action
                    } else {
                        InvalidCustomerActionCommand.savedAction
                    }
                    // If neither the current action nor the saved one has a failure action,
                    // nothing runs here.
                    actionToUse.failureAction?.executeActionOnUiThread(activity)
                }
            }
        }
        // On the wipe branches clearAppData has only launched its coroutine, so the spinner hides
        // before clearing finishes.
        activity?.hideMainSpinner()

    }
}
