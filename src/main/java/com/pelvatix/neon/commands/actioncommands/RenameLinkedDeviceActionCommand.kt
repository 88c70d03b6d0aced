/*
 * Renames one linked device through the identity-secure SDK when an IdSecureActionModel action
 * runs. execute launches a coroutine from StringAndPathUtils.newIoScopeForAction. It takes the
 * device id from the action's extraParameters and the new name from the wrapper's requestParams,
 * then collects the Flow from renameLinkedDevice. Success runs successAction, while Failure logs,
 * hides the main spinner and runs failureAction; Loading is ignored. Missing input or any
 * exception during collection is logged under the catch code and hides the spinner without running
 * either follow-up action.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.neon.models.actions.IdSecureActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.LoggerCode
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafinfra.error.UnifiedInfraError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

class RenameLinkedDeviceActionCommand : Command {
    private val TAG = "RenameLinkedDeviceActionCommand"

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        StringAndPathUtils.newIoScopeForAction(actionWrapper, "actionWrapper", context, "context").launch {
            val neonMainActivity = context as NeonMainActivity
            val identitySecure = UnifiedIdentitySecureImpl.getInstance()
            try {
                // A null action, or one of another type that fails the cast with a
                // ClassCastException, lands in the catch block.
                val idScAction = actionWrapper.action as IdSecureActionModel?
                    ?: throw Exception("Cannot get action.")
                val deviceId = idScAction.extraParameters?.get("deviceId")
                    ?: throw Exception("Cannot get deviceId.")
                // The name comes from requestParams rather than extraParameters: "deviceNewName"
                // wins and "confirmKeyphrase" is the fallback. Because of as? String, a non-String
                // value counts as absent, so {deviceNewName=5, confirmKeyphrase="Den"} yields
                // "Den". If neither value is a String, renameLinkedDevice is never called.
                val newName = (actionWrapper.requestParams?.get("deviceNewName") as? String) ?: (actionWrapper.requestParams?.get("confirmKeyphrase") as? String)
                ?: throw Exception("Cannot get new name.")
                identitySecure.renameLinkedDevice(context, deviceId, newName)
                    .collect(object : FlowCollector<UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>>{
                        override suspend fun emit(value: UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) {
                            when(value){
                                is UnifiedIdentitySecureResult.Success -> {
                                    idScAction.successAction?.executeActionOnUiThread(context)                                }
                                is UnifiedIdentitySecureResult.Failure -> {
                                    // The Api code marks failures reported by the SDK, distinct
                                    // from the Catch code used below.
                                    LoggerUtils.logNeonError(
                                        "ERROR", LoggerCode.renameLinkedDeviceApi.toString(),
                                        value.error.toString(),  LoggerUtils.getLocation(TAG, "renameLinkedDevice"), neonMainActivity
                                    )
                                    Timber.e(value.error.toString())
                                    neonMainActivity.hideMainSpinner()
                                    idScAction.failureAction?.executeActionOnUiThread(context)                                }
                                is UnifiedIdentitySecureResult.Loading -> {}
                            }
                        }

                    })
            } catch (e: Exception){
                // Also catches exceptions thrown from within emit, including those from the
                // follow-up actions.
                LoggerUtils.logNeonError("ERROR", LoggerCode.renameLinkedDeviceCatch.toString(),
                    e.message ?: e.toString(),  LoggerUtils.getLocation(TAG, "execute", e), context)
                Timber.e(e.message)
                neonMainActivity.hideMainSpinner()
            }
        }
    }
}
