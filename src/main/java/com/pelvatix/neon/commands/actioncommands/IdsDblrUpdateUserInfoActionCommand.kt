/*
 * Checks whether the user's edited identity details differ from the stored ones and runs the
 * matching follow-up action. On a background coroutine it starts an Instabug flow, takes the form
 * values from the request or from the shared UpdateFieldViewModel, and collects the stored user
 * info. It then compares the two with isDblrUserInfoSame and records the result as a flow
 * attribute. After that it runs either onDataNotChangedAction or onDataChangedAction. Failures log
 * an error, hide the spinner, run failureAction and end the flow as failed.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.instabug.apm.APM
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.ui.viewmodels.UpdateFieldViewModel
import com.pelvatix.neon.data.InstabugException
import com.pelvatix.neon.models.actions.IdSecureActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.InstabugUtils
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.USState
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.uafids.dblr.model.UAFPersonalDataCleanupUserInfo
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class IdsDblrUpdateUserInfoActionCommand : Command {
    /**
     * Used as the Timber tag and in the logged error location for both the 1060 and 1061 errors.
     */
    val TAG: String = "IdsDblrUpdateUserInfoActionCommand"

    /**
     * Returns true only when all ten form entries equal the matching stored fields; a null
     * userInfo returns false, so the caller treats it as changed data. Comparison is by ==, so
     * values must match in type as well as content.
     */
    fun isDblrUserInfoSame(
        formValues: HashMap<String, Any>,
        userInfo: UAFPersonalDataCleanupUserInfo?,
    ): Boolean {
        val dblrUserInfo = userInfo ?: return false
        // Stored nulls for middle name and phone are compared as "", so an empty form field
        // matches a missing value: a form middleName of "" against a stored null gives "" == "",
        // which is true.
        return with(formValues[DblrFormKeys.firstName.key]) { this == dblrUserInfo.name.firstName }
                && with(formValues[DblrFormKeys.middleName.key]) { this == dblrUserInfo.name.middleName ?: "" }
                && with(formValues[DblrFormKeys.lastName.key]) { this == dblrUserInfo.name.lastName }
                && with(formValues[DblrFormKeys.dob.key]) { this == dblrUserInfo.dateOfBirth }
                && with(formValues[DblrFormKeys.address.key]) { this == dblrUserInfo.address.streetAddress }
                && with(formValues[DblrFormKeys.city.key]) { this == dblrUserInfo.address.city }
                && with(formValues[DblrFormKeys.state.key]) {
            // The stored state is an abbreviation while the form holds a state name, so the
            // abbreviation is mapped through USState before comparing.
            this == USState.getStateNameByAbbreviation(dblrUserInfo.address.state)
        }
                && with(formValues[DblrFormKeys.zip.key]) { this == dblrUserInfo.address.zipcode }
                && with(formValues[DblrFormKeys.phoneNumber.key]) { this == dblrUserInfo.phoneNumber ?: "" }
                && with(formValues[DblrFormKeys.email.key]) { this == dblrUserInfo.emailAddress }
    }

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // The scope is not tied to any lifecycle, and work runs on the IO dispatcher; UI
        // follow-ups go through executeActionOnUiThread.
        CoroutineScope(Dispatchers.IO).launch {
            // The same flow name string must be used in every later attribute and end call, or
            // those calls target a different flow.
            InstabugUtils.startFlow("dblr_edit_info_flow")
            // This cast smart-casts context so the NeonMainActivity members such as
            // hideMainSpinner can be called below.
            context as NeonMainActivity
            // If the action is not an IdSecureActionModel this is null, and every follow-up action
            // below is skipped by the safe calls.
            val idsAction = actionWrapper.action as? IdSecureActionModel
            try {
                // Non-empty request params win; null or empty params fall back to the
                // activity-scoped form values. If both are missing, the NullPointerException is
                // caught below as error 1061.
                val formValues = actionWrapper.requestParams.takeIf { it?.isNotEmpty() == true }
                    ?: ViewModelProvider(context as ViewModelStoreOwner)[UpdateFieldViewModel::class.java].formValues
                    ?: throw NullPointerException("requestParams")

                // Holds the data of the latest Success emission; it stays null if none arrives.
                var userInfo: UAFPersonalDataCleanupUserInfo? = null
                // collect suspends until the flow completes, and each Success emission overwrites
                // userInfo.
                UnifiedIdentitySecureImpl.getInstance().getUserInfo(context)
                    .collect { result ->
                        when (result) {
                            // Loading emissions are ignored.
                            UnifiedIdentitySecureResult.Loading -> {

                            }

                            is UnifiedIdentitySecureResult.Success -> userInfo =
                                result.data
                            is UnifiedIdentitySecureResult.Failure -> {
                                LoggerUtils.logNeonError(
                                    errorType = "ERROR",
                                    errorCode = "1060",
                                    errorMessage = result.toString(),
                                    location = LoggerUtils.getLocation(TAG, "getUserInfo"),
                                    context = context
                                )
                                Timber.tag(TAG).e(result.toString())
                                context.hideMainSpinner()
                                idsAction?.failureAction?.executeActionOnUiThread(context)
                                InstabugUtils.endFlowFailure(
                                    "dblr_edit_info_flow",
                                    InstabugException(result.error::class.java.name)
                                )
                                // This return leaves only the lambda call for this emission;
                                // collection goes on with any later emissions.
                                return@collect
                            }
                        }
                    }

                // True when any field differs or when no user info was received.
                val isDataChanged = isDblrUserInfoSame(formValues, userInfo).not()
                // Stored as the string "true" or "false" on the active flow.
                APM.setFlowAttribute(
                    "dblr_edit_info_flow",
                    "Data Changed",
                    isDataChanged.toString()
                )
                if (!isDataChanged) {
                    idsAction?.onDataNotChangedAction?.executeActionOnUiThread(context)
                    // The flow is ended only if still active, so it is not ended twice.
                    if (InstabugUtils.isFlowActive("dblr_edit_info_flow")) {
                        InstabugUtils.endFlowSuccess("dblr_edit_info_flow")
                    }
                    // Leaving the coroutine here keeps onDataChangedAction from also running.
                    return@launch
                }

                idsAction?.onDataChangedAction?.executeActionOnUiThread(context)

            } catch (e: Exception) {
                // Any exception in reading the form, collecting or comparing lands here with error
                // code 1061.
                LoggerUtils.logNeonError(
                    errorType = "ERROR",
                    errorCode = "1061",
                    errorMessage = e.message!!,
                    location = LoggerUtils.getLocation(TAG, "execution", e),
                    context = context
                )
                Timber.tag(TAG).e(e)
                context.hideMainSpinner()
                idsAction?.failureAction?.executeActionOnUiThread(context)
                InstabugUtils.endFlowFailure("dblr_edit_info_flow", e)
            }
        }
    }
}
