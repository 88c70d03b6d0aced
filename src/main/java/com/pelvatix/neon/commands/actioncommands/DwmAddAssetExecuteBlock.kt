/*
 * Adds one piece of personal data to dark web monitoring through UnifiedDigitalSecureImpl and
 * sends the asynchronous result back into the screen flow. runDwmAddAsset, an extension on
 * DwmAddAsset, restores the saved failure count and checks the form values for the asset type
 * named in the action's extraParameters. It then shows a spinner and calls the matching add method
 * with a completion lambda. Each lambda forwards to a per-type handler in DwmAddAssetExecuteBlock:
 * on success the handler resets the stored failure count on a background coroutine and runs the
 * success action on the UI thread, and on error it launches a failure routine on a background
 * coroutine. Checks that fail before the add call are caught, logged under code 1046 and turned
 * into the action's unsuccessful action, all inside an APM flow named dwm_add_asset_flow that is
 * started on entry.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.instabug.apm.APM
import com.instabug.library.logging.InstabugLog
import com.zenrivio.dwm.data.asset.CreditCardType
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.Constants
import com.pelvatix.neon.models.actions.DWMAddAssetActionModel
import com.pelvatix.neon.utils.InstabugUtils
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Because this is an extension on DwmAddAsset, this inside each completion lambda is the receiver,
 * and it reaches the handlers as thisAddAsset. The context must be an AtomicMainActivity. That
 * cast and the action cast both sit before the try block, so a wrong type there throws straight to
 * the caller instead of running the unsuccessful action.
 */
