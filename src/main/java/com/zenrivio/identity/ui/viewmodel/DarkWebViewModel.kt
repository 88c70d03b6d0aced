package com.zenrivio.identity.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenrivio.dwm.data.asset.Email
import com.zenrivio.dwm.data.otp.Otp
import com.zenrivio.dwm.data.response.AddAssetsResponse
import com.zenrivio.dwm.sdk.DwmManager
import com.zenrivio.identity.ui.data.NetworkResponse
import com.zenrivio.report.ReportSenderFactory
import com.zenrivio.report.factory.ReportFactory
import com.zenrivio.sdk.Callback
import com.zenrivio.sdk.dws.otp.OTPService
import com.zenrivio.stp.exception.Error

/**
 * One-time code verification of an e-mail address with the dark web monitoring service
 * (DwmManager): a code is sent to the address (loadEmail, resendOtp), and the code the user enters
 * is checked by enrolling the address with it (requestOtp); the verified asset's id comes back as
 * the token of the verification answer.
 */
class DarkWebViewModel(application: Application, private val email: String) : AndroidViewModel(application) {

    private val requestResult = MutableLiveData<NetworkResponse<OTPService.RequestOTPResponse>>()
    private val resendResult = MutableLiveData<NetworkResponse<OTPService.RequestOTPResponse>>()
    private val verifyResult = MutableLiveData<NetworkResponse<OTPService.VerifyOTPResponse>>()
    private val requestInProgress = MutableLiveData<Boolean>()
    private val resendInProgress = MutableLiveData<Boolean>()

    /** The code answer the service gave last (its transaction key is needed to resend and verify). */
    private var lastOtp: Otp? = null

    fun requestOtpResult(): LiveData<NetworkResponse<OTPService.RequestOTPResponse>> = requestResult

    fun resendOtpResult(): LiveData<NetworkResponse<OTPService.RequestOTPResponse>> = resendResult

    fun verifyOtpResult(): LiveData<NetworkResponse<OTPService.VerifyOTPResponse>> = verifyResult

    fun requestOtpInProgress(): LiveData<Boolean> = requestInProgress

    fun resendOtpInProgress(): LiveData<Boolean> = resendInProgress

    /** Asks the service to send a code to the address (flow = the screen's flow name). */
    fun loadEmail(flow: String) {
        val service = DwmManager.getInstance(getApplication())
        if (service == null) {
            requestResult.postValue(NetworkResponse.error(ERROR_NO_SERVICE, emptyResponse()))
            return
        }
        requestInProgress.postValue(true)
        service.sendOtp(Email(email), false, object : Callback<Otp> {
            override fun onSuccess(response: Otp) {
                lastOtp = response
                requestInProgress.postValue(false)
                requestResult.postValue(NetworkResponse.success(toResponse(response)))
            }

            override fun onFailure(error: Error) {
                requestInProgress.postValue(false)
                requestResult.postValue(NetworkResponse.error(error.code.toString(), emptyResponse()))
            }
        })
    }

    /** Asks the service to send the code again. */
    fun resendOtp(flow: String) {
        val service = DwmManager.getInstance(getApplication())
        val otp = lastOtp
        if (service == null || otp == null) {
            resendResult.postValue(NetworkResponse.error(ERROR_NO_SERVICE, emptyResponse()))
            return
        }
        resendInProgress.postValue(true)
        service.resendOtp(Email(email), otp, object : Callback<Otp> {
            override fun onSuccess(response: Otp) {
                lastOtp = response
                resendInProgress.postValue(false)
                resendResult.postValue(NetworkResponse.success(toResponse(response)))
            }

            override fun onFailure(error: Error) {
                resendInProgress.postValue(false)
                resendResult.postValue(NetworkResponse.error(error.code.toString(), emptyResponse()))
            }
        })
    }

    /**
     * Checks the code the user entered: the address is enrolled with the code; success carries the
     * enrolled asset's id as token.
     */
    fun requestOtp(code: String, flow: String) {
        val service = DwmManager.getInstance(getApplication())
        if (service == null) {
            verifyResult.postValue(NetworkResponse.error(ERROR_NO_SERVICE, OTPService.VerifyOTPResponse("", 0, 0)))
            return
        }
        val otp = Otp()
        otp.transactionKey = lastOtp?.transactionKey
        otp.assetReference = lastOtp?.assetReference
        otp.otpCode = code
        service.addAssets(Email(email), otp, object : Callback<AddAssetsResponse> {
            override fun onSuccess(response: AddAssetsResponse) {
                val assetId = response.assets?.enrollmentId ?: ""
                verifyResult.postValue(NetworkResponse.success(OTPService.VerifyOTPResponse(assetId, 0, 0)))
            }

            override fun onFailure(error: Error) {
                verifyResult.postValue(NetworkResponse.error(error.code.toString(), OTPService.VerifyOTPResponse("", 0, 0)))
            }
        })
    }

    /** Reports how sending a code ended (flow, status, result code; the address is not put in the report). */
    fun verifyOtp(email: String, flow: String, status: String, code: String) =
        report("otp_request", flow, status, code, null)

    /** Reports how checking a code ended. */
    fun updateVerifyOtpStatus(email: String, flow: String, status: String, code: String, description: String) =
        report("otp_verify", flow, status, null, description)

    private fun report(event: String, flow: String, status: String, code: String?, description: String?) {
        val sender = ReportSenderFactory(getApplication())
        if (!sender.isEnabled) return
        val report = ReportFactory.create("event")
        report.putField("event", event)
        report.putField("flow", flow)
        report.putField("status", status)
        if (code != null) report.putField("code", code)
        if (description != null) report.putField("description", description)
        sender.send(report)
    }

    private fun toResponse(otp: Otp): OTPService.RequestOTPResponse =
        OTPService.RequestOTPResponse(
            otp.transactionKey ?: "",
            OTPService.OTPExpiry(otp.expiryInMinutes?.toIntOrNull() ?: 0, otp.resendAfterSeconds?.toIntOrNull() ?: 0),
            OTPService.OTPResendProperty(otp.verifyAttemptsRemaining?.toIntOrNull() ?: 0,
                otp.resendRemaining?.toIntOrNull() ?: 0, otp.resendAfterSeconds?.toIntOrNull() ?: 0))

    private fun emptyResponse(): OTPService.RequestOTPResponse =
        OTPService.RequestOTPResponse("", OTPService.OTPExpiry(0, 0), OTPService.OTPResendProperty(0, 0, 0))

    companion object {
        private const val ERROR_NO_SERVICE = "-1"
    }
}

/** Creates the DarkWebViewModel of one e-mail address. */
class DarkWebViewModelFactory(private val application: Application, private val email: String) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DarkWebViewModel(application, email) as T
}
