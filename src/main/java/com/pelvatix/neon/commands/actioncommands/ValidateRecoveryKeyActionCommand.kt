/*
 * Checks a recovery key through the identity SDK and then runs the action model's success or
 * failure action. execute runs on a Default-dispatcher coroutine and shows the spinner. It runs
 * any progress action on the UI thread, picks the key, strips its hyphens and passes it to
 * isRecoveryKeyValid with a callback. The callback, handleRecoveryKeyResult, logs how long the
 * call took and branches on the result. For a valid key it writes the stripped key into the page
 * inputs of the success action before running that action.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import android.widget.Toast
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.models.actions.OpenLocalTemplateActionModel
import com.pelvatix.neon.models.actions.ValidateRecoveryKeyActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.LoggerCode
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class ValidateRecoveryKeyActionCommand : Command {
    private val TAG = "ValidateRecoveryKeyActionCommand"

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // The SDK singleton is fetched on the calling thread, before the coroutine starts.
        val unifiedIdentitySecureImpl = UnifiedIdentitySecureImpl.getInstance()
        CoroutineScope(Dispatchers.Default).launch {
            val neonMainActivity = context as NeonMainActivity
            val actionModel = actionWrapper.action as? ValidateRecoveryKeyActionModel
            if (actionModel == null) {
                Timber.tag(TAG).e("null action")
                return@launch
            }
            neonMainActivity.showMainSpinner()
            actionModel.onProgressAction?.let {
                neonMainActivity.runOnUiThread { executeActionOnActivity(neonMainActivity, it) }
            }

            // The recovery key is taken from the request parameters first,
            // otherwise from the action's extra parameters.
            val key = actionModel.extraParameters?.get("recoveryKey")
            val inputKey = actionWrapper.requestParams?.get("recoveryKey") as? String
            // A request-parameter value is used as it is, even when empty, but an extra-parameter
            // value is used only if non-empty; with neither, a toast is shown on the UI thread and
            // the coroutine ends without calling the SDK.
            val recoveryKey = inputKey ?: key?.ifEmpty { null } ?: run {
                neonMainActivity.runOnUiThread { showRecoveryKeyErrorToast(context) }
                return@launch
            }
            Timber.d("Validate recovery key")
            // For example "AB12-CD34" becomes "AB12CD34"; this stripped form is both sent to the
            // SDK and forwarded to the next page.
            val reformattedRecoveryKey = recoveryKey.replace("-", "")
            // Step 1: Start the timer before the API call
            val startTime = System.nanoTime()
            // Step 4: Define what should happen when the operation is done
            val callback: (UnifiedIdentitySecureResult<*, *>) -> Unit = { result: UnifiedIdentitySecureResult<*, *> ->
                handleRecoveryKeyResult(startTime, context, actionModel, reformattedRecoveryKey, result)
            }
            // The result arrives later through the callback, which captured startTime, so the
            // logged duration covers the whole asynchronous check.
            unifiedIdentitySecureImpl.isRecoveryKeyValid(
                context, reformattedRecoveryKey, callback
            )
        }
    }

    private fun handleRecoveryKeyResult(
        startTime: Long,
        context: Context,
        actionModel: ValidateRecoveryKeyActionModel,
        recoveryKey: String,
        result: UnifiedIdentitySecureResult<*, *>
    ) {
        // Step 2: Stop the timer after the API call completes
        val endTime = System.nanoTime()
        // toMillis truncates, so a difference of 1,499,999,999 ns is logged as 1499 ms.
        val durationInMillis = TimeUnit.NANOSECONDS.toMillis(endTime - startTime)
        Timber.d("Validate recovery key - duration $durationInMillis ms")
        // Only Failure and Success run an action; Loading does nothing.
        when (result) {
            is UnifiedIdentitySecureResult.Failure<*> -> {
                // An SDK failure is logged with its error text, and then failureAction runs on the
                // UI thread if it is present.
                LoggerUtils.logNeonError("ERROR",
                    LoggerCode.isValidateRecoveryKeyError.toString(), result.error.toString(), LoggerUtils.getLocation(this.TAG, "isRecoveryKeyValid"), context)
                actionModel.failureAction?.let {
                    it.executeActionOnUiThread(context)
                }
            }

            is UnifiedIdentitySecureResult.Success<*> -> {
                // The success payload is cast to Boolean, where true means the key is valid; a
                // false value leads to the invalid-key branch below.
                if (result.data as Boolean) {
                    LoggerUtils.logNeonError("ERROR",
                        LoggerCode.recoveryKeyValidationSuccess.toString(), "Recovery key is validation success", LoggerUtils.getLocation(this.TAG, "isRecoveryKeyValid"), context)
                    // Pass the recovery key to the next local template page via the page inputs
                    actionModel.successAction?.actions?.map { action ->
                        if (action is OpenLocalTemplateActionModel) {
                            // map is used only for its side effects, so every
                            // OpenLocalTemplateActionModel in the success action has the
                            // recoveryKey entry of its "dataForPage" client models set in the
                            // existing map.
                            action.requestedClientParametersModel?.modelList?.filterNotNull()?.map { clientModel ->
                                if (clientModel.type == "dataForPage") {
                                    val inputParameters = (clientModel.inputParameters as? MutableMap<String?, Any?>) ?: mutableMapOf()
                                    inputParameters.remove("recoveryKey") // remove the key
                                    inputParameters.put("recoveryKey", recoveryKey) // add key with valid value
                                }
                            }
                        }
                    }
                    // This runs after the inputs are rewritten, so the opened page receives the
                    // validated key.
                    actionModel.successAction?.let {
                        it.executeActionOnUiThread(context)

                    }
                } else {
                    // A well-formed response saying the key is invalid runs the same failureAction
                    // as an SDK failure, but it is logged with a different code.
                    LoggerUtils.logNeonError("ERROR",
                        LoggerCode.recoveryKeyValidationFailed.toString(), "Recovery key is not valid", LoggerUtils.getLocation(this.TAG, "isRecoveryKeyValid"), context)
                    // The recovery key was not valid. Now, we can run the failure action.
                    actionModel.failureAction?.let {
                        it.executeActionOnUiThread(context)
                    }
                }
            }
            UnifiedIdentitySecureResult.Loading -> {}
        }
    }

    /**
     * Wraps the model in a new ActionWrapper and hands it to the activity's executeAction; it is
     * used for the progress action.
     */
    private fun executeActionOnActivity(activity: NeonMainActivity, actionModel: ActionModel) {
        activity.executeAction(ActionWrapper(actionModel))
    }

    /**
     * Shown when neither the request parameters nor the extra parameters supply a recovery key.
     */
    private fun showRecoveryKeyErrorToast(context: Context) {
        Toast.makeText(
            context,
            "Not able to get recovery key.",
            Toast.LENGTH_LONG
        ).show()
    }
}
