/*
 * Deletes the user's identity-secure info in a background coroutine and reports the outcome to the
 * UI and to logging. execute casts the context to the main activity, shows its spinner, then
 * collects the result flow from the SDK's deleteUserInfo. On Success it saves two local flags,
 * runs the model's success action on the UI thread and asks the feature view model to refresh the
 * data broker home tile. On Failure it logs, runs the failure action and ends the tracked flow as
 * failed. Exceptions thrown in the outer try are logged under a separate code and also end the
 * flow as failed.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.commands.clientparams.neon.FeatureId
import com.pelvatix.neon.data.InstabugException
import com.pelvatix.neon.models.actions.IdSecureActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.viewmodels.NeonFeatureViewModel
import com.pelvatix.neon.utils.InstabugUtils
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class IdsDblrDeleteUserInfoActionCommand : Command {
    private val TAG = "IdsDblrDeleteUserInfoActionCommand"
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // A new scope is built on each call and nothing here cancels it, so the work is not tied
        // to the activity's lifecycle.
        val actionScope = CoroutineScope(Dispatchers.IO)
        actionScope.launch {
            try {
                InstabugUtils.startFlow("dblr_delete_info_flow")
                // If the context is any other type, this cast throws and control goes straight to
                // the catch block, before the spinner is shown.
                val activity = context as NeonMainActivity
                activity.showMainSpinner()
                // A missing action or one of another model type stops here, before the SDK is
                // called, and is reported through the catch block with code 1055.
                val actionModel = actionWrapper.action as? IdSecureActionModel ?: throw NullPointerException("action")
                val unifiedIdentitySecure = UnifiedIdentitySecureImpl.getInstance()
                val result = unifiedIdentitySecure.deleteUserInfo(context)
                result.collect {
                    // This runs for every emission, Loading included, so the spinner hides on the
                    // first value the flow sends.
                    activity.hideMainSpinner()
                    when (it) {
                        // Loading needs no handling beyond the spinner hide above.
                        UnifiedIdentitySecureResult.Loading -> {

                        }

                        is UnifiedIdentitySecureResult.Success -> {
                            // Remember the deletion and that its summary still has to be sent
                            CoroutineScope(Dispatchers.IO).launch {
                                LocalDataStore.getInstance(context)
                                    .setBoolean(
                                        "IS_DBLR_INFO_DELETED",
                                        true
                                    )
                                LocalDataStore.getInstance(context)
                                    .setBoolean(
                                        "IS_NEED_SEND_DBLR_DELETE_SUMMARY_DATA",
                                        true
                                    )
                            }
                            Timber.tag(TAG).d(it.data.toString())
                            // The flag writes run in their own coroutine, so they may not have
                            // finished by the time this action runs.
                            actionModel.successAction?.executeActionOnUiThread(context)
                            CoroutineScope(Dispatchers.IO).launch {
                                // This needs the context to also be a ViewModelStoreOwner, so the
                                // view model comes from the activity's store.
                                val neonFeatureViewModel = ViewModelProvider(context as ViewModelStoreOwner)[NeonFeatureViewModel::class.java]
                                neonFeatureViewModel.updateHomePageTileBasedOnFeatureId(
                                    context = context,
                                    FeatureId.dataBrokerId
                                )
                            }
                        }

                        is UnifiedIdentitySecureResult.Failure -> {
                            // Code 1054 marks a failure reported by the SDK, while 1055 below
                            // marks an exception thrown during execute.
                            LoggerUtils.logNeonError(
                                "ERROR",
                                "1054",
                                it.toString(),
                                location = LoggerUtils.getLocation(
                                    TAG,
                                    "deleteUserInfo"
                                ),
                                context
                            )
                            Timber.tag(TAG).e(it.toString())
                            actionModel.failureAction?.executeActionOnUiThread(context)
                            InstabugUtils.endFlowFailure(
                                "dblr_delete_info_flow",
                                InstabugException(it.error.javaClass.simpleName)
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // Exceptions thrown inside the nested launch blocks in the Success branch are not
                // caught here.
                LoggerUtils.logNeonError(
                    "ERROR",
                    "1055",
                    e.message.toString(),
                    location = LoggerUtils.getLocation(
                        TAG,
                        "execute",
                        e
                    ),
                    context
                )
                Timber.tag(TAG).e(e)
                InstabugUtils.endFlowFailure("dblr_delete_info_flow", e)
            }
        }


    }

}
