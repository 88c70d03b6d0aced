/*
 * Deletes one linked device through the identity-secure SDK when an IdSecureActionModel action
 * runs. execute launches a coroutine from StringAndPathUtils.newIoScopeForAction. It reads the
 * device id from the action's extraParameters and collects the Flow returned by
 * deleteLinkedDevice. A Success result runs the action's successAction. A Failure logs the error,
 * hides the main spinner and runs failureAction, and Loading results are ignored. Missing input,
 * or any exception raised while collecting, is logged under a separate catch code and hides the
 * spinner, but runs neither follow-up action.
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

class RemoveFromLinkedDevicesActionCommand : Command {
    private val TAG = "RemoveFromLinkedDevicesActionCommand"

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        StringAndPathUtils.newIoScopeForAction(actionWrapper, "actionWrapper", context, "context").launch {
            // The context must be a NeonMainActivity; this cast sits before the try, so a mismatch
            // is not handled by the catch below.
            val neonMainActivity = context as NeonMainActivity
            val identitySecure = UnifiedIdentitySecureImpl.getInstance()
            try {
                // A null action throws here, and an action of another type fails the cast with a
                // ClassCastException; both end in the catch block before the SDK is called.
                val idScAction = actionWrapper.action as IdSecureActionModel?
                    ?: throw Exception("Cannot get action.")
                // Only the "deviceId" entry is read; a missing map or key stops here.
                val deviceId = idScAction.extraParameters?.get("deviceId")
                    ?: throw Exception("Cannot get deviceId.")
                identitySecure.deleteLinkedDevice(context, deviceId)
                    .collect(object : FlowCollector<UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>> {
                        override suspend fun emit(value: UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) {
                            when (value) {
                                is UnifiedIdentitySecureResult.Success -> {
                                    idScAction.successAction?.executeActionOnUiThread(context)
                                }

                                is UnifiedIdentitySecureResult.Failure -> {
                                    // The Api code marks failures reported by the SDK, apart from
                                    // the Catch code used for thrown exceptions.
                                    LoggerUtils.logNeonError(
                                        "ERROR", LoggerCode.removeLinkedDeviceApi.toString(),
                                        value.error.toString(), LoggerUtils.getLocation(TAG, "deleteLinkedDevice"), neonMainActivity
                                    )
                                    Timber.e(value.error.toString())
                                    neonMainActivity.hideMainSpinner()
                                    idScAction.failureAction?.executeActionOnUiThread(context)
                                }

                                is UnifiedIdentitySecureResult.Loading -> {}
                            }
                        }
                    })
            } catch (e: Exception) {
                // Also reached by exceptions thrown inside emit, including those from the
                // follow-up actions.
                LoggerUtils.logNeonError(
                    "ERROR", LoggerCode.removeLinkedDeviceCatch.toString(),
                    e.message ?: e.toString(), LoggerUtils.getLocation(TAG, "execute", e), context
                )
                Timber.e(e.message)
                neonMainActivity.hideMainSpinner()
            }
        }
    }
}