internal suspend fun DwmAddAsset.runDwmAddAsset(
    context: Context,
    actionWrapper: ActionWrapper
) {
    // The flow starts before any check, so the catch below can end it as a failure even when the
    // form is incomplete.
    InstabugUtils.startFlow("dwm_add_asset_flow")
    val activity = context as AtomicMainActivity
    val uafDigitalSecure = UnifiedDigitalSecureImpl.getInstance()
    val cacheDataStore = LocalDataStore.getInstance(context)
    // Restore the stored failure count when one has been saved
    if (cacheDataStore.getInt(Constants.DWM_ADD_ASSET_FAILURE_COUNT) != null) {
        // unsuccessfulCount lives on the DwmAddAsset receiver; when nothing has been stored, it
        // keeps whatever value the receiver already holds.
        unsuccessfulCount = cacheDataStore.getInt(Constants.DWM_ADD_ASSET_FAILURE_COUNT)!!
    }
    // Resolved outside the try block because the catch needs this model to reach its unsuccessful
    // action.
    val action: DWMAddAssetActionModel = actionWrapper.action as? DWMAddAssetActionModel
        ?: throw Exception("Cannot get action.")
    try {
        // requestParams holds the submitted form values keyed by field name. Most branches read
        // everything from it, while phone and email take the identifier from extraParameters and
        // only the OTP from the form.
        val requestParams = actionWrapper.requestParams ?: throw Exception("No values from form.")
        // assetType picks the branch of the when below and comes from the action's
        // extraParameters, not from the form.
        val assetType = action.extraParameters?.get("assetType")
            ?: throw Exception("Missing asset type.")
        // Clears any spinner already showing before a new one is shown with the chosen text.
        activity.hideMainSpinner()
        // Records the asset type as an attribute on the running APM flow, under the same flow name
        // used to start and end it.
        APM.setFlowAttribute(
            "dwm_add_asset_flow",
            "Asset Type",
            assetType
        )
        // Loader text supplied by the action wins; the fixed text is used only when
        // add_asset_loader_text is absent.
        action.extraParameters?.get("add_asset_loader_text")
            ?.let { activity.showMainSpinner(it) } ?: run {
            activity.showMainSpinner("Adding personal data.")
        }
        // Matching is exact and case-sensitive. A value that matches no branch calls no add method
        // and throws nothing, so the catch does not run for it.
        when (assetType) {
            "driversLicense" -> {
                // Each required field is read with a safe cast, so a missing key and a non-string
                // value both throw with a per-field message, which the catch logs.
                val firstName =
                    requestParams["title"] as? String ?: throw Exception("Missing drivers name.")
                val dlNumber = requestParams["dwmDrivingLicenseNumber"] as? String
                    ?: throw Exception("Missing drivers number.")
                val lastName = requestParams["lastName"] as? String
                    ?: throw Exception("Missing driversLast name.")
                // lastName, not firstName, is the value handed to the handler and later passed to
                // updateName on success.
                uafDigitalSecure.addDrivingLicenseAsset(
                    dlNumber,
                    lastName,
                    firstName
                ) { completion ->
                    DwmAddAssetExecuteBlock.onDriversLicenseCompletion(
                        this,
                        action,
                        context,
                        cacheDataStore,
                        lastName,
                        activity,
                        completion
                    )
                }
            }
            "creditCard" -> {
                val name =
                    requestParams["title"] as? String ?: throw Exception("Missing credit card name.")
                val cardNumber = requestParams["creditCard"] as? String
                    ?: throw Exception("Missing card number name.")
                val expiration = requestParams["email"] as? String
                    ?: throw Exception("Missing email.")
                val type = requestParams["cardType"] as? String
                    ?: throw Exception("Missing email.")
                // Maps lowercase brand strings to CreditCardType. Matching is exact, so "Visa" or
                // an unknown brand becomes CreditCardType.NONE rather than failing.
                val returnType = when (type) {
                    "visa" -> CreditCardType.VISA
                    "mastercard" -> CreditCardType.MASTERCARD
                    "discover" -> CreditCardType.DISCOVER
                    "amex" -> CreditCardType.AMEX
                    else -> CreditCardType.NONE
                }
                // name is handed to the handler and is what the success path later passes to
                // updateName.
                uafDigitalSecure.addCreditCardAsset(
                    returnType,
                    cardNumber,
                    expiration,
                    name
                ) { completion ->
                    DwmAddAssetExecuteBlock.onCreditCardCompletion(
                        this,
                        action,
                        context,
                        cacheDataStore,
                        name,
                        activity,
                        completion
                    )
                }
            }
            "phone" -> {
                // Only dashes are stripped, so 555-123-4567 is sent as 5551234567, while spaces or
                // parentheses are left in place.
                val phoneNumber = action.extraParameters?.get("phoneNumber")?.replace("-", "")
                    ?: throw Exception("Missing phone number")
                val title = action.extraParameters?.get("title")
                    ?: throw Exception("Missing title")
                // A hard cast: a missing or non-string otp throws here, and control passes to the
                // catch block.
                val otp = requestParams["otp"] as String
                // The OTP is submitted together with the TRANSACTION_KEY exposed by
                // DWMSendOtpActionCommand. title goes only to the SDK, because the phone success
                // path calls no updateName.
                uafDigitalSecure.addPhoneNumberAsset(
                    phoneNumber,
                    "1",
                    otp,
                    DWMSendOtpActionCommand.TRANSACTION_KEY,
                    title
                ) { completion ->
                    DwmAddAssetExecuteBlock.onPhoneCompletion(
                        action,
                        activity,
                        cacheDataStore,
                        this,
                        context,
                        completion
                    )
                }
            }
            "dob" -> {
                // title is also the value handed to the handler as errorName and passed to
                // updateName on success.
                val title =
                    requestParams["title"] as? String ?: throw Exception("Missing Date of birth name.")
                val lastName =
                    requestParams["lastName"] as? String ?: throw Exception("Missing last name.")
                val dob = requestParams["dateOfBirth"] as? String
                    ?: throw Exception("Missing Date of birth.")
                // The pattern uses the default locale and, like Calendar.getInstance, the default
                // time zone, so the fields read back match the parsed date. Parsing is lenient by
                // default, so 02/30/2020 becomes 1 March 2020 instead of failing. Text that does
                // not begin with a date throws ParseException into the catch.
                val simpleDateFormat = SimpleDateFormat("MM/dd/yyyy")
                val date = simpleDateFormat.parse(dob)
                val calendar = Calendar.getInstance()
                calendar.time = date
                val year = String.format("%02d", calendar.get(Calendar.YEAR))
                // Calendar.MONTH is zero-based, hence the +1. For 03/07/1985 this gives year 1985,
                // month 03 and day 07. %02d pads single digits and leaves a four-digit year
                // unchanged.
                val month = String.format("%02d", calendar.get(Calendar.MONTH) + 1)
                val day = String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH))

                // Day, month and year are passed in that order, each as a zero-padded string,
                // followed by last name and title.
                uafDigitalSecure.addDateOfBirthAsset(
                    day, month, year, lastName, title
                ) { completion ->
                    DwmAddAssetExecuteBlock.onDateOfBirthCompletion(
                        this,
                        action,
                        context,
                        cacheDataStore,
                        title,
                        activity,
                        completion
                    )
                }
            }
            "healthId" -> {
                // The insurance title goes both to the SDK and, on success, to updateName; the
                // number is sent exactly as entered.
                val title = requestParams["title"] as? String
                    ?: throw Exception("Missing insurance name.")
                val healthIdNumber = requestParams["healthId"] as? String
                    ?: throw Exception("Missing insurance number.")
                uafDigitalSecure.addHealthIdAsset(
                    healthIdNumber,
                    title
                ) { completion ->
                    DwmAddAssetExecuteBlock.onHealthIdCompletion(
                        this,
                        action,
                        context,
                        cacheDataStore,
                        title,
                        activity,
                        completion
                    )
                }
            }
            "bankAccount" -> {
                // The account number is sent as entered, with no removal of spaces or dashes.
                val bankAccountNumber = requestParams["account"] as? String
                    ?: throw Exception("Missing Bank account number.")
                val title =
                    requestParams["title"] as? String ?: throw Exception("Missing Bank name.")
                uafDigitalSecure.addBankAccountAsset(
                    bankAccountNumber, title
                ) { completion ->
                    DwmAddAssetExecuteBlock.onBankAccountCompletion(
                        this,
                        action,
                        context,
                        cacheDataStore,
                        title,
                        activity,
                        completion
                    )
                }
            }
            "passport" -> {
                val title =
                    requestParams["title"] as? String ?: throw Exception("Missing passport name.")
                // The passport number is sent unchanged; title is what the handler later passes to
                // updateName.
                val passport = requestParams["passport"] as? String
                    ?: throw Exception("Missing passport number.")
                uafDigitalSecure.addPassportAsset(
                    passport,
                    title
                ) { completion ->
                    DwmAddAssetExecuteBlock.onPassportCompletion(
                        this,
                        action,
                        context,
                        cacheDataStore,
                        title,
                        activity,
                        completion
                    )
                }
            }
            "ssn" -> {
                val name = requestParams["title"] as? String ?: throw Exception("Missing SSN name.")
                val ssn = requestParams["ssn"] as? String ?: throw Exception("Missing SSN number.")
                // Dashes are removed before sending, so 123-45-6789 becomes 123456789. The name
                // stays the unchanged title.
                uafDigitalSecure.addSsnAsset(
                    ssn.replace("-", ""),
                    name
                ) { completion ->
                    DwmAddAssetExecuteBlock.onSsnCompletion(
                        this,
                        action,
                        context,
                        cacheDataStore,
                        name,
                        activity,
                        completion
                    )
                }
            }
            "email" -> {
                // The address comes from extraParameters and also reaches the success handler as
                // its errorName argument.
                val emailId = action.extraParameters?.get("email")
                    ?: throw Exception("Missing email")
                val otp = requestParams["otp"] as String
                // As in the phone branch, the OTP is submitted with
                // DWMSendOtpActionCommand.TRANSACTION_KEY.
                uafDigitalSecure.addEmailAsset(
                    emailId, otp, DWMSendOtpActionCommand.TRANSACTION_KEY
                ) { completion ->
                    DwmAddAssetExecuteBlock.onEmailCompletion(
                        this,
                        action,
                        context,
                        cacheDataStore,
                        emailId,
                        activity,
                        completion
                    )
                }
            }
        }
    } catch (e: Exception) {
        // This catches what the code above throws while it runs: the missing-field checks, the
        // casts and the date parsing.
        Timber.e(e.message)
        // The entry is tagged with code 1046 and a location built from the TAG in scope and
        // "execution".
        LoggerUtils.logNeonError(
            "ERROR",
            "1046",
            e.message!!,
            LoggerUtils.getLocation(TAG, "execution", e),
            context
        )
        // The unsuccessful action is posted to the UI thread because it hides the spinner and runs
        // an action on the activity. The flow is then ended as a failure with the exception
        // attached.
        activity.runOnUiThread { DwmAddAssetExecuteBlock.runUnsuccessfulAction(activity, action) }
        InstabugUtils.endFlowFailure("dwm_add_asset_flow", e)
    }
}

