/*
 * Submits the user's identity details to the data-broker removal service through the
 * UnifiedIdentitySecureImpl SDK, unless a scan is already running, and then starts polling for the
 * scan status. execute runs on the main thread and first gets the action model and form values. If
 * details were supplied before, it reads the current status; a scan in progress short-circuits to
 * the success path. Otherwise buildUafUserInfo turns the form map into the SDK's user-info model
 * and setUserInfo is collected. Both success paths run the success action, start
 * startPollingListener and refresh the home tile; errors are logged with codes 1056–1058.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.instabug.apm.APM
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.ui.viewmodels.UpdateFieldViewModel
import com.pelvatix.neon.commands.clientparams.neon.FeatureId
import com.pelvatix.neon.data.InstabugException
import com.pelvatix.neon.models.actions.IdSecureActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.viewmodels.NeonFeatureViewModel
import com.pelvatix.neon.utils.InstabugUtils
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.USState
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.uafids.dblr.model.UAFPersonalDataCleanupUserAddress
import com.pelvatix.uafids.dblr.model.UAFPersonalDataCleanupUserInfo
import com.pelvatix.uafids.dblr.model.UAFPersonalDataCleanupUserName
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel

class IdsDblrSetUserInfoActionCommand : Command {

    /**
     * Used as the Timber tag and in LoggerUtils locations, so that log lines from each path point
     * back to this command.
     */
    private val TAG = "IdsDblrSetUserInfoActionCommand"

    override fun execute(
        actionWrapper: ActionWrapper,
        context: Context
    ) {
        // Runs on Dispatchers.Main because hideMainSpinner and the UI actions touch views; the SDK
        // calls suspend inside this coroutine.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // Every failure branch below closes this flow with endFlowFailure, while the
                // success branches only add a "Scan Status" attribute to it.
                InstabugUtils.startFlow("dblr_add_info_flow")
                (context as NeonMainActivity).hideMainSpinner()
                // An action of any other type becomes a NullPointerException, which the catch at
                // the end logs as code 1058.
                val model = actionWrapper.action as? IdSecureActionModel
                    ?: throw NullPointerException("action")
                // Params are taken from the wrapper when it has a non-empty map; otherwise the
                // form values held by the activity's UpdateFieldViewModel are used. A null result
                // throws.
                val requestParams =
                    (if (actionWrapper.requestParams.isNullOrEmpty()) {
                        ViewModelProvider(context as ViewModelStoreOwner)[UpdateFieldViewModel::class.java].formValues
                    } else {
                        actionWrapper.requestParams
                    }) ?: throw NullPointerException("requestParams")
                val impl = UnifiedIdentitySecureImpl.getInstance()
                // Set inside the collect lambda so that the code after collection can tell that an
                // existing scan was found.
                var scanInProgress = false
                // The status check is skipped unless earlier details exist; with no earlier
                // details the code goes straight to setUserInfo.
                if (impl.hasUserSuppliedInfo(context) == true) {
                    // collect suspends until the status flow completes, so the check at the end of
                    // the block only runs after every emission has been handled.
                    impl.getStatus(context).collect { that ->
                        when (that) {
                            is UnifiedIdentitySecureResult.Success -> {
                                // A Success whose scan is not running leaves the flag false, so
                                // new details are submitted below.
                                if (that.data.scanInProgress) {
                                    scanInProgress = true
                                    Timber.tag(TAG).d("scan already in progress running successAction")
                                    model.successAction?.executeActionOnUiThread(context)
                                    startPollingListener(context, model)
                                    // The tile refresh runs on its own IO coroutine and does not
                                    // hold up the main-thread flow.
                                    CoroutineScope(Dispatchers.IO).launch {
                                        ViewModelProvider(context as ViewModelStoreOwner)[NeonFeatureViewModel::class.java]
                                            .updateHomePageTileBasedOnFeatureId(
                                                context,
                                                FeatureId.dataBrokerId
                                            )
                                    }
                                    APM.setFlowAttribute("dblr_add_info_flow",
                                        "Scan Status", "Scan Already In Progress")
                                    // This only leaves the handler for the current emission;
                                    // collection continues with any later ones.
                                    return@collect
                                }
                            }

                            is UnifiedIdentitySecureResult.Failure -> {
                                // A status failure runs the failure action but does not set
                                // scanInProgress, so setUserInfo is still attempted once
                                // collection ends.
                                LoggerUtils.logNeonError(
                                    "ERROR",
                                    "1056",
                                    that.toString(),
                                    LoggerUtils.getLocation(TAG, "getStatus"),
                                    context
                                )
                                Timber.tag(TAG).e(that.toString())
                                model.failureAction?.executeActionOnUiThread(context)
                                InstabugUtils.endFlowFailure("dblr_add_info_flow", InstabugException(that.error.javaClass.simpleName))
                                return@collect
                            }

                            // Loading emissions are ignored; only Success and Failure lead to any
                            // action.
                            UnifiedIdentitySecureResult.Loading -> {}
                        }
                    }
                }
                // A scan is already running, so the user info is not submitted again
                if (scanInProgress) {
                    return@launch
                }
                // The cast requires a HashMap, and buildUafUserInfo throws if a field is missing;
                // either error ends in the catch with code 1058.
                impl
                    .setUserInfo(context,
                        buildUafUserInfo(requestParams as HashMap<String, Any>)).collect {
                        when (it) {
                            is UnifiedIdentitySecureResult.Success -> {
                                // Same success handling as the in-progress path above, but the
                                // flow attribute records that a new scan is starting.
                                model.successAction?.executeActionOnUiThread(context)
                                startPollingListener(context, model)
                                CoroutineScope(Dispatchers.IO).launch {
                                    ViewModelProvider(context as ViewModelStoreOwner)[NeonFeatureViewModel::class.java]
                                        .updateHomePageTileBasedOnFeatureId(
                                            context,
                                            FeatureId.dataBrokerId
                                        )
                                }
                                APM.setFlowAttribute("dblr_add_info_flow",
                                    "Scan Status", "New Scan Starting")
                            }

                            is UnifiedIdentitySecureResult.Failure -> {
                                // Code 1057 marks a setUserInfo failure, as opposed to 1056 for a
                                // failed status read.
                                LoggerUtils.logNeonError(
                                    "ERROR",
                                    "1057",
                                    it.toString(),
                                    LoggerUtils.getLocation(TAG, "setUserInfo"),
                                    context
                                )
                                Timber.tag(TAG).e(it.toString())
                                model.failureAction?.executeActionOnUiThread(context)
                                InstabugUtils.endFlowFailure("dblr_add_info_flow", InstabugException(it.error.javaClass.simpleName))
                            }

                            UnifiedIdentitySecureResult.Loading -> {}
                        }
                    }
            } catch (e: Exception) {
                // Catches errors from the casts, missing form fields and SDK calls. The flow ends
                // with the exception itself, and no failure action is run on this path.
                LoggerUtils.logNeonError(
                    "ERROR",
                    "1058",
                    e.message.toString(),
                    LoggerUtils.getLocation(TAG, "execute", e),
                    context
                )
                Timber.tag(TAG).e(e)
                InstabugUtils.endFlowFailure("dblr_add_info_flow", e)
            }
        }

    }

    /**
     * Every field, middle name included, must be present as a String. A missing or non-String
     * value throws a NullPointerException whose message is the missing key.
     */
    private fun buildUafUserInfo(requestParams: HashMap<String, Any>): UAFPersonalDataCleanupUserInfo {
        val phoneNumber = requestParams[DblrFormKeys.phoneNumber.key] as? String
            ?: throw NullPointerException(DblrFormKeys.phoneNumber.key)
        val dob = requestParams[DblrFormKeys.dob.key] as? String
            ?: throw NullPointerException(DblrFormKeys.dob.key)
        val firstName = requestParams[DblrFormKeys.firstName.key] as? String
            ?: throw NullPointerException(DblrFormKeys.firstName.key)
        val middleName = requestParams[DblrFormKeys.middleName.key] as? String
            ?: throw NullPointerException(DblrFormKeys.middleName.key)
        val lastName = requestParams[DblrFormKeys.lastName.key] as? String
            ?: throw NullPointerException(DblrFormKeys.lastName.key)
        val name = UAFPersonalDataCleanupUserName(
            firstName,
            middleName,
            lastName
        )
        val address = requestParams[DblrFormKeys.address.key] as? String
            ?: throw NullPointerException(DblrFormKeys.address.key)
        val city = requestParams[DblrFormKeys.city.key] as? String
            ?: throw NullPointerException(DblrFormKeys.city.key)
        val state = requestParams[DblrFormKeys.state.key] as? String
            ?: throw NullPointerException(DblrFormKeys.state.key)
        // The form holds the full state name; the SDK address is built with the abbreviation
        // returned by USState.
        val stateAbbr = USState.getStateAbbreviationByName(state)
        val zip = requestParams[DblrFormKeys.zip.key] as? String
            ?: throw NullPointerException(DblrFormKeys.zip.key)
        val userAddress = UAFPersonalDataCleanupUserAddress(
            address,
            city,
            stateAbbr,
            zip
        )
        val userEmail = requestParams[DblrFormKeys.email.key] as? String
            ?: throw NullPointerException(DblrFormKeys.email.key)
        // Only dashes are removed, so "212-555-0100" becomes "2125550100"; spaces and parentheses
        // are kept.
        val userPhone = phoneNumber.replace("-", "")
        // Arguments are positional: date of birth, name, address, email and then phone.
        return UAFPersonalDataCleanupUserInfo(
            dob,
            name,
            userAddress,
            userEmail,
            userPhone
        )
    }

}

/**
 * Polling for the scan result.
 *
 */
fun startPollingListener(activity: NeonMainActivity, action: IdSecureActionModel) {
    // Polling runs on IO in a scope of its own, so it continues after execute's coroutine has
    // finished.
    CoroutineScope(Dispatchers.IO).launch {
        // The factory from AtomicBaseActivity is passed so the TemplateViewModel is created the
        // way the atomic framework expects, scoped to the activity.
        val viewModel = ViewModelProvider(
            activity,
            AtomicBaseActivity.ftAtomicViewModelFactory
        )[TemplateViewModel::class.java]
        // System.nanoTime is monotonic, so it serves as the start point passed to the collector.
        val start = System.nanoTime()
        // The launched scope (this) is passed to ScanStatusCollector along with the action model.
        // collect suspends for as long as observeScanStatus keeps emitting.
        UnifiedIdentitySecureImpl.getInstance().observeScanStatus(
            activity
        )
            .collect(
                ScanStatusCollector(
                    "IdsDblrSetUserInfoActionCommand",
                    activity,
                    start,
                    action,
                    this,
                    viewModel
                )
            )
    }
}
