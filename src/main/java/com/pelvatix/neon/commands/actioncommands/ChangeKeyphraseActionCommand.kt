/*
 * Changes the secure vault's master keyphrase for a command action and routes the outcome to
 * follow-up actions. execute runs on an IO coroutine, reads the current and new keyphrases from
 * the request parameters, and calls changeMasterKey with a callback into
 * handleChangeMasterKeyResult. On success the callback writes a formatted recovery key into a
 * shared holder, which execute then stores in LocalDataStore before running the success action. On
 * failure the callback hides the spinner and picks a failure action by error reason. The context
 * must be an AtomicMainActivity, because both methods cast to it for the spinner.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import android.util.Log
import com.telteno.sdk.fssdk.ChangeMasterKeyError
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.models.actions.ChangeKeyphraseActionModel
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafinfra.error.UnifiedInfraError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * This class represents an action command for changing the keyphrase in the secure vault.
 * It implements the [Command] interface and overrides the [execute] method to handle the keyphrase change process.
 */
class ChangeKeyphraseActionCommand : Command {

    private val TAG = "ChangeKeyphraseActionCommand"

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // The activity cast happens inside the coroutine, so a context of any other type fails
        // there rather than in the caller.
        CoroutineScope(Dispatchers.IO).launch {
            (context as AtomicMainActivity).showMainSpinner()

            // The spinner is already shown at this point, and a non-matching action model ends the
            // coroutine without running any follow-up action.
            if (actionWrapper.action !is ChangeKeyphraseActionModel) {
                return@launch
            }

            val actionModel = actionWrapper.action as ChangeKeyphraseActionModel
            // A missing or non-String current keyphrase also ends the coroutine here with no
            // follow-up action.
            val currentKeyphrase = actionWrapper.requestParams?.get("currentKeyphrase") as? String ?: return@launch
            val updatedKeyphrase = actionWrapper.requestParams?.get("confirmNewKeyphrase") as? String

            Log.d("exe","keyphrase received")
            Log.d("exe","keyphrase updatedKeyphrase received")

            Thread.sleep(250)
            context.showMainSpinner()
            val unifiedIdentitySecureImpl = UnifiedIdentitySecureImpl.getInstance()
            // Change the vault master key
            val startChangeKeyphrase = System.nanoTime()
            // Mutable holder shared with the callback lambda; it starts as null and only the
            // success branch of handleChangeMasterKeyResult fills it.
            val recoveryKey = Ref.ObjectRef<String>()

            unifiedIdentitySecureImpl.changeMasterKey(context, currentKeyphrase, updatedKeyphrase!!,
                { result ->
                    handleChangeMasterKeyResult(startChangeKeyphrase, recoveryKey, context, context, actionModel, result)
                }
            )

            // The success action runs only if the callback has filled the holder by the time
            // changeMasterKey returns.
            if(recoveryKey.element != null) {
                // The key name comes from a CreateVaultActionCommand instance, so the new recovery
                // key overwrites the value stored under that command's key.
                LocalDataStore.getInstance(context).setString(
                    CreateVaultActionCommand().recoveryKey_KEY,
                    recoveryKey.element as String
                )
                actionModel.successAction?.executeActionOnUiThread( context)
            }
        }
    }

    /**
     * context and actionWrapper receive the same activity from execute; ts is the System.nanoTime
     * value taken before changeMasterKey, used to log the duration in milliseconds.
     */
    internal fun handleChangeMasterKeyResult(
        ts: Long,
        recoveryKey: Ref.ObjectRef<String>,
        context: Context,
        actionWrapper: AtomicMainActivity,
        actionModel: ChangeKeyphraseActionModel,
        result: UnifiedIdentitySecureResult<*, *>,
    ) {

        when (result) {
            is UnifiedIdentitySecureResult.Success<*> -> {
                val res = result as UnifiedIdentitySecureResult.Success<String>

                val te = System.nanoTime()
                Timber.d(
                    "Vault : change master key - duration ${
                        TimeUnit.NANOSECONDS.toMillis(te - ts)
                    } ms"
                )
                Timber.d("Vault : recovery key received")

                // Splits the key into four-character groups joined by dashes, so "ABCDEFGHIJ"
                // becomes "ABCD-EFGH-IJ".
                recoveryKey.element = res.data.chunked(4).joinToString("-")
            }

            is UnifiedIdentitySecureResult.Failure<*> -> {

                LoggerUtils.logNeonError(
                    "ERROR","1013","Vault : change master key. error ${(result.error as UnifiedInfraError).errorReason}",
                   LoggerUtils.getLocation(
                        TAG,
                        "changeMasterKey"
                    ),
                    context
                )

                // The error reason string is matched against the toString of each
                // ChangeMasterKeyError value; each branch hides the spinner before dispatching its
                // own failure action on the UI thread.
                when(((result as UnifiedIdentitySecureResult.Failure<*>).error as UnifiedInfraError).errorReason){
                    ChangeMasterKeyError.PasswordMustDiffer.toString() -> {
                        Timber.e("Vault : change master key. error ${((result as UnifiedIdentitySecureResult.Failure<*>).error as UnifiedInfraError).errorReason}")
                        actionWrapper.hideMainSpinner()
                        actionModel.failureActionForDifferentKeyphrase?.executeActionOnUiThread(context)
                    }
                    ChangeMasterKeyError.PasswordMismatch.toString() -> {
                        Timber.e("Vault : change master key. error ${((result as UnifiedIdentitySecureResult.Failure<*>).error as UnifiedInfraError).errorReason}")
                        actionWrapper.hideMainSpinner()
                        actionModel.failureActionForMismatchKeyphrase?.executeActionOnUiThread(context)
                    }
                    else -> {
                        Timber.e("Vault : change master key. error ${((result as UnifiedIdentitySecureResult.Failure<*>).error as UnifiedInfraError).errorReason}")
                        actionWrapper.hideMainSpinner()
                        actionModel.failureAction?.executeActionOnUiThread(context)
                    }
                }

            }

            // Loading results are ignored, leaving the recovery key holder unset.
            UnifiedIdentitySecureResult.Loading -> {}
        }
    }
}