/**
 * Per-asset completion handlers and UI finish steps used by runDwmAddAsset. Each CoroutineScope
 * here is created on the spot and not kept, so nothing shown cancels these launches when the
 * activity goes away.
 */
object DwmAddAssetExecuteBlock {
    /**
     * Only when successAction is present do the count reset and the finish step run; without it
     * the spinner stays shown, yet the flow still ends as a success. The reset coroutine and the
     * UI finish are started independently and are not ordered relative to each other. Errors go to
     * DwmAddAssetExecute1_6_2 on a new Dispatchers.Default coroutine, together with the data
     * store, context, activity and action.
     */
    fun onDriversLicenseCompletion(
        thisAddAsset: DwmAddAsset,
        action: DWMAddAssetActionModel,
        context: Context,
        cacheDataStore: LocalDataStore,
        name: String,
        activity: AtomicMainActivity,
        completion: DarkWebMonitoringCompletion
    ) {
        when (completion) {
            is DarkWebMonitoringCompletion.Success<*> -> {
                InstabugLog.i("DwmAddAsset - driversLicense Success")
                action.successAction?.let {
                    CoroutineScope(Dispatchers.Default).launch {
                        resetDwmAddAssetFailureCount(cacheDataStore)
                    }
                    activity.runOnUiThread {
                        finishDriversLicenseAction(activity, it, thisAddAsset, name)
                    }
                }
                InstabugUtils.endFlowSuccess("dwm_add_asset_flow")
            }
            is DarkWebMonitoringCompletion.Error<*> -> {
                InstabugLog.e("DwmAddAsset - driversLicense Error: ${completion.error}")
                CoroutineScope(Dispatchers.Default).launch {
                    DwmAddAssetExecute1_6_2(thisAddAsset, cacheDataStore, completion, context, activity, action).run()
                }
            }
        }
    }

