package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.gson.internal.LinkedTreeMap
import com.zenrivio.dwm.data.breach.Breach
import com.zenrivio.dwm.data.otp.Otp
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.takeWhile
import timber.log.Timber

class DarkWebMonitoringFunctions {

    internal val TAG = DarkWebMonitoringFunctions::class.java.name
    private val darkWebMonitoringImpl = UnifiedDigitalSecureImpl.getInstance()

    private lateinit var requestResult: RequestResult

    private suspend fun callPrivateBreach(context: Context?, neonClientParameterModel:
    NeonClientParameterModel, breachRefId: String, enrollmentId: String, emailId: String,
                                          otpObject: Otp?, otpCode: String?
                                          ): RequestResult {

        // The context must be an AppCompatActivity; a null or other context throws here, before
        // the OTP checks run.
        val activity = context as AppCompatActivity
        // The view model is scoped to the activity, so this reads the same string constants the
        // screen already loaded.
        val viewModelProvider = ViewModelProvider(activity, AtomicBaseActivity.ftAtomicViewModelFactory)
        val viewModel = viewModelProvider[TemplateViewModel::class.java]

        // With an OTP object the code is sent empty; otherwise the entered code is required
        val otpString = if (otpObject != null) {
            if (otpObject.assetReference.isNullOrEmpty()) {
                return RequestResult.failure(AtomicError(code = "NEED_OTP_FROM_EMAIL"))
            }
            ""
        } else {
            // Without an OTP object an entered code is required; null or empty fails with APP-1001
            // and nothing is requested.
            if (otpCode.isNullOrEmpty()) {
                return RequestResult.failure(AtomicError(code = "APP-1001"))
            }
            Timber.tag(TAG).d("got otp in callPrivateBreach")
            otpCode
        }

        val stateFlow = MutableStateFlow<DarkWebMonitoringCompletion?>(null)
        // The callback may run on another thread; the state flow carries its result back into this
        // coroutine, and each new completion replaces the previous one.
        darkWebMonitoringImpl.getPrivateBreach(breachRefId, enrollmentId, otpString) {
            stateFlow.value = it
        }

        // Suspends until the callback stores a Success or Error; any other completion, or null
        // before the first callback, keeps waiting. If the callback never reports a terminal
        // result, this call never returns.
        stateFlow.takeWhile {
            it == null || !(it is DarkWebMonitoringCompletion.Success || it is DarkWebMonitoringCompletion.Error)
        }.collect {

        }

        // The non-null assertion holds because the wait above only ends once the value is Success
        // or Error, and those are the only two branches handled here.
        when (val darkWebMonitoringCompletion = stateFlow.value!!) {
            is DarkWebMonitoringCompletion.Success -> {
                Timber.tag(TAG).d("getDarkWebMonitoringBreachData success  "+darkWebMonitoringCompletion.data)

                val stringsMap = viewModel.stringConstantsMap
                val screenLabelsMap = stringsMap?.get("dwm_email_specific_breach_detail")

                val stepsToResolve = ArrayList<String>()
                for ((index, value) in (screenLabelsMap?.get("stepsToResolve") as List<String>).withIndex()) {
                    if (index == 0) {
                        stepsToResolve.add(index, value + " " + emailId + ".")
                    } else {
                        stepsToResolve.add(index, value)
                    }
                }

                val breach = darkWebMonitoringCompletion.data as Breach
                val breachInfos= ArrayList<EmailBreachInfo>()
                // The acquisition date is reformatted as month/day/year for display.
                val acquisitionDate = getDateForFmt(breach.acquisitionDate, "MM/dd/yyyy")
                // Each available-data flag adds one entry whose icon and title come from the
                // screen label map under the matching key; a missing key there throws on the cast.
                if (breach.flags?.emailAvailable == true) {
                    breachInfos.add(
                        EmailBreachInfo(
                        (screenLabelsMap["emailAvailable"] as LinkedTreeMap<String, String>)["icon"] as String,
                        (screenLabelsMap["emailAvailable"] as LinkedTreeMap<String, String>)["title"] as String,
                        emailId)
                    )
                }
                // A password entry is added whenever a password type is present, even if the flag
                // says the password itself is unavailable; in that case it is marked as a
                // duplicate and the read-more link is off.
                if (breach.passwordType.isNullOrEmpty().not()) {
                    val passwordAvailable = breach.flags?.passwordAvailable == true
                    breachInfos.add(
                        EmailBreachInfo(
                            (screenLabelsMap["passwordAvailable"] as LinkedTreeMap<String, String>)["icon"] as String,
                            (screenLabelsMap["passwordAvailable"] as LinkedTreeMap<String, String>)["title"] as String,
                            breach.password,
                            descriptionReadMore = passwordAvailable,
                            isDuplicate = !passwordAvailable,
                            fetched = true
                        )
                    )
                }
                // This check adds nothing to the list.
                if (breach.flags?.passwordAvailable == false && breach.password.isBlank()) {
                    // No entry is added for a missing password
                }
                if (breach.flags?.phoneNumberAvailable == true) {
                    breachInfos.add(
                        EmailBreachInfo((screenLabelsMap["phoneNumberAvailable"] as LinkedTreeMap<String, String>)["icon"] as String,
                            (screenLabelsMap["phoneNumberAvailable"] as LinkedTreeMap<String, String>)["title"] as String
                        )
                    )
                }
                // Either address line being available yields a single address entry.
                if (breach.flags?.address1Available == true || breach.flags?.address2Available == true) {
                    breachInfos.add(
                        EmailBreachInfo((screenLabelsMap["addressAvailable"] as LinkedTreeMap<String, String>)["icon"] as String,
                            (screenLabelsMap["addressAvailable"] as LinkedTreeMap<String, String>)["title"] as String
                        )
                    )
                }
                if (breach.flags?.bankAcctNumberAvailable == true) {
                    breachInfos.add(
                        EmailBreachInfo((screenLabelsMap["bankAcctNumberAvailable"] as LinkedTreeMap<String, String>)["icon"] as String,
                            (screenLabelsMap["bankAcctNumberAvailable"] as LinkedTreeMap<String, String>)["title"] as String
                        )
                    )
                }
                if (breach.flags?.ccNumberAvailable == true) {
                    breachInfos.add(
                        EmailBreachInfo((screenLabelsMap["ccNumberAvailable"] as LinkedTreeMap<String, String>)["icon"] as String,
                            (screenLabelsMap["ccNumberAvailable"] as LinkedTreeMap<String, String>)["title"] as String
                        )
                    )
                }
                if (breach.flags?.hasCreditCardsAvailable == true) {
                    breachInfos.add(
                        EmailBreachInfo((screenLabelsMap["hasCreditCardsAvailable"] as LinkedTreeMap<String, String>)["icon"] as String,
                            (screenLabelsMap["hasCreditCardsAvailable"] as LinkedTreeMap<String, String>)["title"] as String
                        )
                    )
                }
                if (breach.flags?.ccTypeAvailable == true) {
                    breachInfos.add(
                        EmailBreachInfo((screenLabelsMap["ccTypeAvailable"] as LinkedTreeMap<String, String>)["icon"] as String,
                            (screenLabelsMap["ccTypeAvailable"] as LinkedTreeMap<String, String>)["title"] as String
                        )
                    )
                }
                if (breach.flags?.driversLicenseAvailable == true) {
                    breachInfos.add(
                        EmailBreachInfo((screenLabelsMap["driversLicenseAvailable"] as LinkedTreeMap<String, String>)["icon"] as String,
                            (screenLabelsMap["driversLicenseAvailable"] as LinkedTreeMap<String, String>)["title"] as String
                        )
                    )
                }
                // This entry reads its icon and title from the driver's licence labels.
                if (breach.flags?.fullNameAvailable == true) {
                    breachInfos.add(
                        EmailBreachInfo((screenLabelsMap["driversLicenseAvailable"] as LinkedTreeMap<String, String>)["icon"] as String,
                            (screenLabelsMap["driversLicenseAvailable"] as LinkedTreeMap<String, String>)["title"] as String
                        )
                    )
                }
                if (breach.flags?.firstNameAvailable == true) {
                    breachInfos.add(
                        EmailBreachInfo((screenLabelsMap["firstNameAvailable"] as LinkedTreeMap<String, String>)["icon"] as String,
                            (screenLabelsMap["firstNameAvailable"] as LinkedTreeMap<String, String>)["title"] as String
                        )
                    )
                }
                if (breach.flags?.lastNameAvailable == true) {
                    breachInfos.add(
                        EmailBreachInfo((screenLabelsMap["lastNameAvailable"] as LinkedTreeMap<String, String>)["icon"] as String,
                            (screenLabelsMap["lastNameAvailable"] as LinkedTreeMap<String, String>)["title"] as String
                        )
                    )
                }
                if (breach.flags?.healthInsuranceIdAvailable == true) {
                    breachInfos.add(
                        EmailBreachInfo((screenLabelsMap["healthInsuranceIdAvailable"] as LinkedTreeMap<String, String>)["icon"] as String,
                            (screenLabelsMap["healthInsuranceIdAvailable"] as LinkedTreeMap<String, String>)["title"] as String
                        )
                    )
                }
                if (breach.flags?.nationalIDAvailable == true) {
                    breachInfos.add(
                        EmailBreachInfo((screenLabelsMap["nationalIDAvailable"] as LinkedTreeMap<String, String>)["icon"] as String,
                            (screenLabelsMap["nationalIDAvailable"] as LinkedTreeMap<String, String>)["title"] as String
                        )
                    )
                }
                if (breach.flags?.passportNumberAvailable == true) {
                    breachInfos.add(
                        EmailBreachInfo((screenLabelsMap["passportNumberAvailable"] as LinkedTreeMap<String, String>)["icon"] as String,
                            (screenLabelsMap["passportNumberAvailable"] as LinkedTreeMap<String, String>)["title"] as String
                        )
                    )
                }
                if (breach.flags?.socialSecurityNumberAvailable == true) {
                    breachInfos.add(
                        EmailBreachInfo((screenLabelsMap["socialSecurityNumberAvailable"] as LinkedTreeMap<String, String>)["icon"] as String,
                            (screenLabelsMap["socialSecurityNumberAvailable"] as LinkedTreeMap<String, String>)["title"] as String
                        )
                    )
                }
                if (breach.flags?.ssnLastFourAvailable == true) {
                    breachInfos.add(
                        EmailBreachInfo((screenLabelsMap["ssnLastFourAvailable"] as LinkedTreeMap<String, String>)["icon"] as String,
                            (screenLabelsMap["ssnLastFourAvailable"] as LinkedTreeMap<String, String>)["title"] as String
                        )
                    )
                }
                if (breach.flags?.taxidAvailable == true) {
                    breachInfos.add(
                        EmailBreachInfo((screenLabelsMap["taxidAvailable"] as LinkedTreeMap<String, String>)["icon"] as String,
                            (screenLabelsMap["taxidAvailable"] as LinkedTreeMap<String, String>)["title"] as String
                        )
                    )
                }
                // Entries keep the order of the checks above, which sets their display order.
                val breachObject = EmailBreach(
                    stepsToResolve, breachRefId, enrollmentId, emailId, breach.title, acquisitionDate, breach.site, breachInfos = breachInfos
                )
                // The result is stored in the shared field before returning, so a later call
                // overwrites it.
                requestResult = RequestResult.success(breachObject)
            }
            is DarkWebMonitoringCompletion.Error -> {
                // The error's string form is used as both the error code and the short message,
                // and the request model is attached so the caller can tell which request failed.
                Timber.e(darkWebMonitoringCompletion.error.toString())
                requestResult = RequestResult.failure(
                    AtomicError(
                        code = darkWebMonitoringCompletion.error.toString(), quickMsg = darkWebMonitoringCompletion.error.toString(),
                        requestModel = neonClientParameterModel
                    )
                )
            }
        }

        return requestResult
    }

}
