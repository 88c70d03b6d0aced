/*
 * Collects the result of fetching a vault document and, on success, overwrites the fetched
 * document's fields with values from a request parameter map before handing it back. State is
 * shared with the caller through Ref holders passed to the constructor: the caller reads
 * `finalDocument`, `isPasswordSame`, `weakDuplicateStatus`, `isNeedToSendWebDocumentStatus` and
 * the flags written back into `requestParams` once collection ends. A missing required value
 * throws out of `emit`, which aborts the collecting coroutine. On failure the collector logs the
 * error, forwards a locked vault to the error handler, hides the spinner and ends the flow
 * tracking with a failure.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context

import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.fintech.atomic.errors.AtomicErrorHandler
import com.pelvatix.neon.data.InstabugException
import com.pelvatix.neon.models.actions.IdSecureActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.InstabugUtils
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.vault.documents.model.UAFVaultDocument
import com.pelvatix.uafids.vault.error.UAFGetDocumentError

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

/**
 * Holds no state of its own; every result leaves through the Ref holders, so reusing the same
 * holders across emissions carries values over.
 */
class UpdateDocumentResultCollector(

    private val requestParams: Ref.ObjectRef<HashMap<String, Any?>>,
    private val action: IdSecureActionModel,
    private val command: UpdateDocumentIdSecureActionCommand,
    private val isPasswordSame: Ref.BooleanRef,
    private val weakDuplicateStatus: Ref.ObjectRef<String>,
    private val isNeedToSendWebDocumentStatus: Ref.BooleanRef,
    private val activity: NeonMainActivity,
    private val finalDocument: Ref.ObjectRef<UAFVaultDocument>,
    private val context: Context,


    ) : FlowCollector<UnifiedIdentitySecureResult<UAFVaultDocument, UAFGetDocumentError>> {


    /**
     * Each branch mutates the fetched document in place, and that same object is published at the
     * end of the success path.
     */
    override suspend fun emit(value: UnifiedIdentitySecureResult<UAFVaultDocument, UAFGetDocumentError>) {
        when (value) {
            is UnifiedIdentitySecureResult.Success -> {

                // Successful response
                val document = value.data as UAFVaultDocument

                // Fields are set one by one, so a throw partway leaves the earlier fields already
                // changed on the document but never published to `finalDocument`.
                when (document) {

                    is UAFVaultDocument.Identity -> {

                        // The `as?` casts return null both for an absent key and for a value of
                        // another type. Optional fields such as `title` are therefore cleared when
                        // absent, `isFavorite` falls back to false, and required fields throw with
                        // the key's name.
                        document.isFavorite = (requestParams.element["isFavorite"] as? Boolean) ?: false
                        document.title = (requestParams.element["title"] as? String)
                        // If `city` is missing, for example, `isFavorite`, `title`, `state` and
                        // both address lines have already been overwritten when the exception
                        // leaves `emit`.
                        document.state = (requestParams.element["state"] as? String) ?: throw Exception("Missing state.")
                        document.addressLine1 =
                            (requestParams.element["addressLine1"] as? String) ?: throw Exception("Missing addressLine1.")
                        document.addressLine2 = (requestParams.element["addressLine2"] as? String)
                        document.city = (requestParams.element["city"] as? String) ?: throw Exception("Missing city.")
                        document.zip = (requestParams.element["zip"] as? String) ?: throw Exception("Missing zip.")
                        document.firstName = (requestParams.element["firstName"] as? String) ?: throw Exception("Missing firstName.")
                        document.lastName = (requestParams.element["lastName"] as? String) ?: throw Exception("Missing lastName.")

                    }
                    is UAFVaultDocument.BankAccount -> {

                        document.isFavorite = (requestParams.element["isFavorite"] as? Boolean) ?: false
                        document.title = (requestParams.element["title"] as? String)
                        document.accountNumber = (requestParams.element["accountNumber"] as? String) ?: throw Exception("Missing accountNumber.")
                        document.routingNumber = (requestParams.element["routingNumber"] as? String)

                    }
                    is UAFVaultDocument.CreditCard -> {

                        // Expiration is expected as "MM/YY"; parts left unset fail on assignment below
                        lateinit var eMM: String
                        // For example, "05/26" gives `eMM` "05" and `eYY` "26". For "0526" the
                        // split yields a single part, so `eMM` becomes "0526", `parts[1]` throws
                        // and is only logged, and the unset `eYY` then fails when read for
                        // `expirationYear`.
                        lateinit var eYY: String
                        try {
                            val expire = (requestParams.element["expire"] as? String) ?: throw Exception("Missing date of expiration.")
                            val parts = expire.split("/")
                            eMM = parts[0]
                            eYY = parts[1]
                        } catch (e: Exception) {
                            Timber.e(e.message)
                        }
                        // The card type is computed before `number` is checked as required and is
                        // stored as its string form.
                        val cardType = getCardType((requestParams.element["number"] as? String) ?: null)

                        document.isFavorite = (requestParams.element["isFavorite"] as? Boolean) ?: false
                        document.title = (requestParams.element["title"] as? String)
                        document.number = (requestParams.element["number"] as? String) ?: throw Exception("Missing number.")
                        document.expirationMonth = eMM
                        document.expirationYear = eYY
                        document.notes = (requestParams.element["notes"] as? String)
                        document.cardType = cardType.toString()
                        document.securityCode = (requestParams.element["securityCode"] as? String) ?: throw Exception("Missing security code.")
                        document.firstName = (requestParams.element["firstName"] as? String) ?: throw Exception("Missing firstName.")
                        document.lastName = (requestParams.element["lastName"] as? String) ?: throw Exception("Missing lastName.")

                    }
                    is UAFVaultDocument.DriverLicense -> {

                        document.isFavorite = (requestParams.element["isFavorite"] as? Boolean) ?: false
                        document.title = (requestParams.element["title"] as? String)
                        document.number = (requestParams.element["number"] as? String) ?: throw Exception("Missing number.")
                        // A missing country falls back to "United States" instead of failing.
                        document.country = (requestParams.element["country"] as? String) ?: "United States"
                        document.expiry = (requestParams.element["expiry"] as? String)
                        document.state = (requestParams.element["state"] as? String) ?: throw Exception("Missing state.")

                    }
                    is UAFVaultDocument.Email -> {

                        // Only the exact string "true" selects the bottom-sheet path; an absent
                        // map, an absent key or any other value uses the request values.
                        val isFromBottomSheet =
                            action.extraParameters?.get("isFromBottomSheet")
                        var shouldMonitor = false

                        // The stored values are captured before any assignment so the change flags
                        // below can compare old against new.
                        val originalTitle = document.title
                        val originalEmail = document.email
                        val originalIsFavorite = document.isFavorite
                        val originalShouldMonitor = document.isMonitored

                        Timber.tag(command.TAG).d("originalDocument = $document")

                        // When opened from the bottom sheet, the stored values are kept
                        val isFavorite =
                            if (isFromBottomSheet == "true") document.isFavorite
                            else (requestParams.element["isFavorite"] as? Boolean) ?: false

                        val title =
                            if (isFromBottomSheet == "true") document.title
                            else (requestParams.element["title"] as? String)

                        val email =
                            if (isFromBottomSheet == "true") document.email
                            else (requestParams.element["email"] as? String) ?: throw Exception("Missing email.")

                        // From the bottom sheet, monitoring is always switched on, whatever the
                        // request holds.
                        shouldMonitor =
                            if (isFromBottomSheet == "true") true
                            else (requestParams.element["shouldMonitor"] as? Boolean) ?: false

                        document.isFavorite = isFavorite
                        document.title = title
                        document.email = email
                        document.isMonitored = shouldMonitor


                        Timber.tag(command.TAG).d("newDocument = $document")

                        // Monitoring is kept out of `hasChanges` and tracked on its own. For
                        // example, a bottom-sheet edit of an unmonitored email gives `hasChanges`
                        // false and `hasMonitoringChanged` true.
                        val hasChanges = originalTitle != document.title
                                || originalEmail != document.email
                                || originalIsFavorite != document.isFavorite

                        Timber.tag(command.TAG).d("hasChanges = $hasChanges")

                        val hasMonitoringChanged = originalShouldMonitor != shouldMonitor

                        // The flags are written back into the shared map for the caller to read
                        // after collection. The bottom-sheet path also forces `primaryEmail` and
                        // `shouldMonitor` to true.
                        requestParams.element.apply {
                            if(isFromBottomSheet.equals("true")) {
                                put("hasMonitoringChanged", hasMonitoringChanged)
                                put("hasDocumentChanges", hasChanges)
                                put("primaryEmail",true)
                                put("shouldMonitor",true)
                            }else{
                                put("hasDocumentChanges", hasChanges)
                                put("hasMonitoringChanged", hasMonitoringChanged)
                            }
                        }
                        Timber.tag(command.TAG).d("requestParams = ${requestParams.element}")


                    }
                    is UAFVaultDocument.MedicalInsurance -> {

                        document.isFavorite = (requestParams.element["isFavorite"] as? Boolean) ?: false
                        document.title = (requestParams.element["title"] as? String)
                        document.groupNumber = (requestParams.element["groupNumber"] as? String)
                        document.memberNumber = (requestParams.element["memberNumber"] as? String) ?: throw Exception("Missing memberNumber.")
                        document.providerName = (requestParams.element["providerName"] as? String)
                        document.notes = (requestParams.element["notes"] as? String)

                    }
                    is UAFVaultDocument.Passport -> {

                        // The country name is mapped to a code before any field is touched, so an
                        // unknown name throws without changing the document.
                        val nationality = (requestParams.element["country"] as? String) ?: throw Exception("Missing country.")
                        val nationalityCode = CountryCodeMapper.getCode(
                            nationality
                        ) ?: throw Exception("Invalid country name: $nationality")
                        document.isFavorite = (requestParams.element["isFavorite"] as? Boolean) ?: false
                        document.title = (requestParams.element["title"] as? String)
                        document.number = (requestParams.element["number"] as? String) ?: throw Exception("Missing number.")
                        document.expiry = (requestParams.element["expiry"] as? String)
                        // The mapped code and the name as given are stored side by side.
                        document.country = nationalityCode
                        document.countryName = nationality
                        document.issued = (requestParams.element["issued"] as? String)

                    }
                    is UAFVaultDocument.Phone -> {

                        val phoneNumber = (requestParams.element["phoneNumber"] as? String) ?: throw Exception("Missing phoneNumber.")
                        document.isFavorite = (requestParams.element["isFavorite"] as? Boolean) ?: false
                        document.title = (requestParams.element["title"] as? String)
                        // The country code defaults to "1", and dashes are stripped from the
                        // number, so "555-123-4567" is stored as "5551234567".
                        document.countryCode = (requestParams.element["countryCode"] as? String) ?: "1"
                        document.phoneNumber = phoneNumber.replace("-", "")

                    }
                    is UAFVaultDocument.SocialSecurityNumber -> {

                        val ssn = (requestParams.element["ssn"] as? String) ?: throw Exception("Missing ssn.")
                        document.isFavorite = (requestParams.element["isFavorite"] as? Boolean) ?: false
                        document.title = (requestParams.element["title"] as? String)
                        // Dashes are stripped, so "111-22-3333" is stored as "111223333".
                        document.ssn = ssn.replace("-", "")

                    }
                    is UAFVaultDocument.WebAccount -> {
                        val originalPassword = document.password
                        isPasswordSame.element = originalPassword == (requestParams.element["password"] as? String)

                        document.isFavorite = (requestParams.element["isFavorite"] as? Boolean) ?: false
                        document.password = (requestParams.element["password"] as? String) ?: throw Exception("Missing password.")
                        document.title = (requestParams.element["title"] as? String)
                        document.url = (requestParams.element["url"] as? String) ?: throw Exception("Missing website URL.")
                        document.notes = (requestParams.element["notes"] as? String)
                        document.username = (requestParams.element["username"] as? String) ?: throw Exception("Missing username.")

                        // The status text is appended rather than reset. A password that is both
                        // weak and duplicated adds "weak duplicate" after whatever the reference
                        // already held.
                        if (document.isWeakPassword) {
                            weakDuplicateStatus.element = weakDuplicateStatus.element + "weak "
                            isNeedToSendWebDocumentStatus.element = true
                        }

                        if(document.isDuplicatePassword) {
                            weakDuplicateStatus.element= weakDuplicateStatus.element + "duplicate"
                            isNeedToSendWebDocumentStatus.element = true
                        }
                    }

                    else -> {
                        // An unrecognised subtype only logs and hides the spinner; the unchanged
                        // document is still published below.
                        Timber.e("Cannot infer document type to add")
                        activity.hideMainSpinner()
                    }
                }

                finalDocument.element = document
            }
            is UnifiedIdentitySecureResult.Failure -> {

                // Error code "1092" is logged with a location naming the fetch step, and this runs
                // before any special handling.
                LoggerUtils.logNeonError("ERROR",
                    "1092",
                    value.error.toString(),
                    LoggerUtils.getLocation(command.TAG, "getDocumentByDocumentId"),
                    context
                )
                Timber.e(value.error.toString())
                // Only `VaultIsLocked` reaches `AtomicErrorHandler`, together with the originating
                // action; every other error is only logged.
                if (value.error is UAFGetDocumentError.VaultIsLocked) {

                    AtomicErrorHandler.getInstance(context).handleError(
                        AtomicError(errorCode = "IDS_VAULT_LOCKED", originatingAction = action)
                    )
                }
                activity.hideMainSpinner()

                // The flow is ended with an exception named after the error's class, so each error
                // type is reported under its own name.
                InstabugUtils.endFlowFailure(
                    "pwm_edit_document_flow",
                    InstabugException(value.error::class.java.simpleName)
                )
            }
            // Loading changes nothing, so the spinner stays visible until a success or failure
            // arrives.
            UnifiedIdentitySecureResult.Loading -> {
                // Waiting for response
            }
        }
    }
}
