/*
 * Resets the vault master key from a recovery key and a new keyphrase, then saves the recovery key
 * issued in its place. execute runs on an IO coroutine: it reads both inputs from the request,
 * calls resetMasterKey, and passes the result to
 * ResetKeyphraseActionCommandExecute1.handleResetKeyResult. That handler runs a failure action,
 * sends lockouts to handleLockoutUI, or writes the regrouped new key into a Ref shared with
 * execute. execute reads that Ref after the call and, when a key is there, stores it in
 * LocalDataStore and runs the success action.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import android.widget.Toast
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.models.actions.FTNotificationActionModel
import com.pelvatix.fintech.atomic.models.molecules.FTNotificationMoleculeModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.utils.FTMolecules
import com.pelvatix.neon.models.actions.ResetKeyPhraseActionModel
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.vault.error.UAFLockoutState
import com.pelvatix.uafids.vault.error.UAFResetKeyFailure
import com.pelvatix.uafids.vault.model.UnifiedIdentityResetKeyResult
import kotlin.jvm.internal.Ref
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class ResetKeyphraseActionCommand : Command {
    /**
     * Used by handleResetKeyResult as the class part of the log location for reset errors.
     */
    val TAG = "ResetKeyphraseActionCommand"

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
        // The cast throws ClassCastException if the command runs with any context other than
        // AtomicMainActivity.
        val atomicMainActivity = context as AtomicMainActivity
         var resetKeyPhraseActionModel =
            actionWrapper.action as? ResetKeyPhraseActionModel
        atomicMainActivity.showMainSpinner()
        // confirmNewKeyphrase wins over confirmKeyphrase, and a value that is not a String counts
        // as missing. If both are missing, a toast is shown on the UI thread and the coroutine
        // ends.
        val keyphrase = actionWrapper.requestParams?.get("confirmNewKeyphrase") as? String
                ?: actionWrapper.requestParams?.get("confirmKeyphrase") as? String
        if (keyphrase == null) {
            atomicMainActivity.runOnUiThread {
                val toast = Toast.makeText(context, "Not able to get keyphrase.", Toast.LENGTH_LONG)
                toast.show()
            }
            return@launch
        }

        // The model's extraParameters value is preferred. Only the request value has dashes
        // removed here.
        val recoveryKey = resetKeyPhraseActionModel?.extraParameters?.get("recoveryKey")
                ?: (actionWrapper.requestParams?.get("recoveryKey") as? String)?.replace("-", "")
        if (recoveryKey == null) {
            atomicMainActivity.runOnUiThread {
                val toast = Toast.makeText(context, "Not able to get recovery key.", Toast.LENGTH_LONG)
                toast.show()
            }
            return@launch
        }
        // Strips dashes again so that a value from extraParameters is also passed bare, for
        // example "ABCD-EFGH" becomes "ABCDEFGH".
        val recoveryKey1 = recoveryKey.replace("-", "")

        val unifiedIdentitySecure = UnifiedIdentitySecureImpl.getInstance()
        Thread.sleep(250)
        atomicMainActivity.showMainSpinner()
        // Passed to the result handler, which logs the reset duration in milliseconds on success.
        val startTime = System.nanoTime()
        // Set by the reset callback when a new recovery key is issued
        val recoveryKeyResult = Ref.ObjectRef<String?>()
        // The lambda captures the model, the activity, startTime and the Ref, so the handler can
        // act on the UI and store the new key without a return value.
        unifiedIdentitySecure.resetMasterKey(context, recoveryKey1, keyphrase) { result ->
            ResetKeyphraseActionCommandExecute1.handleResetKeyResult(this@ResetKeyphraseActionCommand, context, resetKeyPhraseActionModel, atomicMainActivity, startTime, recoveryKeyResult, result)
        }

        // Holds whatever the success branch of the handler has stored by this point. If it is
        // null, nothing is saved and the success action is skipped.
        val formattedRecoveryKey = recoveryKeyResult.element
        if (formattedRecoveryKey == null){
            return@launch
        }

        var localDataStoreInstance: LocalDataStore = LocalDataStore.getInstance(context)
        // Saves the dash-grouped key under the key name that CreateVaultActionCommand uses, so
        // both commands share one stored slot.
        localDataStoreInstance.setString(
            CreateVaultActionCommand().recoveryKey_KEY,
            formattedRecoveryKey
        )
        // Runs only after the new key is stored. If the model or its successAction is null,
        // nothing runs.
        resetKeyPhraseActionModel?.let { actionModel1 ->
            actionModel1.successAction?.let {
                it.executeActionOnUiThread(
                    context
                )
            }
        }
        }
    }

    /**
     * Handles a lockout in a fixed order: a BACK action, then the optional field-disabling action,
     * then an error page notification that gives the wait time.
     */
    internal fun handleLockoutUI(
        activity: AtomicMainActivity,
        action: ResetKeyPhraseActionModel?,
        lockoutMins: String?,
        disableFields: Boolean
    ) {
        // Builds a bare ActionModel with only its type set to BACK and runs it on the UI thread.
        ActionModel().apply { actionType = FTMolecules.ACTION.BACK.toString() }
            .executeActionOnUiThread(activity)

        // Runs only when the caller asks for disabling and a model exists. The reset handler
        // always passes true.
        if (disableFields && action != null) {
            action.lockoutDisableFieldsAction?.let {
                it.executeActionOnUiThread(
                    activity
                )
            }
        }
        activity.runOnUiThread {
            val actionModel = FTNotificationActionModel()

            // A null value becomes 20. The value is split by 60: the quotient is printed as hours
            // and the remainder as minutes.
            val lockoutInSeconds = lockoutMins?.toInt() ?: 20
            val minutes: Int = (lockoutInSeconds / 60)
            val sec: Int = (lockoutInSeconds % 60)
            var errorMessage: String = ""

            // For example, "90" gives 1 and 30, which reads "1 hour 30 minutes". Null gives 0 and
            // 20, which reads "20 minutes". "60" reads "1 hour".
            if (minutes == 0 && sec == 1) {
                errorMessage =
                    "Too many failed attempts. You can try again in $sec minute."
            } else if (minutes == 0 && sec != 0) {
                errorMessage =
                    "Too many failed attempts. You can try again in $sec minutes."
            } else if (minutes == 1 && sec == 0) {
                errorMessage =
                    "Too many failed attempts. You can try again in $minutes hour."
            } else if (minutes == 1 && sec == 1) {
                errorMessage =
                    "Too many failed attempts. You can try again in $minutes hour $sec minute."
            } else if (minutes == 1 && sec != 0) {
                errorMessage =
                    "Too many failed attempts. You can try again in $minutes hour $sec minutes."
            } else if (minutes != 0 && sec == 0) {
                errorMessage =
                    "Too many failed attempts. You can try again in $minutes hours."
            } else if (minutes != 0 && sec == 1) {
                errorMessage =
                    "Too many failed attempts. You can try again in $minutes hours $sec minute."
            } else if (minutes != 0 && sec != 0) {
                errorMessage =
                    "Too many failed attempts. You can try again in $minutes hours $sec minutes."
            } else {
                errorMessage =
                    "Too many failed attempts. You can try after some time."
            }

            actionModel.actionType = FTMolecules.ACTION.showPageNotification.toString()
            val notificationMolecule = FTNotificationMoleculeModel().apply {
                moleculeName = "ftNotification"
                title = errorMessage
                style = "error"
                surface = "light"
                // With both dismiss options off, the notification stays until other UI replaces
                // it.
                autoDismiss = false
                swipeToDismiss = false
            }
            actionModel.notification = notificationMolecule
            actionModel.scrollToTop = true

            // Runs directly rather than through executeActionOnUiThread, because this block
            // already runs on the UI thread.
            activity.executeAction(ActionWrapper(actionModel))
        }
    }
}