    /**
     * Same success path as the driver's license handler. Errors go to DwmAddAssetTypedFailure with
     * code 1039 and the operation name addCreditCardAsset.
     */
    fun onCreditCardCompletion(
        thisAddAsset: DwmAddAsset,
        action: DWMAddAssetActionModel,
        context: Context,
        cacheDataStore: LocalDataStore,
        name: String,
        activity: AtomicMainActivity,
        completion: DarkWebMonitoringCompletion
    ) {
        when (completion) {
            is DarkWebMonitoringCompletion.Success<*> -> {
                InstabugLog.i("DwmAddAsset - creditCard Success")
                action.successAction?.let {
                    CoroutineScope(Dispatchers.Default).launch {
                        resetDwmAddAssetFailureCount(cacheDataStore)
                    }
                    activity.runOnUiThread {
                        finishCreditCardAction(activity, it, thisAddAsset, name)
                    }
                }
                InstabugUtils.endFlowSuccess("dwm_add_asset_flow")
            }
            is DarkWebMonitoringCompletion.Error<*> -> {
                InstabugLog.e("DwmAddAsset - creditCard Error: ${completion.error}")
                CoroutineScope(Dispatchers.Default).launch {
                    DwmAddAssetTypedFailure(thisAddAsset, cacheDataStore, completion, context, activity, action, "1039", "addCreditCardAsset").run()
                }
            }
        }
    }

    /**
     * Errors go to DwmAddAssetFailureHandler, which, unlike DwmAddAssetTypedFailure, is given no
     * error code or operation name.
     */
    fun onBankAccountCompletion(
        thisAddAsset: DwmAddAsset,
        action: DWMAddAssetActionModel,
        context: Context,
        cacheDataStore: LocalDataStore,
        name: String,
        activity: AtomicMainActivity,
        completion: DarkWebMonitoringCompletion
    ) {
        when (completion) {
            is DarkWebMonitoringCompletion.Success<*> -> {
                InstabugLog.i("DwmAddAsset - bankAccount Success")
                action.successAction?.let {
                    CoroutineScope(Dispatchers.Default).launch {
                        resetDwmAddAssetFailureCount(cacheDataStore)
                    }
                    activity.runOnUiThread {
                        finishBankAccountAction(activity, it, thisAddAsset, name)
                    }
                }
                InstabugUtils.endFlowSuccess("dwm_add_asset_flow")
            }
            is DarkWebMonitoringCompletion.Error<*> -> {
                InstabugLog.e("DwmAddAsset - bankAccount Error: ${completion.error}")
                CoroutineScope(Dispatchers.Default).launch {
                    DwmAddAssetFailureHandler(thisAddAsset, cacheDataStore, completion, context, activity, action).run()
                }
            }
        }
    }

