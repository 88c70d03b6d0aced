package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.zenrivio.dwm.data.asset.AssetType
import com.zenrivio.dwm.data.otp.Otp
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.ui.viewmodels.NeonFeatureViewModel
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafdgs.darkWebMonitoring.AssetViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.takeWhile
import timber.log.Timber

@StabilityInferred(parameters = 0)
class DarkWebMonitoringFunctions {
    /**
     * Shared across calls and overwritten by each function, so concurrent calls on one instance
     * can race on it.
     */
    private lateinit var requestResult: RequestResult

    val TAG = DarkWebMonitoringFunctions::class.java.name
    private val darkWebMonitoringImpl = UnifiedDigitalSecureImpl.getInstance()

    fun getDeleteBottomSheetSubtitle(context: Context, model: NeonClientParameterModel) : RequestResult {
        // Missing or non-String parameters fall back to empty strings.
        var assetType = ""
        var subtitle = ""
        var title = ""
        val inputParameters = model.inputParameters
        if (inputParameters != null) {
            if (inputParameters["assetType"] is String) {
                val o = inputParameters["assetType"]!!
                assetType = (o) as String
            }
            if (inputParameters["title"] is String) {
                val o = inputParameters["title"]!!
                title = (o) as String
            }
            if (inputParameters["subtitle"] is String) {
                val o = inputParameters["subtitle"]!!
                subtitle = (o) as String
            }
        }

        // Birthday, SSN, health ID and email show the title alone; every other asset type shows
        // "subtitle - title", for example "Visa - Card". An unrecognised or empty assetType also
        // takes the combined form.
        val subtitleText = if (getAssetType(assetType) != AssetType.BIRTHDAY &&
                getAssetType(assetType) != AssetType.SSN &&
                getAssetType(assetType) != AssetType.HEALTH_ID &&
                getAssetType(assetType) != AssetType.EMAIL) {
            subtitle + " - " + title
        } else title

        requestResult = RequestResult.success(hashMapOf("subtitle" to subtitleText))
        return requestResult
    }

    suspend fun getEmailList(context: Context, model: NeonClientParameterModel) : RequestResult {
        val startTime = System.nanoTime()

        val uiState = MutableStateFlow<DarkWebMonitoringCompletion?>(null)
        darkWebMonitoringImpl.getAssetByType("email") { completion ->
            Timber.d("sdk call duration - ${model.functionName} - " + (System.nanoTime() - startTime) / 1000000 + " ms")
            uiState.value = completion
        }
        // Wait until the callback publishes a final completion
        uiState.takeWhile {
            // Any other completion type, and the initial null, keeps the flow collecting. Because
            // MutableStateFlow conflates, only the latest value is seen, so a terminal state
            // overwritten before collection would be missed.
            it !is DarkWebMonitoringCompletion.Success && it !is DarkWebMonitoringCompletion.Error
        }.collect { }
        // Safe to unwrap: takeWhile only stops once the value is Success or Error, and the initial
        // null keeps it waiting. If the callback never delivers a final completion, this suspends
        // indefinitely.
        val finalState = uiState.value!!
        when(finalState) {
            is DarkWebMonitoringCompletion.Success -> {
                Timber.i("${finalState.data}")
                val data = finalState.data as AssetViewModel
                val emailListFinal = ArrayList<DWMEmailData>()
                val primaryDwmEmail = NeonUser.neonUserProfileModel?.primaryDwmContactEmail

                data.sections?.forEach { section ->
                    section.accounts?.forEach { account ->
                        if (account.assetType == "email" && account.subTitle != primaryDwmEmail) {
                            emailListFinal.add(DWMEmailData(account.subTitle))
                        }
                    }
                }

                requestResult = RequestResult.success(hashMapOf("emailIds" to emailListFinal, "primaryEmail" to primaryDwmEmail))
            }

            is DarkWebMonitoringCompletion.Error -> {
                Timber.e("${finalState.error}")
                // The error's string form serves as both the code and the message.
                requestResult = RequestResult.failure(AtomicError(code = "${finalState.error}", message = "${finalState.error}", params = model))
            }
        }
        return requestResult
    }

    suspend fun getOnBoardDetails(context: Context, model: NeonClientParameterModel): RequestResult {
        val startTime: Long
        startTime = System.currentTimeMillis()

        // Defaults to true when the DWM feature is not among the user's available services.
        var isOnBoard = true
        if(NeonUser.availableServicesList.contains(FeatureId.dwmId)) {
            // Requires context to be a ViewModelStoreOwner, such as an Activity; any other Context
            // throws ClassCastException. The user counts as onboarded only when the DWM service is
            // inactive.
            isOnBoard = !ViewModelProvider(context as ViewModelStoreOwner)[NeonFeatureViewModel::class.java].dsDwm.isActive(context)
        }
        requestResult = RequestResult.success(hashMapOf("isOnBoard" to isOnBoard))

        Timber.d("sdk call duration - ${model.functionName} - " + (System.currentTimeMillis() - startTime) + " ms")
        return requestResult
    }

    suspend fun getPrivateBreachDetail(context: Context, model: NeonClientParameterModel): RequestResult {
        var breachRefId = ""
        var enrollmentId = ""
        var assetType = ""
        var email = ""
        var otpCode = ""
        val inputParameters = model.inputParameters
        if (inputParameters != null) {
            if (inputParameters["assetType"] is String) {
                val o: Any? = inputParameters.get("assetType")
                assetType = (o) as String
            }
            if (inputParameters["breachRefId"] is String) {
                val o: Any? = inputParameters.get("breachRefId")
                breachRefId = (o) as String
            }
            if (inputParameters["enrollmentId"] is String) {
                val o: Any? = inputParameters.get("enrollmentId")
                enrollmentId = (o) as String
            }
            if (inputParameters["email"] is String) {
                val o: Any? = inputParameters.get("email")
                email = (o) as String
            }
            if (inputParameters["otpCode"] is String) {
                val o: Any? = inputParameters.get("otpCode")
                otpCode = (o) as String
            }
        }

        val uiState = MutableStateFlow<DarkWebMonitoringCompletion?>(null)

        // A supplied OTP code goes straight to the breach lookup; otherwise an OTP is sent first
        // and the lookup runs with the returned Otp.
        if(otpCode.isNotEmpty()) {
            requestResult = callPrivateBreach(context, model, breachRefId, enrollmentId, email, otpConfirmationCode = otpCode)
        } else {
            darkWebMonitoringImpl.sendOTP(email, "1",true) { completion ->
                uiState.value = completion
            }
            // Wait until the callback publishes a final completion
            uiState.takeWhile {
                it !is DarkWebMonitoringCompletion.Success && it !is DarkWebMonitoringCompletion.Error
            }.collect { }
            when (val finalState = uiState.value!!) {
                is DarkWebMonitoringCompletion.Success -> {
                    Timber.tag(TAG)
                        .d("sendOTP assetReference: " + (finalState.data as? Otp)?.assetReference + " - transaction: " + (finalState.data as? Otp)?.transactionKey)
                    // A non-Otp payload becomes null through the safe cast, and callPrivateBreach
                    // receives no Otp rather than throwing.
                    requestResult =
                        callPrivateBreach(context, model, breachRefId, enrollmentId, email, finalState.data as? Otp)
                }

                is DarkWebMonitoringCompletion.Error -> {
                    Timber.e("${finalState.error}")
                    requestResult = RequestResult.failure(AtomicError(code = "${finalState.error}", message = "${finalState.error}", params = model))
                }
            }
        }

        return requestResult
    }
}
