package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import com.google.gson.internal.LinkedTreeMap
import com.zenrivio.dwm.data.breach.Breach
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.takeWhile
import timber.log.Timber

@StabilityInferred(parameters = 0)
class DarkWebMonitoringFunctions {

    /**
     * Set on each call inside the completion branch and then returned, so a shared instance
     * overwrites it for each request.
     */
    private lateinit var requestResult: RequestResult
    internal val TAG = DarkWebMonitoringFunctions::class.java.name
    private val darkWebMonitoringImpl: UnifiedDigitalSecureImpl = UnifiedDigitalSecureImpl.getInstance()

    suspend fun getSpecificBreachDetail(
        context: Context, neonClientParameterModel: NeonClientParameterModel
    ): RequestResult {

        var assetType: String = ""
        var breachRefId: String = ""
        var emailId: String = ""
        var phoneNumber: String = ""
        var isBreachCountMoreThanOne = false

        // The context must be an AppCompatActivity or this cast throws; the view model supplies
        // the string-constant map that holds the labels and icons.
        val viewModel =
            ViewModelProvider(
                context as AppCompatActivity, AtomicBaseActivity.ftAtomicViewModelFactory
            ).get(TemplateViewModel::class.java)

        // Each input is taken only when it has the expected type; a missing or mistyped entry
        // keeps the empty-string or false default rather than failing.
        if (neonClientParameterModel.inputParameters != null) {
            if (neonClientParameterModel.inputParameters!!["assetType"] is String) {
                assetType = neonClientParameterModel.inputParameters!!["assetType"] as String
            }
            if (neonClientParameterModel.inputParameters!!["breachRefId"] is String) {
                breachRefId = neonClientParameterModel.inputParameters!!["breachRefId"] as String
            }
            if (neonClientParameterModel.inputParameters!!["enrollmentId"] is String) {
                // The "enrollmentId" input is stored in emailId and sent to getBreach as its
                // second argument.
                emailId = neonClientParameterModel.inputParameters!!["enrollmentId"] as String
            }
            if (neonClientParameterModel.inputParameters!!["email"] is String) {
                // The "email" input is stored in phoneNumber, and it is this value that is
                // appended to the first step, shown in the email row and passed as the email field
                // of the result.
                phoneNumber = neonClientParameterModel.inputParameters!!["email"] as String
            }
            if (neonClientParameterModel.inputParameters!!["isBreachCountMoreThanOne"] is Boolean) {
                isBreachCountMoreThanOne =
                    neonClientParameterModel.inputParameters!!["isBreachCountMoreThanOne"] as Boolean
            }
        }

        Timber.tag(TAG)
            .d("getSpecificBreachDetail assetType " + assetType + "  breachRefId " + breachRefId + "  emailId " + phoneNumber)

        // Starts as null so the wait below keeps suspending until the callback sets a value; a
        // StateFlow keeps only the latest value, so a terminal completion set before collection
        // starts is still seen.
        val dwmCompletionStateFlow: MutableStateFlow<DarkWebMonitoringCompletion?> =
            MutableStateFlow(null)
        darkWebMonitoringImpl.getBreach(
            breachRefId,
            emailId
        ) { completion ->
            dwmCompletionStateFlow.value = completion
        }

        // Wait until the breach lookup has finished with a success or an error
        var respJson = dwmCompletionStateFlow.takeWhile<DarkWebMonitoringCompletion?> { completion ->
            !(completion is DarkWebMonitoringCompletion.Error || completion is DarkWebMonitoringCompletion.Success<*>)
        }

        // Suspends until the callback publishes a terminal completion; if getBreach never calls
        // back with Success or Error, this call never returns.
        respJson.collect { }

        Timber.tag(TAG).d("getSpecificBreachDetail unblocked dwmCompletionStateFlow")


        // The takeWhile collection above only finishes once the flow holds Success or Error, so
        // the value is non-null here; the when has no other branch, so a new completion subtype
        // would leave requestResult unassigned and make the return throw.
        when (val completion = dwmCompletionStateFlow.value!!) {
            is DarkWebMonitoringCompletion.Success<*> -> {
                Timber.tag(TAG)
                    .d("getSpecificBreachDetail success  " + completion)
                val jsonResponse: Map<String, Any>? =
                    viewModel.getStringConstantsMap()?.get("dwm_email_specific_breach_detail")
                // Throws if the constants map or its "stepsToResolve" entry is missing, since the
                // cast is to a non-null list.
                var stepsToResolveList = jsonResponse?.get("stepsToResolve") as List<String>

                var stepsToResolveListResult = ArrayList<String>()
                for ((index, step) in stepsToResolveList.withIndex()) {
                    if (index == 0) {
                        stepsToResolveListResult.add(index, step + " " + phoneNumber + ".")
                    } else {
                        stepsToResolveListResult.add(index, step)
                    }

                }
                val breachData: Breach? =
                    completion.data as Breach

                var emailBreachInfoList: ArrayList<EmailBreachInfo> = ArrayList<EmailBreachInfo>()

                // A null breach from the Success payload fails here before any rows are built.
                var compromisedDate = getDateForFmt(breachData!!.breachPublishedDate, "MM/dd/yyyy")

                // When flags is null, only the password row can still be added, and that row
                // depends on passwordType alone.
                val flags = breachData!!.flags
                // Rows are added in this fixed order, so the display order of the info list
                // follows the order of these checks, not the order of the flags.
                if (flags != null && flags!!.emailAvailable) {
                    var emailFlagResource =
                        jsonResponse!!["emailAvailable"] as LinkedTreeMap<String, String>
                    var imageResName = emailFlagResource["icon"] as String
                    var title = emailFlagResource["title"] as String
                    emailBreachInfoList.add(
                        EmailBreachInfo(imageResName, title, phoneNumber)
                    )
                }

                // A non-empty passwordType adds a row with a masked ten-dot value; the first flag
                // is true and the second is false when passwordAvailable is set, and the reverse
                // when it is not or flags is null.
                if (breachData!!.passwordType.length > 0) {
                    var passwordFlagResource =
                        jsonResponse!!["passwordAvailable"] as LinkedTreeMap<String, String>
                    var imageResName = passwordFlagResource["icon"] as String
                    var title = passwordFlagResource["title"] as String
                    emailBreachInfoList.add(
                        EmailBreachInfo(
                            imageResName,
                            title,
                            "\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022",
                            flags?.passwordAvailable ?: false,
                            (!(flags?.passwordAvailable ?: false)),
                            true
                        )
                    )
                }

                if (flags != null && !flags.passwordAvailable && breachData!!.password.isBlank()) {
                }

                if (flags != null && flags!!.phoneNumberAvailable) {
                    var phoneNumberFlagResource =
                        jsonResponse!!["phoneNumberAvailable"] as LinkedTreeMap<String, String>
                    var imageResName = phoneNumberFlagResource["icon"] as String
                    var title = phoneNumberFlagResource["title"] as String
                    emailBreachInfoList.add(
                        EmailBreachInfo(imageResName, title)
                    )
                }

                // One address row is added when either address flag is set, never two.
                if (flags?.address1Available ?: false || flags?.address2Available ?: false) {
                    var addressFlagResource =
                        jsonResponse!!["addressAvailable"] as LinkedTreeMap<String, String>
                    var imageResName = addressFlagResource["icon"] as String
                    var title = addressFlagResource["title"] as String
                    emailBreachInfoList.add(
                        EmailBreachInfo(imageResName, title)
                    )
                }

                if (flags != null && flags!!.bankAcctNumberAvailable) {
                    var bankAcctNumberAvailableFlagResource =
                        jsonResponse!!["bankAcctNumberAvailable"] as LinkedTreeMap<String, String>
                    var imageResName = bankAcctNumberAvailableFlagResource["icon"] as String
                    var title = bankAcctNumberAvailableFlagResource["title"] as String
                    emailBreachInfoList.add(
                        EmailBreachInfo(imageResName, title)
                    )
                }


                if (flags != null && flags!!.ccNumberAvailable) {
                    var ccNumberAvailableFlagResource =
                        jsonResponse!!["ccNumberAvailable"] as LinkedTreeMap<String, String>
                    var imageResName = ccNumberAvailableFlagResource["icon"] as String
                    var title = ccNumberAvailableFlagResource["title"] as String
                    emailBreachInfoList.add(
                        EmailBreachInfo(imageResName, title)
                    )
                }

                if (flags != null && flags!!.hasCreditCardsAvailable) {
                    var hasCreditCardsAvailableFlagResource =
                        jsonResponse!!["hasCreditCardsAvailable"] as LinkedTreeMap<String, String>
                    var imageResName = hasCreditCardsAvailableFlagResource["icon"] as String
                    var title = hasCreditCardsAvailableFlagResource["title"] as String
                    emailBreachInfoList.add(
                        EmailBreachInfo(imageResName, title)
                    )
                }

                if (flags != null && flags!!.ccTypeAvailable) {
                    var ccTypeAvailableFlagResource =
                        jsonResponse!!["ccTypeAvailable"] as LinkedTreeMap<String, String>
                    var imageResName = ccTypeAvailableFlagResource["icon"] as String
                    var title = ccTypeAvailableFlagResource["title"] as String
                    emailBreachInfoList.add(
                        EmailBreachInfo(imageResName, title)
                    )
                }

                if (flags != null && flags!!.driversLicenseAvailable) {
                    var driversLicenseAvailableFlagResource =
                        jsonResponse!!["driversLicenseAvailable"] as LinkedTreeMap<String, String>
                    var imageResName = driversLicenseAvailableFlagResource["icon"] as String
                    var title = driversLicenseAvailableFlagResource["title"] as String
                    emailBreachInfoList.add(
                        EmailBreachInfo(imageResName, title)
                    )
                }

                if (flags != null && flags!!.fullNameAvailable) {
                    var fullNameAvailableFlagResource =
                        jsonResponse!!["driversLicenseAvailable"] as LinkedTreeMap<String, String>
                    var imageResName = fullNameAvailableFlagResource["icon"] as String
                    var title = fullNameAvailableFlagResource["title"] as String
                    emailBreachInfoList.add(
                        EmailBreachInfo(imageResName, title)
                    )
                }

                if (flags != null && flags!!.firstNameAvailable) {
                    var firstNameAvailableFlagResource =
                        jsonResponse!!["firstNameAvailable"] as LinkedTreeMap<String, String>
                    var imageResName = firstNameAvailableFlagResource["icon"] as String
                    var title = firstNameAvailableFlagResource["title"] as String
                    emailBreachInfoList.add(
                        EmailBreachInfo(imageResName, title)
                    )
                }

                if (flags != null && flags!!.lastNameAvailable) {
                    var lastNameAvailableFlagResource =
                        jsonResponse!!["lastNameAvailable"] as LinkedTreeMap<String, String>
                    var imageResName = lastNameAvailableFlagResource["icon"] as String
                    var title = lastNameAvailableFlagResource["title"] as String
                    emailBreachInfoList.add(
                        EmailBreachInfo(imageResName, title)
                    )
                }

                if (flags != null && flags!!.healthInsuranceIdAvailable) {
                    var healthInsuranceIdAvailableFlagResource =
                        jsonResponse!!["healthInsuranceIdAvailable"] as LinkedTreeMap<String, String>
                    var imageResName = healthInsuranceIdAvailableFlagResource["icon"] as String
                    var title = healthInsuranceIdAvailableFlagResource["title"] as String
                    emailBreachInfoList.add(
                        EmailBreachInfo(imageResName, title)
                    )
                }

                if (flags != null && flags!!.nationalIDAvailable) {
                    var nationalIDAvailableFlagResource =
                        jsonResponse!!["nationalIDAvailable"] as LinkedTreeMap<String, String>
                    var imageResName = nationalIDAvailableFlagResource["icon"] as String
                    var title = nationalIDAvailableFlagResource["title"] as String
                    emailBreachInfoList.add(
                        EmailBreachInfo(imageResName, title)
                    )
                }

                if (flags != null && flags!!.passportNumberAvailable) {
                    var passportNumberAvailableFlagResource =
                        jsonResponse!!["passportNumberAvailable"] as LinkedTreeMap<String, String>
                    var imageResName = passportNumberAvailableFlagResource["icon"] as String
                    var title = passportNumberAvailableFlagResource["title"] as String
                    emailBreachInfoList.add(
                        EmailBreachInfo(imageResName, title)
                    )
                }

                if (flags != null && flags!!.socialSecurityNumberAvailable) {
                    var socialSecurityNumberAvailableFlagResource =
                        jsonResponse!!["socialSecurityNumberAvailable"] as LinkedTreeMap<String, String>
                    var imageResName = socialSecurityNumberAvailableFlagResource["icon"] as String
                    var title = socialSecurityNumberAvailableFlagResource["title"] as String
                    emailBreachInfoList.add(
                        EmailBreachInfo(imageResName, title)
                    )
                }

                if (flags != null && flags!!.ssnLastFourAvailable) {
                    var ssnLastFourAvailableFlagResource =
                        jsonResponse!!["ssnLastFourAvailable"] as LinkedTreeMap<String, String>
                    var imageResName = ssnLastFourAvailableFlagResource["icon"] as String
                    var title = ssnLastFourAvailableFlagResource["title"] as String
                    emailBreachInfoList.add(
                        EmailBreachInfo(imageResName, title)
                    )
                }

                if (flags != null && flags!!.taxidAvailable) {
                    var taxidAvailableFlagResource =
                        jsonResponse!!["taxidAvailable"] as LinkedTreeMap<String, String>
                    var imageResName = taxidAvailableFlagResource["icon"] as String
                    var title = taxidAvailableFlagResource["title"] as String
                    emailBreachInfoList.add(
                        EmailBreachInfo(imageResName, title)
                    )
                }

                // The display title is derived from the site by composeTitle, while the raw site
                // is passed separately below.
                val compromisedName = composeTitle(breachData.site)

                val site = breachData!!.site
                // The boolean false is fixed for every result built here.
                val model = EmailBreach(
                    stepsToResolveListResult,
                    breachRefId,  // Breach Ref Id
                    emailId,  // Enrollment Id
                    phoneNumber,  // Email
                    compromisedName,
                    compromisedDate,
                    site,
                    false,
                    emailBreachInfoList,
                    isBreachCountMoreThanOne,
                )
                requestResult = RequestResult.success(model)

            }
            is DarkWebMonitoringCompletion.Error -> {
                // The error's string form is used both as the logged text and as both message
                // arguments of AtomicError, along with the request model.
                val message =
                    completion.error.toString()
                Timber.e(message)
                requestResult =
                    RequestResult.failure<AtomicError>(
                        AtomicError(
                            message,
                            message,
                            neonClientParameterModel
                        )
                    )
            }
        }

        return requestResult
    }

}