    /**
     * The parameter order differs from the other handlers, with action and activity first. On
     * success there is no name to pass, so the finish step only hides the spinner and runs the
     * action. Errors use code 1040 and addPhoneAsset.
     */
    fun onPhoneCompletion(
        action: DWMAddAssetActionModel,
        activity: AtomicMainActivity,
        cacheDataStore: LocalDataStore,
        thisAddAsset: DwmAddAsset,
        context: Context,
        completion: DarkWebMonitoringCompletion
    ) {
        when (completion) {
            is DarkWebMonitoringCompletion.Success<*> -> {
                InstabugLog.i("DwmAddAsset - phone Success")
                action.successAction?.let {
                    CoroutineScope(Dispatchers.Default).launch {
                        resetDwmAddAssetFailureCount(cacheDataStore)
                    }
                    activity.runOnUiThread {
                        finishPhoneAction(activity, it)
                    }
                }
                InstabugUtils.endFlowSuccess("dwm_add_asset_flow")
            }
            is DarkWebMonitoringCompletion.Error<*> -> {
                InstabugLog.e("DwmAddAsset - phone Error: ${completion.error}")
                CoroutineScope(Dispatchers.Default).launch {
                    DwmAddAssetTypedFailure(thisAddAsset, cacheDataStore, completion, context, activity, action, "1040", "addPhoneAsset").run()
                }
            }
        }
    }

    /**
     * errorName carries the title from the form and is used as the name on success. Errors go to
     * DwmAddAssetExecute1_7_2.
     */
    fun onDateOfBirthCompletion(
        thisAddAsset: DwmAddAsset,
        action: DWMAddAssetActionModel,
        context: Context,
        cacheDataStore: LocalDataStore,
        errorName: String,
        activity: AtomicMainActivity,
        completion: DarkWebMonitoringCompletion
    ) {
        when (completion) {
            is DarkWebMonitoringCompletion.Success<*> -> {
                InstabugLog.i("DwmAddAsset - dob Success")
                action.successAction?.let {
                    CoroutineScope(Dispatchers.Default).launch {
                        resetDwmAddAssetFailureCount(cacheDataStore)
                    }
                    activity.runOnUiThread {
                        finishDateOfBirthAction(activity, it, thisAddAsset, errorName)
                    }
                }
                InstabugUtils.endFlowSuccess("dwm_add_asset_flow")
            }
            is DarkWebMonitoringCompletion.Error<*> -> {
                InstabugLog.e("DwmAddAsset - dob Error: ${completion.error}")
                CoroutineScope(Dispatchers.Default).launch {
                    DwmAddAssetExecute1_7_2(thisAddAsset, cacheDataStore, completion, context, activity, action).run()
                }
            }
        }
    }

    /**
     * errorName carries the insurance title and is used as the name on success. Errors go to
     * DwmAddAssetExecute1_8_2.
     */
    fun onHealthIdCompletion(
        thisAddAsset: DwmAddAsset,
        action: DWMAddAssetActionModel,
        context: Context,
        cacheDataStore: LocalDataStore,
        errorName: String,
        activity: AtomicMainActivity,
        completion: DarkWebMonitoringCompletion
    ) {
        when (completion) {
            is DarkWebMonitoringCompletion.Success<*> -> {
                InstabugLog.i("DwmAddAsset - healthId Success")
                action.successAction?.let {
                    CoroutineScope(Dispatchers.Default).launch {
                        resetDwmAddAssetFailureCount(cacheDataStore)
                    }
                    activity.runOnUiThread {
                        finishHealthIdAction(activity, it, thisAddAsset, errorName)
                    }
                }
                InstabugUtils.endFlowSuccess("dwm_add_asset_flow")
            }
            is DarkWebMonitoringCompletion.Error<*> -> {
                InstabugLog.e("DwmAddAsset - healthId Error: ${completion.error}")
                CoroutineScope(Dispatchers.Default).launch {
                    DwmAddAssetExecute1_8_2(thisAddAsset, cacheDataStore, completion, context, activity, action).run()
                }
            }
        }
    }