/**
 * Result step of ResetKeyphraseActionCommand.
 */
internal object ResetKeyphraseActionCommandExecute1 {
    /**
     * Handles the resetMasterKey result: on error runs the failure action that fits the error or
     * shows the lockout; on success stores the regrouped new recovery key in recoveryKeyResult.
     * startTime is the System.nanoTime() of the request.
     */
    @Suppress("UNCHECKED_CAST")
    fun handleResetKeyResult(
        command: ResetKeyphraseActionCommand,
        context: Context,
        resetKeyPhraseActionModel: ResetKeyPhraseActionModel?,
        atomicMainActivity: AtomicMainActivity,
        startTime: Long,
        recoveryKeyResult: Ref.ObjectRef<*>,
        result: UnifiedIdentityResetKeyResult
    ) {
        // Error results always log code 1079 before a failure action is chosen. Only Success sets
        // the Ref.
        when (result) {
            is UnifiedIdentityResetKeyResult.Error -> {
                LoggerUtils.logNeonError(
                    "ERROR",
                    "1079",
                    result.error.toString(),
                    LoggerUtils.getLocation(
                        command.TAG,
                        "resetMasterKey"
                    ), context
                )

                when (val resetFailure = result.error) {
                    is UAFResetKeyFailure.Error -> {
                        // Code "2" prefers the invalid-recovery-key action. "1" and every other
                        // code prefer the invalid-keyphrase action. In each case the general
                        // failureAction runs when the preferred one is null.
                        when (resetFailure.error.errorCode) {
                            "2" -> {
                                resetKeyPhraseActionModel?.failureActionForInvalidRecoveryKey?.let {
                                    it.executeActionOnUiThread(
                                        context
                                    )
                                }
                                    ?: resetKeyPhraseActionModel?.failureAction?.let {
                                        it.executeActionOnUiThread(
                                            context
                                        )
                                    }
                            }

                            "1" -> {
                                resetKeyPhraseActionModel?.failureActionForInvalidKeyphrase?.let {
                                    it.executeActionOnUiThread(
                                        context
                                    )
                                }
                                    ?: resetKeyPhraseActionModel?.failureAction?.let {
                                        it.executeActionOnUiThread(
                                            context
                                        )
                                    }
                            }

                            else -> {
                                resetKeyPhraseActionModel?.failureActionForInvalidKeyphrase?.let {
                                    it.executeActionOnUiThread(
                                        context
                                    )
                                }
                                    ?: resetKeyPhraseActionModel?.failureAction?.let {
                                        it.executeActionOnUiThread(
                                            context
                                        )
                                    }
                            }
                        }
                    }

                    is UAFResetKeyFailure.LockOut -> {
                        // Each named stage passes its own lockoutTime as text. Any other state
                        // passes "".
                        val lockOutTime = when (resetFailure.lockOutState) {
                            UAFLockoutState.STATGE1 -> UAFLockoutState.STATGE1.lockoutTime.toString()
                            UAFLockoutState.STATGE2 -> UAFLockoutState.STATGE2.lockoutTime.toString()
                            UAFLockoutState.STATGE3 -> UAFLockoutState.STATGE3.lockoutTime.toString()
                            UAFLockoutState.STATGE4 -> UAFLockoutState.STATGE4.lockoutTime.toString()
                            UAFLockoutState.STATGE5 -> UAFLockoutState.STATGE5.lockoutTime.toString()
                            else -> ""
                        }
                        // disableFields is true, so the model's lockoutDisableFieldsAction also
                        // runs when present.
                        command.handleLockoutUI(
                            atomicMainActivity,
                            resetKeyPhraseActionModel,
                            lockOutTime,
                            true
                        )
                    }
                }
            }

            is UnifiedIdentityResetKeyResult.Success -> {
                val endTime = System.nanoTime()
                Timber.d("Vault : reset master key - duration ${TimeUnit.NANOSECONDS.toMillis(endTime - startTime)} ms")
                // Regroups the key into dash-separated blocks of four, for example "ABCDEFGHIJ"
                // becomes "ABCD-EFGH-IJ". The unchecked cast is needed because the parameter is
                // declared as Ref.ObjectRef<*>.
                val recoveryKey = result.recoveryKey.chunked(4).joinToString("-")
                (recoveryKeyResult as Ref.ObjectRef<String?>).element = recoveryKey
            }
        }

    }
}
