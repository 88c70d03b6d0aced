/*
 * Adds one document to the identity vault from a form-driven action, then routes the outcome to UI
 * actions and telemetry. execute reads the request parameters, picks a build* method by the
 * action's type string, and collects the result of secure.addDocument. Failures map to page
 * notifications, the vault-locked error handler, or handleDocumentAddedSuccess. Success first
 * rewires the action's follow-up notifications for web accounts, then calls
 * handleDocumentAddedSuccess. The "pwm_add_document_flow" APM flow is started at the top of
 * execute and ended on the success, failure and exception paths, so those steps need to stay
 * paired.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.instabug.apm.APM
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.fintech.atomic.errors.AtomicErrorHandler
import com.pelvatix.fintech.atomic.models.actions.FTNotificationActionModel
import com.pelvatix.fintech.atomic.models.actions.FTUpdatePagesActionModel
import com.pelvatix.fintech.atomic.models.actions.OpenLocalTemplateActionModel
import com.pelvatix.fintech.atomic.models.actions.ShowGenericBottomSheetDialogActionModel
import com.pelvatix.fintech.atomic.models.molecules.FTNotificationMoleculeModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.fintech.atomic.ui.viewmodels.UpdateFieldViewModel
import com.pelvatix.neon.R
import com.pelvatix.neon.commands.clientparams.neon.FeatureId
import com.pelvatix.neon.commands.clientparams.neon.SecurityNewsFunctions
import com.pelvatix.neon.data.InstabugException
import com.pelvatix.neon.models.actions.IdSecureActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.viewmodels.NeonFeatureViewModel
import com.pelvatix.neon.utils.InstabugUtils
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.uafids.monitoring.error.UAFIdentityMonitoringAddError
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.vault.documents.model.UAFVaultDocument
import com.pelvatix.uafids.vault.documents.model.UafDocumentType
import com.pelvatix.uafids.vault.error.UAFAddDocumentError
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import java.net.URI
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class AddDocumentIdSecureActionCommand : Command {
    /**
     * Passed to LoggerUtils.getLocation so both error logs in execute name this command.
     */
    private val TAG = "AddDocumentIdSecureActionCommand"
    /**
     * Final step for both real successes and the three failure errors in execute that still count
     * as added. It picks which follow-up action to run from the document kind and errorCode. The
     * failure branches pass a null document and a non-null errorCode; the success branch passes
     * the stored document and no errorCode.
     */
    fun handleDocumentAddedSuccess(
        activity: NeonMainActivity,
        action: ActionModel,
        uafVaultDocument: UAFVaultDocument?,
        isEmail: Boolean,
        errorCode: UAFAddDocumentError? = null
    ) {
        // The flow name uses the document's type, so when a failure branch passes a null document
        // the interpolated suffix is "null". Those branches have already ended the flow under the
        // action's type string.
        APM.endFlow("telteno-vault-addDocument-${uafVaultDocument?.type}")
        // These flag writes run on their own IO coroutine and are not awaited, so they may finish
        // after the follow-up action below has been dispatched.
        CoroutineScope(Dispatchers.IO).launch {
            LocalDataStore.getInstance(activity)
                .setBoolean("IS_NEED_SEND_PASSWORD_SUMMARY_DATA", true)
            LocalDataStore.getInstance(activity)
                .setString("IS_NEED_SEND_PASSWORD_FIXED_DATA", "")
        }

        // Social-media web accounts run the link prompt instead of completionAction. execute may
        // already have set that prompt's button postActions to the same notification.
        if (uafVaultDocument is UAFVaultDocument.WebAccount && uafVaultDocument.isSocialMediaAccountType && action is IdSecureActionModel) {
            action.showSocialMediaLinkPromptAction?.executeActionOnUiThread(activity)
            // The flow is ended as a success only if it is still active, so a flow that was
            // already closed is not ended twice.
            if(InstabugUtils.isFlowActive("pwm_add_document_flow"))
                InstabugUtils.endFlowSuccess("pwm_add_document_flow")
        } else {
            // Only email documents with an error code reach the per-error handling. For example, a
            // phone document whose add returned MonitoringNotSupported skips it and runs
            // completionAction unchanged at the else below.
            if(isEmail && errorCode != null){
                // The email was stored, but setting it as primary failed, so the completion
                // notification is rewritten to an error before it runs.
                if (errorCode == UAFAddDocumentError.AddDocumentSuccessSetPrimaryEmailError) {
                    modifyCompletionActionNotification(
                        action,
                        activity.getString(R.string.primary_change_not_save),
                        activity.getString(R.string.please_try_again),
                        "error"
                    )
                    action.completionAction?.executeActionOnUiThread(activity)
                } else if (errorCode == UAFAddDocumentError.MonitoringNotSupported ||
                    errorCode is UAFAddDocumentError.MonitoringError
                ) {
                    // Both monitoring errors show the generic error text. The QuotaReached value
                    // that execute wraps in MonitoringError is matched only by type here.
                    handleErrorWithNotification(action, activity)
                } else {
                    action.completionAction?.executeActionOnUiThread(activity)
                }
            } else{
                action.completionAction?.executeActionOnUiThread(activity)
            }
        }
    }
    /**
     * Rewrites the nested notification to the generic error strings and then runs
     * completionAction, which is expected to carry that notification as its postAction.
     */
    private fun handleErrorWithNotification(action: ActionModel, activity: NeonMainActivity) {
        modifyCompletionActionNotification(
            action,
            activity.getString(R.string.something_went_wrong),
            activity.getString(R.string.try_again_later),
            "error"
        )
        action.completionAction?.executeActionOnUiThread(activity)
    }

    /**
     * Mutates the notification model inside the action graph in place, so the completion action
     * shows the new title, subtitle and style when it runs.
     */
    private fun modifyCompletionActionNotification(
        action: ActionModel,
        newTitle: String,
        newSubTitle: String,
        style: String = "error"
    ) {
        // Navigate + modify in one go
        try {
            // The path must be completionAction as FTUpdatePagesActionModel, then its
            // completionAction as OpenLocalTemplateActionModel, then its postAction as
            // FTNotificationActionModel. If any link has another type, the safe casts give null
            // and nothing is changed.
            val notification = ((
                    action.completionAction as? FTUpdatePagesActionModel)?.completionAction
                    as? OpenLocalTemplateActionModel)?.postAction as? FTNotificationActionModel
            (notification?.notification as? FTNotificationMoleculeModel)?.apply {
                title = newTitle
                subTitle = newSubTitle
                this.style = style
            }
        } catch (e: Exception) {
            // Any failure while rewriting is only logged, so the caller still runs
            // completionAction with the notification as it was.
            Timber.e("Failed to modify notification: ${e.message}")
        }
    }

    /**
     * The whole add runs inside the launched coroutine on the scope returned by
     * newIoScopeForAction. Exceptions from parameter reading, the builders, URI parsing and the
     * collect are caught by the catch at the end.
     */
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        StringAndPathUtils.newIoScopeForAction(
            actionWrapper, "actionWrapper",
            context, "context"
        ).launch {
            InstabugUtils.startFlow("pwm_add_document_flow")
            // The context must be a NeonMainActivity. This cast sits before the try, so any other
            // context type is not handled by the catch below.
            val activity = context as NeonMainActivity
            val secure = UnifiedIdentitySecureImpl.getInstance()
            try {
                val action = actionWrapper.action ?: throw Exception("Cannot get action.")
                val type = action.type ?: throw Exception("Cannot get type.")
                // Parameters set on the wrapper are used when present. When they are null or
                // empty, the form values held by UpdateFieldViewModel are used instead. Both are
                // unchecked casts to HashMap<String, Any?>.
                val requestParams: HashMap<String, Any?>? = if (actionWrapper.requestParams.isNullOrEmpty()) {
                    val uviewModel = ViewModelProvider(context as ViewModelStoreOwner)[UpdateFieldViewModel::class.java]
                    uviewModel.formValues as HashMap<String, Any?>?
                } else {
                    actionWrapper.requestParams as HashMap<String, Any?>?
                }
                // Throws when neither source yields a map, which ends in the catch with error code
                // 1006.
                val params = requestParams ?: throw NullPointerException("requestParams")

                APM.setFlowAttribute("pwm_add_document_flow", "Asset Type", type)

                // The action type string must equal one of the UafDocumentType names. Any other
                // value throws before addDocument is called, so no APM add flow is started for it.
                val document = when(type){
                    UafDocumentType.webAccount.toString() -> buildWebAccountDocument(params)
                    UafDocumentType.email.toString() -> buildEmailDocument(params)
                    UafDocumentType.phone.toString() -> buildPhoneDocument(params)
                    UafDocumentType.medicalInsurance.toString() -> buildMedicalInsurance(params)
                    UafDocumentType.creditCard.toString() -> buildCreditCard(params)
                    UafDocumentType.driverLicense.toString() -> buildDriverLicense(params)
                    UafDocumentType.bankAccount.toString() -> buildBankAccount(params)
                    UafDocumentType.passport.toString() -> buildPassport(params)
                    UafDocumentType.address.toString() -> buildAddress(params)
                    UafDocumentType.ssn.toString() -> buildSocialSecurityNumber(params)
                    else -> throw Exception("Cannot infer document type to add.")
                }

                // The flow name carries the type string, for example
                // "telteno-vault-addDocument-email", and is ended under the same name in the
                // failure branch.
                APM.startFlow("telteno-vault-addDocument-$type")
                // collect suspends until the result flow completes, so the tile refresh further
                // down runs only after every emitted result has been handled. Loading results are
                // ignored.
                secure.addDocument(context, document).collect { result ->
                    when (result) {
                        UnifiedIdentitySecureResult.Loading -> {}
                        is UnifiedIdentitySecureResult.Failure -> {
                            APM.endFlow("telteno-vault-addDocument-$type")
                            Timber.e(result.error.toString())
                            // Duplicates, exceeded limits, validation failures and offline errors
                            // each show a page notification with their own string. Unlisted errors
                            // show the error's toString.
                            if (result.error == UAFAddDocumentError.DocumentExists) {
                                activity.apply {
                                    showErrorPageNotification(
                                        context.resources.getString(R.string.add_document_exists)
                                    )
                                }
                            }else if (result.error == UAFAddDocumentError.DocumentLimitExceeded) {
                                activity.apply {
                                    showErrorPageNotification(
                                        context.resources.getString(R.string.add_max_data_added)
                                    )
                                }
                            } else  if (result.error is UAFAddDocumentError.MonitoringError){
                                // A fixed QuotaReached error replaces the emitted monitoring error
                                // before it is handed on.
                                val monitoringId = UAFIdentityMonitoringAddError.QuotaReached("Something went wrong")
                                handleDocumentAddedSuccess(
                                    activity, action, null,
                                    document is UAFVaultDocument.Email, UAFAddDocumentError.MonitoringError(
                                        monitoringId
                                    )
                                )
                            } else if (result.error == UAFAddDocumentError.MonitoringNotSupported) {
                                // MonitoringNotSupported and the primary-email error are passed
                                // through as they are, so handleDocumentAddedSuccess can tell them
                                // apart.
                                handleDocumentAddedSuccess(
                                    activity, action, null,
                                    document is UAFVaultDocument.Email, result.error
                                )
                            } else if (result.error == UAFAddDocumentError.AddDocumentSuccessSetPrimaryEmailError) {
                                handleDocumentAddedSuccess(
                                    activity, action, null,
                                    document is UAFVaultDocument.Email, result.error
                                )
                            } else if (result.error == UAFAddDocumentError.ValidationFailed) {
                                activity.apply {
                                    showErrorPageNotification(
                                        context.resources.getString(R.string.add_cannot_validate)
                                    )
                                }
                            } else if (result.error == UAFAddDocumentError.VaultIsLocked) {
                                // A locked vault goes to the shared error handler with code
                                // "IDS_VAULT_LOCKED" and the original action, instead of showing a
                                // notification here.
                                AtomicErrorHandler.getInstance(context)
                                    .handleError(
                                        AtomicError(errorCode = "IDS_VAULT_LOCKED", originatingAction = action)
                                    )
                            } else if (result.error == UAFAddDocumentError.NetworkOffline) {
                                activity.apply {
                                    showErrorPageNotification(
                                        context.resources.getString(R.string.offline)
                                    )
                                }
                            } else {
                                activity.apply {
                                    showErrorPageNotification(result.error.toString())
                                }
                            }
                            // These steps run after every failure branch, including the three that
                            // continue as added documents, so those are still recorded as flow
                            // failures with log code 1005.
                            activity.hideMainSpinner()
                            LoggerUtils.logNeonError(
                                "ERROR", "1005", result.toString(), LoggerUtils.getLocation(TAG, "addDocument"), context
                            )
                            // The failure is tagged with the error's class name, so errors of the
                            // same class are grouped together.
                            InstabugUtils.endFlowFailure("pwm_add_document_flow", InstabugException(result.error::class.java.name))
                        }
                        is UnifiedIdentitySecureResult.Success -> {
                            // The stored document's favorite and monitored flags are attached to
                            // the flow before it is ended.
                            APM.setFlowAttribute(
                                "pwm_add_document_flow",
                                "Favorite",
                                result.data.isFavorite.toString()
                            )
                            APM.setFlowAttribute(
                                "pwm_add_document_flow",
                                "Monitored",
                                result.data.isMonitored.toString()
                            )
                            // Only web accounts get the auto-follow step. Both checks are needed,
                            // because the smart cast to WebAccount is what gives access to
                            // document.url.
                            if (type == UafDocumentType.webAccount.toString() && document is UAFVaultDocument.WebAccount) {
                                // for the web account document, we add the host to the followed topics and show the banner notification
                                val uri = URI(document.url)
                                val hostName = uri.host
                                // The returned list drives which notification is chosen below. A
                                // null or empty list selects the plain success constant.
                                val updatedFollowedTopics = SecurityNewsFunctions().applyAutoFollowTopics(context, mutableListOf(hostName))
                                val templateViewModel = ViewModelProvider(
                                    context as AppCompatActivity,
                                    AtomicBaseActivity.ftAtomicViewModelFactory
                                )[TemplateViewModel::class.java]
                                // With at least one followed topic, the first one is appended to
                                // the auto-follow notification. For a topic "example.com", the
                                // subtitle gains "example.com." and the title gains "example.com".
                                val notificationAction = if (updatedFollowedTopics!=null && updatedFollowedTopics.size>0) {
                                    ((templateViewModel.getActionsConstantsMap()
                                        ?: hashMapOf())["success_auto_follow_web_document_added_action"]
                                            as? FTNotificationActionModel)
                                        ?.also {
                                            (it.notification as? FTNotificationMoleculeModel)?.run {
                                                // += on the constant's notification changes that
                                                // model object itself, not a local copy.
                                                subTitle += "${updatedFollowedTopics[0]}."
                                            }
                                            (it.notification as? FTNotificationMoleculeModel)?.run {
                                                title += updatedFollowedTopics[0]
                                            }
                                        }
                                } else {
                                    (templateViewModel.getActionsConstantsMap()
                                        ?: hashMapOf())["success_web_document_added_action"] as? FTNotificationActionModel
                                }

                                (action as? IdSecureActionModel)?.apply {
                                    (this.completionAction as? OpenLocalTemplateActionModel)?.apply {
                                        postAction = notificationAction
                                    }
                                    (this.showSocialMediaLinkPromptAction as? ShowGenericBottomSheetDialogActionModel)?.apply {
                                        buttons?.forEach {
                                            (it.action as? OpenLocalTemplateActionModel)?.apply {
                                                postAction = notificationAction
                                            }
                                            // Some buttons wrap several actions, so each nested
                                            // OpenLocalTemplateActionModel is updated as well.
                                            it.action?.actions?.forEach {
                                                (it as? OpenLocalTemplateActionModel)?.apply {
                                                    postAction = notificationAction
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Passing no errorCode sends every non-social-media document, email
                            // included, straight to completionAction.
                            handleDocumentAddedSuccess(
                                activity, action, result.data,
                                document is UAFVaultDocument.Email
                            )
                        }
                    }
                }
                // The home tile for the pimId feature is refreshed on a separate IO coroutine
                // after the result flow finishes, whether the add succeeded or failed. It is
                // skipped only when an exception is thrown first.
                CoroutineScope(Dispatchers.IO).launch {
                    val neonViewModel =
                        ViewModelProvider(context as ViewModelStoreOwner)[NeonFeatureViewModel::class.java]
                    neonViewModel.updateHomePageTileBasedOnFeatureId(
                        context, FeatureId.pimId
                    )
                }
            } catch (e: Exception) {
                // Log code 1006 marks exceptions thrown during the add, such as missing
                // parameters, an unknown type or a bad url. Result failures are logged with 1005
                // instead.
                LoggerUtils.logNeonError(
                    "ERROR", "1006", e.message!!, LoggerUtils.getLocation(TAG, "execution", e), context
                )
                Timber.e(e.message)
                activity.hideMainSpinner()
                InstabugUtils.endFlowFailure("pwm_add_document_flow", e)
            }
        }
    }

    /**
     * Requires password, url and username as String values. A value of any other type counts as
     * missing, because as? returns null. The thrown message reaches execute's catch.
     */
    @Throws(Exception::class)
    fun buildWebAccountDocument(requestParams: HashMap<String,Any?>): UAFVaultDocument.WebAccount {
        val isFavorite = requestParams["isFavorite"] as? Boolean ?: false
        val password = requestParams["password"] as? String ?: throw Exception("Missing password.")
        val title = requestParams["title"] as? String ?: null
        val website = requestParams["url"] as? String ?: throw Exception("Missing website URL.")
        val notes = requestParams["notes"] as? String ?: null
        val username = requestParams["username"] as? String ?: throw Exception("Missing username.")

        return UAFVaultDocument.WebAccount(
            isFavorite = isFavorite,
            title = title,
            password = password,
            url = website,
            notes = notes,
            username = username
        )
    }

    /**
     * Only email is required. shouldMonitor and primaryEmail default to false, so an email is
     * stored unmonitored and not primary unless the form sets them.
     */
    @Throws(Exception::class)
    fun buildEmailDocument(requestParams: HashMap<String,Any?>): UAFVaultDocument.Email {
        val isFavorite = requestParams["isFavorite"] as? Boolean ?: false
        val title = requestParams["title"] as? String ?: null
        val email = requestParams["email"] as? String ?: throw Exception("Missing email.")
        val shouldMonitor = requestParams["shouldMonitor"] as? Boolean ?: false
        val isPrimary = requestParams["primaryEmail"] as? Boolean ?: false
        return UAFVaultDocument.Email(
            isFavorite = isFavorite,
            title = title,
            isMonitored = shouldMonitor,
            email = email,
            isPrimary = isPrimary
        )
    }

    /**
     * Only phoneNumber is required. countryCode defaults to "1" when it is absent or not a String.
     */
    @Throws(Exception::class)
    fun buildPhoneDocument(requestParams: HashMap<String,Any?>): UAFVaultDocument.Phone {
        val phoneNumber = requestParams["phoneNumber"] as? String ?: throw Exception("Missing phoneNumber.")
        val isFavorite = requestParams["isFavorite"] as? Boolean ?: false
        val title = requestParams["title"] as? String ?: null
        val countryCode = requestParams["countryCode"] as? String ?: "1"
        // Only dashes are removed. For example, "555-123-4567" becomes "5551234567", while spaces
        // and parentheses are kept.
        val formatedPhoneNumber = phoneNumber.replace("-", "")
        val shouldMonitor = requestParams["shouldMonitor"] as? Boolean ?: false
        return UAFVaultDocument.Phone(
            isFavorite = isFavorite,
            title = title,
            isMonitored = shouldMonitor,
            phoneNumber = formatedPhoneNumber,
            countryCode = countryCode
        )
    }

    /**
     * Only memberNumber is required. Group number, provider name and notes may be null.
     */
    @Throws(Exception::class)
    fun buildMedicalInsurance(requestParams: HashMap<String,Any?>): UAFVaultDocument.MedicalInsurance {
        val isFavorite = requestParams["isFavorite"] as? Boolean ?: false
        val title = requestParams["title"] as? String ?: null
        val groupNumber = requestParams["groupNumber"] as? String ?: null
        val memberNumber =
            requestParams["memberNumber"] as? String ?: throw Exception("Missing memberNumber.")
        val providerName = requestParams["providerName"] as? String ?: null
        val notes = requestParams["notes"] as? String ?: null
        val shouldMonitor = requestParams["shouldMonitor"] as? Boolean ?: false
        return UAFVaultDocument.MedicalInsurance(
            isFavorite = isFavorite,
            title = title,
            isMonitored = shouldMonitor,
            groupNumber = groupNumber,
            memberNumber = memberNumber,
            providerName = providerName,
            notes = notes
        )
    }

    /**
     * Expects "expire" in MM/YY form. For example, "08/27" splits into eMM "08" and eYY "27". Any
     * parts after a second slash are ignored.
     */
    @Throws(Exception::class)
    fun buildCreditCard(requestParams: HashMap<String, Any?>): UAFVaultDocument.CreditCard {
        // Extract MM/YY from expire
        lateinit var eMM: String
        lateinit var eYY: String
        // A missing value, or one without a slash, is only logged here. Reading the unset lateinit
        // values when the card is built then throws, and that exception reaches the catch in
        // execute.
        try {
            val expire = requestParams["expire"] as? String
                ?: throw Exception("Missing date of expiration.")
            val expiryParts = expire.split("/")
            eMM = expiryParts[0] // MM
            eYY = expiryParts[1] // YY
        } catch (e: Exception) {
          Timber.e(e.message)
        }
        // The card type comes from the raw number before the number is checked for presence below,
        // so getCardType can receive null.
        val type = getCardType(requestParams["number"] as? String)
        val isFavorite = requestParams["isFavorite"] as? Boolean ?: false
        val title = requestParams["title"] as? String ?: null
        val number = requestParams["number"] as? String ?: throw Exception("Missing number.")
        val notes = requestParams["notes"] as? String ?: null
        val securityCode =
            requestParams["securityCode"] as? String ?: throw Exception("Missing security code.")
        val firstName = requestParams["firstName"] as? String ?: throw Exception("Missing firstName.")
        val lastName = requestParams["lastName"] as? String ?: throw Exception("Missing lastName.")
        val shouldMonitor = requestParams["shouldMonitor"] as? Boolean ?: false
        // cardType is stored as the toString of whatever getCardType returned.
        return UAFVaultDocument.CreditCard(
            isFavorite = isFavorite,
            title = title,
            isMonitored = shouldMonitor,
            number = number,
            expirationMonth = eMM,
            expirationYear = eYY,
            notes = notes,
            securityCode = securityCode,
            cardType = type.toString(),
            firstName = firstName,
            lastName = lastName,
        )
    }

    /**
     * The country name must resolve through CountryCodeMapper, or the build throws. Both the
     * resolved code and the original name are stored. Expiry and issued dates are optional.
     */
    @Throws(Exception::class)
    fun buildPassport(requestParams: HashMap<String, Any?>): UAFVaultDocument.Passport {
        // country is required here, while buildDriverLicense gives the same key a default.
        val countryName =
            requestParams["country"] as? String ?: throw Exception("Missing country.")
        val countryCode: String =
            CountryCodeMapper.getCode(countryName) ?: throw Exception("Invalid country name: $countryName")

        val isFavorite = requestParams["isFavorite"] as? Boolean ?: false
        val title = requestParams["title"] as? String ?: null
        val number = requestParams["number"] as? String ?: throw Exception("Missing number.")
        val expiry = requestParams["expiry"] as? String?
        val issued = requestParams["issued"] as? String?
        val shouldMonitor = requestParams["shouldMonitor"] as? Boolean ?: false
        return UAFVaultDocument.Passport(
            isFavorite = isFavorite,
            title = title,
            isMonitored = shouldMonitor,
            number = number,
            country = countryCode,
            countryName = countryName,
            expiry = expiry,
            issued = issued
        )
    }

    /**
     * Only accountNumber is required. The routing number may be null.
     */
    @Throws(Exception::class)
    fun buildBankAccount(requestParams: HashMap<String, Any?>): UAFVaultDocument.BankAccount {
        val isFavorite = requestParams["isFavorite"] as? Boolean ?: false
        val title = requestParams["title"] as? String ?: null
        val accountNumber =
            requestParams["accountNumber"] as? String ?: throw Exception("Missing accountNumber.")
        val routingNumber = requestParams["routingNumber"] as? String ?: null
        val shouldMonitor = requestParams["shouldMonitor"] as? Boolean ?: false
        return UAFVaultDocument.BankAccount(
            isFavorite = isFavorite,
            title = title,
            isMonitored = shouldMonitor,
            accountNumber = accountNumber,
            routingNumber = routingNumber
        )
    }

    /**
     * number and state are required. country defaults to the name "United States", while
     * buildPassport stores a mapped code.
     */
    @Throws(Exception::class)
    fun buildDriverLicense(requestParams: HashMap<String, Any?>): UAFVaultDocument.DriverLicense {
        val isFavorite = requestParams["isFavorite"] as? Boolean ?: false
        val title = requestParams["title"] as? String ?: null
        val number = requestParams["number"] as? String ?: throw Exception("Missing number.")
        val country = requestParams["country"] as? String ?: "United States"
        val expiry = requestParams["expiry"] as? String ?: null
        val state = requestParams["state"] as? String ?: throw Exception("Missing state.")
        val shouldMonitor = requestParams["shouldMonitor"] as? Boolean ?: false
        return UAFVaultDocument.DriverLicense(
            isFavorite = isFavorite,
            title = title,
            isMonitored = shouldMonitor,
            number = number,
            country = country,
            expiry = expiry,
            state = state
        )
    }

    /**
     * An address is stored as an Identity document and has no monitoring flag. Every field except
     * title and addressLine2 is required.
     */
    @Throws(Exception::class)
    fun buildAddress(requestParams: HashMap<String, Any?>): UAFVaultDocument.Identity {
        val isFavorite = requestParams["isFavorite"] as? Boolean ?: false
        val title = requestParams["title"] as? String ?: null
        val state = requestParams["state"] as? String ?: throw Exception("Missing state.")
        val addressLine1 =
            requestParams["addressLine1"] as? String ?: throw Exception("Missing addressLine1.")
        val addressLine2 = requestParams["addressLine2"] as? String ?: null
        val city = requestParams["city"] as? String ?: throw Exception("Missing city.")
        val zip = requestParams["zip"] as? String ?: throw Exception("Missing zip.")
        val firstName = requestParams["firstName"] as? String ?: throw Exception("Missing firstName.")
        val lastName = requestParams["lastName"] as? String ?: throw Exception("Missing lastName.")
        return UAFVaultDocument.Identity(
            isFavorite = isFavorite,
            title = title,
            firstName = firstName,
            lastName = lastName,
            addressLine1 = addressLine1,
            addressLine2 = addressLine2,
            city = city,
            state = state,
            zip = zip
        )
    }

    /**
     * ssn is required. Only dashes are removed, so "111-22-3333" is stored as "111223333". Other
     * separators remain.
     */
    @Throws(Exception::class)
    fun buildSocialSecurityNumber(requestParams: HashMap<String, Any?>): UAFVaultDocument.SocialSecurityNumber {
        val ssn = requestParams["ssn"] as? String ?: throw Exception("Missing ssn.")
        val isFavorite = requestParams["isFavorite"] as? Boolean ?: false
        val title = requestParams["title"] as? String ?: null
        val formatedSsn = ssn.replace("-", "")
        val shouldMonitor = requestParams["shouldMonitor"] as? Boolean ?: false
        return UAFVaultDocument.SocialSecurityNumber(
            isFavorite = isFavorite,
            title = title,
            isMonitored = shouldMonitor,
            ssn = formatedSsn
        )
    }
}