    /**
     * Unlike the other handlers, success here does not reset the failure count, hide the spinner
     * or end the APM flow. It only launches DwmAddAssetProfileUpdate with the email address as
     * errorName and the success action, and does nothing when successAction is null.
     */
    fun onEmailCompletion(
        thisAddAsset: DwmAddAsset,
        action: DWMAddAssetActionModel,
        context: Context,
        cacheDataStore: LocalDataStore,
        errorName: String,
        activity: AtomicMainActivity,
        completion: DarkWebMonitoringCompletion
    ) {
        when (completion) {
            is DarkWebMonitoringCompletion.Success<*> -> {
                Timber.tag(thisAddAsset.TAG).d("AddAsset email Success case")
                InstabugLog.i("DwmAddAsset - email Success")
                action.successAction?.let { successAction ->
                    CoroutineScope(Dispatchers.Default).launch {
                        DwmAddAssetProfileUpdate(cacheDataStore, errorName, context, thisAddAsset, activity, successAction).run()
                    }
                }
            }
            is DarkWebMonitoringCompletion.Error<*> -> {
                InstabugLog.e("DwmAddAsset - email Error: ${completion.error}")
                // The error is logged under code 1038, with a location naming getUserProfile,
                // before the retry routine starts.
                LoggerUtils.logNeonError(
                    "ERROR",
                    "1038",
                    "${completion.error}",
                    LoggerUtils.getLocation(thisAddAsset.TAG, "getUserProfile"),
                    context
                )
                CoroutineScope(Dispatchers.Default).launch {
                    // DwmAddAssetRetryCoroutine is the one failure path here that is not given the
                    // context.
                    DwmAddAssetRetryCoroutine(thisAddAsset, cacheDataStore, completion, activity, action).run()
                }
            }
        }
    }

    /**
     * errorName carries the SSN title and is used as the name on success. Errors use code 1045 and
     * addSsnAsset.
     */
    fun onSsnCompletion(
        thisAddAsset: DwmAddAsset,
        action: DWMAddAssetActionModel,
        context: Context,
        cacheDataStore: LocalDataStore,
        errorName: String,
        activity: AtomicMainActivity,
        completion: DarkWebMonitoringCompletion
    ) {
        when (completion) {
            is DarkWebMonitoringCompletion.Success<*> -> {
                InstabugLog.i("DwmAddAsset - ssn Success")
                action.successAction?.let {
                    CoroutineScope(Dispatchers.Default).launch {
                        resetDwmAddAssetFailureCount(cacheDataStore)
                    }
                    activity.runOnUiThread {
                        finishSsnAction(activity, it, thisAddAsset, errorName)
                    }
                }
                InstabugUtils.endFlowSuccess("dwm_add_asset_flow")
            }
            is DarkWebMonitoringCompletion.Error<*> -> {
                InstabugLog.e("DwmAddAsset - ssn Error: ${completion.error}")
                CoroutineScope(Dispatchers.Default).launch {
                    DwmAddAssetTypedFailure(thisAddAsset, cacheDataStore, completion, context, activity, action, "1045", "addSsnAsset").run()
                }
            }
        }
    }

    /**
     * errorName carries the passport title and is used as the name on success.
     */
    fun onPassportCompletion(
        thisAddAsset: DwmAddAsset,
        action: DWMAddAssetActionModel,
        context: Context,
        cacheDataStore: LocalDataStore,
        errorName: String,
        activity: AtomicMainActivity,
        completion: DarkWebMonitoringCompletion
    ) {
        when (completion) {
            is DarkWebMonitoringCompletion.Success<*> -> {
                InstabugLog.i("DwmAddAsset - passport Success")
                action.successAction?.let {
                    CoroutineScope(Dispatchers.Default).launch {
                        resetDwmAddAssetFailureCount(cacheDataStore)
                    }
                    activity.runOnUiThread {
                        finishPassportAction(activity, it, thisAddAsset, errorName)
                    }
                }
                InstabugUtils.endFlowSuccess("dwm_add_asset_flow")
            }
            is DarkWebMonitoringCompletion.Error<*> -> {
                InstabugLog.e("DwmAddAsset - passport Error: ${completion.error}")
                CoroutineScope(Dispatchers.Default).launch {
                    // Instead of building a handler object, this calls the suspend function
                    // handleAddAssetFailure directly inside the launched coroutine.
                    handleAddAssetFailure(thisAddAsset, cacheDataStore, completion, context, activity, action)
                }
            }
        }
    }

