/*
 * Removes one dark web monitoring asset through the shared SDK instance and reports the outcome to
 * the user and to Instabug. `execute` starts work on an IO coroutine and reads the enrollment id
 * and asset type from the action. It calls `deleteAsset`, then suspends until the SDK callback
 * fills a `MutableStateFlow`. An error result, or any exception in the try block, hides the
 * spinner on the UI thread and shows an error page notification through the companion helpers. A
 * success result sets a local flag and runs the optional completion action. Each of these paths
 * closes the "dwm_remove_asset_flow" Instabug flow as success or failure.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.instabug.apm.APM
import com.instabug.library.logging.InstabugLog
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.models.actions.FTNotificationActionModel
import com.pelvatix.fintech.atomic.models.molecules.FTNotificationMoleculeModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.utils.FTMolecules
import com.pelvatix.neon.data.InstabugException
import com.pelvatix.neon.utils.InstabugUtils
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import timber.log.Timber

class DeleteDWMAssetCommand : Command{
    private val TAG = "DeleteDWMAssetCommand"
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // A fresh IO-dispatcher scope is created for every call, so `execute` returns at once; all
        // UI work below is posted back with `runOnUiThread`.
        CoroutineScope(Dispatchers.IO).launch {
            InstabugUtils.startFlow("dwm_remove_asset_flow")

            // The passed context is expected to be an `AtomicMainActivity`, which is used for the
            // UI thread, the spinner and action dispatch.
            val atomicMainActivity = context as AtomicMainActivity
            val uafInstance = UnifiedDigitalSecureImpl.getInstance()
            // Null stands for "no result yet"; the first non-null value the callback stores ends
            // the wait below.
            val deletedAssetCompletion: MutableStateFlow<DarkWebMonitoringCompletion?> = MutableStateFlow(null)

            try {
                val action = actionWrapper.action
                    ?: throw Exception("Cannot get action.")
                // A missing `extraParameters` map, or a missing key, throws here, and the catch
                // block turns the exception into an error notification.
                val enrollmentId = action.extraParameters?.get("enrollmentId")
                    ?: throw Exception("Missing enrollmentId.")
                val assetType = action.extraParameters?.get("assetType")
                    ?: throw Exception("Missing assetType.")

                APM.setFlowAttribute("dwm_remove_asset_flow","Asset Type",assetType)

                // The completion lambda only stores the result, and the coroutine below picks it
                // up whichever thread the SDK calls it on.
                uafInstance.deleteAsset(
                    enrollmentId = enrollmentId,
                    assetType = assetType,
                    completion = {
                        deletedAssetCompletion.value = it
                    }
                )

                // suspend until the SDK callback has delivered a result
                deletedAssetCompletion.takeWhile { it == null }.collect { }

                // `takeWhile` only stops collecting once the value is non-null, so the `!!` cannot
                // see null here.
                when (val result = deletedAssetCompletion.value!!) {
                    is DarkWebMonitoringCompletion.Error<*> -> {
                        Timber.e(result.error.toString())
                        InstabugLog.e("$TAG - Error deleting DWM asset: ${result.error}")
                        // The failure goes to three sinks: Timber, the Instabug log and the app's
                        // own error logger with location "deleteAsset".
                        LoggerUtils.logNeonError(
                            "ERROR", "1020", result.error.toString(),
                            LoggerUtils.getLocation(TAG, "deleteAsset"), context
                        )
                        // `showDeleteError` touches views, so it is posted to the main thread from
                        // this IO coroutine.
                        atomicMainActivity.runOnUiThread {
                            showDeleteError(atomicMainActivity, result)
                        }
                        InstabugUtils.endFlowFailure("dwm_remove_asset_flow", InstabugException("Error deleting DWM asset."))
                    }
                    is DarkWebMonitoringCompletion.Success<*> -> {
                        Timber.d("sdk call duration - addDocument sucess - ${result.data} ")

                        // The flag is written only on the success path and before the completion
                        // action is dispatched.
                        LocalDataStore.getInstance(context)
                            .setBoolean("IS_NEED_CHECK_DWM_ACTIVATION_EVENT", true)
                        // no data, the asset has been deleted successfully
                        action.completionAction?.let { completionAction ->
                            atomicMainActivity.runOnUiThread {
                                // With no `completionAction`, the success path dispatches no
                                // action.
                                atomicMainActivity.executeAction(completionAction, null)
                            }
                        }

                        InstabugUtils.endFlowSuccess("dwm_remove_asset_flow")
                    }
                }
            } catch (e: Exception) {
                // This also catches the three "Cannot get"/"Missing" exceptions above, so their
                // messages become the notification subtitle.
                LoggerUtils.logNeonError("ERROR", "1221", e.message!!, LoggerUtils.getLocation(TAG, "execution", e), context)
                Timber.e(e.message)
                atomicMainActivity.runOnUiThread {
                    showDeleteException(atomicMainActivity, e)
                }
                InstabugUtils.endFlowFailure("dwm_remove_asset_flow", e)
            }
        }
    }

    companion object {
        /** Hides the spinner and shows the exception message as an error page notification; must run on the UI thread. */
        @JvmStatic
        fun showDeleteException(atomicMainActivity: AtomicMainActivity, e: Exception) {
            atomicMainActivity.hideMainSpinner()
            val action = FTNotificationActionModel()
            action.actionType = FTMolecules.ACTION.showPageNotification.toString()
            val notification = FTNotificationMoleculeModel()
            notification.moleculeName = "ftNotification"
            notification.title = "Error"
            notification.subTitle =
                e.message
            notification.style =
                "error"
            action.notification = notification
            // The notification travels through `executeAction` like any other action, wrapped in a
            // new `ActionWrapper`.
            atomicMainActivity.executeAction(ActionWrapper(action = action))

        }

        /** Hides the spinner and shows the delete error as an error page notification; must run on the UI thread. */
        @JvmStatic
        fun showDeleteError(atomicMainActivity: AtomicMainActivity, result: DarkWebMonitoringCompletion.Error<*>) {
            atomicMainActivity.hideMainSpinner()
            val action = FTNotificationActionModel()
            action.actionType = FTMolecules.ACTION.showPageNotification.toString()
            val notification = FTNotificationMoleculeModel()
            notification.moleculeName = "ftNotification"
            notification.title = "Error"
            // The subtitle is the `toString()` of the SDK error object, the same text that is
            // logged above.
            notification.subTitle =
                result.error.toString()
            notification.style =
                "error"
            action.notification = notification
            atomicMainActivity.executeAction(ActionWrapper(action = action))

        }
    }
}