    /**
     * Called from its handler through runOnUiThread, because it hides the spinner. updateName
     * receives the success action and the name before executeAction runs that action.
     */
    fun finishDriversLicenseAction(
        activity: AtomicMainActivity,
        action: ActionModel,
        thisAddAsset: DwmAddAsset,
        name: String
    ) {
        activity.hideMainSpinner()
        thisAddAsset.updateName(action, name)
        activity.executeAction(action, null)
    }

    /**
     * Same steps as the driver's license finish; name is the cardholder title from the form.
     */
    fun finishCreditCardAction(
        activity: AtomicMainActivity,
        action: ActionModel,
        thisAddAsset: DwmAddAsset,
        name: String
    ) {
        activity.hideMainSpinner()
        thisAddAsset.updateName(action, name)
        activity.executeAction(action, null)
    }

    /**
     * Same steps, with the bank title as the name.
     */
    fun finishBankAccountAction(
        activity: AtomicMainActivity,
        action: ActionModel,
        thisAddAsset: DwmAddAsset,
        name: String
    ) {
        activity.hideMainSpinner()
        thisAddAsset.updateName(action, name)
        activity.executeAction(action, null)
    }

    /**
     * The phone finish has no name to apply, so it only hides the spinner and runs the success
     * action.
     */
    fun finishPhoneAction(activity: AtomicMainActivity, action: ActionModel) {
        activity.hideMainSpinner()
        activity.executeAction(action, null)
    }

    /**
     * Same steps, with the date-of-birth title as the name.
     */
    fun finishDateOfBirthAction(
        activity: AtomicMainActivity,
        action: ActionModel,
        thisAddAsset: DwmAddAsset,
        name: String
    ) {
        activity.hideMainSpinner()
        thisAddAsset.updateName(action, name)
        activity.executeAction(action, null)
    }

    /**
     * Same steps, with the insurance title as the name.
     */
    fun finishHealthIdAction(
        activity: AtomicMainActivity,
        action: ActionModel,
        thisAddAsset: DwmAddAsset,
        name: String
    ) {
        activity.hideMainSpinner()
        thisAddAsset.updateName(action, name)
        activity.executeAction(action, null)
    }

    /**
     * Same steps, with the SSN title as the name.
     */
    fun finishSsnAction(
        activity: AtomicMainActivity,
        action: ActionModel,
        thisAddAsset: DwmAddAsset,
        name: String
    ) {
        activity.hideMainSpinner()
        thisAddAsset.updateName(action, name)
        activity.executeAction(action, null)
    }

    /**
     * Same steps, with the passport title as the name.
     */
    fun finishPassportAction(
        activity: AtomicMainActivity,
        action: ActionModel,
        thisAddAsset: DwmAddAsset,
        name: String
    ) {
        activity.hideMainSpinner()
        thisAddAsset.updateName(action, name)
        activity.executeAction(action, null)
    }

    /**
     * The spinner is hidden first, even when no unsuccessful action is set, so a failure without
     * one still clears it. When called on the UI thread, as from the catch block, runOnUiThread
     * runs its block at once.
     */
    fun runUnsuccessfulAction(
        activity: AtomicMainActivity,
        action: DWMAddAssetActionModel
    ) {
        activity.hideMainSpinner()
        action.unsuccessfullAction?.let {
            activity.runOnUiThread {
                executeUnsuccessfulAction(activity, it)
            }
        }
    }

    /**
     * The model is wrapped in a new ActionWrapper before it runs, whereas the success finish steps
     * call the executeAction form that takes the bare model and null.
     */
    fun executeUnsuccessfulAction(
        activity: AtomicMainActivity,
        action: ActionModel
    ) {
        activity.executeAction(ActionWrapper(action))
    }
}
