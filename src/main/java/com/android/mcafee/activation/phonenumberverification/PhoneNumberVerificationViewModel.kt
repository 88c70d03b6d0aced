/*
 * Drives phone-number verification during activation: it finds a phone number and carrier, sends,
 * resends and verifies a one-time code through the ipsdk OTP manager, then checks entitlement and
 * requests provisioning to get an activation code. Each public operation creates a fresh LiveData,
 * starts an asynchronous SDK call and posts the outcome into it, usually as a pair of status code
 * and text with RESULT_OK marking success. sendOtp must run first because it fills mCountryCode,
 * mPhoneNumberWithoutCode and transactionId, which reSendOtp, verifyOtp and getActivationCode then
 * read. On construction the class requests SDK initialization and registers a one-shot broadcast
 * receiver that sets a LiveData once dynamic branding has downloaded.
 */
package com.android.mcafee.activation.phonenumberverification

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.CountDownTimer

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.android.mcafee.activation.R
import com.android.mcafee.common.event.EventAddToLedger
import com.android.mcafee.common.event.EventISPSDKInitialize
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.CommonPhoneUtils
import com.hbb20.CCPCountry
import com.zenrivio.android.debug.McLog
import com.zenrivio.ispsdk.ISPSdk
import com.zenrivio.ispsdk.config.IdentifierType
import com.zenrivio.ispsdk.exception.Error
import com.zenrivio.ispsdk.model.Callback
import com.zenrivio.ispsdk.otp.model.OTPResponse
import com.zenrivio.ispsdk.userenablement.model.EntitlementResponse
import com.zenrivio.ispsdk.userenablement.model.ProvisioningResponse

import javax.inject.Inject

class PhoneNumberVerificationViewModel @Inject constructor (
    application: Application,
    mStateManager: AppStateManager,
    ipsdk: ISPSdk,
    commonPhoneUtils: CommonPhoneUtils
) : AndroidViewModel(application) {

    /**
     * RESULT_OK is the first element posted on every OTP success, so observers can tell it apart
     * from the SDK error codes posted on failure; DYNAMIC_BRANDING_SUCCESS is the broadcast action
     * the receiver listens for.
     */
    companion object {
        const val SEND_OTP_CODE_TEXT = "Send Otp Code"
        const val OTP_ALREADY_USED_CODE = 40072
        const val OTP_OVER_USER_CODE = 40073
        const val OTP_INVALID_CODE = 40074
        const val OTP_INVALID_REQUEST_CODE = 40069
        const val OTP_TRANSACTION_KEY_CODE = 40071
        const val OTP_COOL_DOWN_PERIOD_CODE = 40070
        const val RESULT_OK = 200
        const val DYNAMIC_BRANDING_SUCCESS = "DYNAMIC_BRANDING_SUCCESS"
    }
    /**
     * Fires once: it posts true to mDynamicBrandingLiveData and then unregisters itself from the
     * application context, so later broadcasts with the same action are ignored.
     */
    inner class DynamicBrandingReceiver : BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            McLog.d("OnBoardingViewModel", "Received: Dynamic Branding download done")
            setDynamicBrandingLiveData(true)
            mContext.unregisterReceiver(this)
        }
    }

    /**
     * These lateinit LiveData fields are assigned anew by the method that returns them, so each
     * call hands the observer a fresh stream without earlier values; reading one before its method
     * has run throws.
     */
    lateinit var autoFetchMDNData: MutableLiveData<Triple<String, String, String>>
    private lateinit var sendOtpResult: MutableLiveData<Pair<Int, String>>
    private lateinit var activationCode: MutableLiveData<Boolean>
    private lateinit var reSendOtpResult: MutableLiveData<Pair<Int, String>>
    private lateinit var verifyOtpResult: MutableLiveData<Pair<Int, String>>
    lateinit var coolDownTimer: MutableLiveData<Pair<Boolean, Long>>
    /**
     * Country code and number are set by sendOtp and reused by every later SDK call, so their
     * order matters.
     */
    var mCountryCode: Int = 0
    var networkProvider: String = ""
    /**
     * Filled from the sendOtp response; resendOTP and verifyOTP pass it back to tie their request
     * to the same code exchange.
     */
    var transactionId: String = ""
    var ipsdk : ISPSdk = ipsdk
    private val application = application
    var mStateManager =  mStateManager
    /**
     * The full number is stored in mStateManager only when provisioning succeeds; the stripped one
     * is what the SDK receives.
     */
    var mPhoneNumberWithoutCode = ""
    var mPhoneNumberWithCode = ""
    var commonPhoneUtils: CommonPhoneUtils = commonPhoneUtils
    var mDynamicBrandingReceiver: DynamicBrandingReceiver? = null
    var mDynamicBrandingLiveData =  MediatorLiveData<Boolean>()


    /**
     * Runs at construction, so the init event is published and the receiver registered before any
     * screen calls into this class.
     */
    init {
        publishInitEvent()
        registerDynamicBrandingReceiver(application)
    }

    /**
     * Returns false when the response code is 20002, the plan is missing or partnerCustomerId is
     * empty; getActivationCode depends on the null plan check before it dereferences plan with !!.
     */
    private fun isEligible(response: EntitlementResponse): Boolean {
        if (response.responseCode == 20002 || response.plan == null || response.partnerCustomerId.isEmpty()) {
            return false
        }
        return true
    }

    /**
     * Returns (phoneCode, nameCode) from the country-code picker library's number lookup, falling
     * back to ("1", "USA") when no country matches, so callers always get a code.
     */
    private fun lookupCountry(phoneNumber : String?) : Pair<String, String> {
         val countryInfo : CCPCountry? = CCPCountry.getCountryForNumber(getApplication(), null, phoneNumber)
         if(countryInfo != null) {
             return Pair(countryInfo.phoneCode, countryInfo.nameCode)
         }
        return Pair("1", "USA")
    }

    /**
     * With a leading "+" the range 0..code length removes the plus and the code: "+14155550100"
     * with code "1" drops "+1" and gives "4155550100". Without it only the code's own length is
     * cut: "14155550100" gives "4155550100".
     */
    private fun stripCountryCode(phoneCode : String, phoneNumber: String) :  String {
        var strippedMDN = phoneNumber
        if(phoneNumber.contains("+")) {
            strippedMDN = strippedMDN.replaceRange(IntRange(0, phoneCode.length), "")
        } else {
            strippedMDN = strippedMDN.replaceRange(phoneCode.indices, "")
        }
        return strippedMDN
    }

    private fun publishInitEvent() {
        val eventISPSDKInitialize = EventISPSDKInitialize()
        eventISPSDKInitialize.publish()
    }

    /**
     * The null check keeps one registration per instance; the field is not cleared after the
     * receiver unregisters, so a second call does not register again.
     */
    private fun registerDynamicBrandingReceiver(context: Context){
        if(mDynamicBrandingReceiver != null){
            return
        }
        mDynamicBrandingReceiver = DynamicBrandingReceiver()
        val intentFilter = IntentFilter(DYNAMIC_BRANDING_SUCCESS)
        context.registerReceiver(mDynamicBrandingReceiver, intentFilter)
    }

    val mContext: Application
    get() = application

    /**
     * Uses dataReceived when it is not empty, otherwise asks commonPhoneUtils for the device
     * number. It always records the carrier in networkProvider and posts (country code, number
     * without code, carrier), or ("", "", carrier) when no number is found. If the application
     * context is null, nothing is posted.
     */
    fun fetchMDN(dataReceived: String) : LiveData<Triple<String, String, String>> {
        autoFetchMDNData = MutableLiveData<Triple<String, String, String>>()
        var mdnWithoutCountryCode = dataReceived
        getApplication<Application>().applicationContext?.let {
            // if dataReceived is empty, fetch the MDN from the device
            if(mdnWithoutCountryCode.isEmpty()){
                mdnWithoutCountryCode = commonPhoneUtils.getPhoneNumber(it)
            }
            val countryInfo = lookupCountry(mdnWithoutCountryCode)
            networkProvider = commonPhoneUtils.getNetworkProvider(it)
            // if mdnWithoutCountryCode is empty then pass empty country code
            if (mdnWithoutCountryCode.isEmpty()) {
                autoFetchMDNData.postValue(
                    Triple(
                        "", "", networkProvider
                    )
                )

            } else {
                autoFetchMDNData.postValue(
                    Triple(
                        countryInfo.first, stripCountryCode(
                            countryInfo.first,
                            mdnWithoutCountryCode
                        ), networkProvider
                    )
                )
            }
        }
        return autoFetchMDNData
    }

    /**
     * Chains two SDK calls: checkEntitlement for the number saved by sendOtp, then, when
     * isEligible passes, getProvision with the returned customer id and plan id. Every failure
     * path, and an ineligible user, posts false; only provisioning success posts true.
     */
    fun getActivationCode() : LiveData<Boolean> {
        activationCode = MutableLiveData<Boolean>()
        val manager = ipsdk.userEnabledmentManager
        manager.checkEntitlement(
            mCountryCode,
            mPhoneNumberWithoutCode,
            IdentifierType.MOBILE_NUMBER,
            null, object : Callback<EntitlementResponse> {
                override fun onFailure(error: Error) {
                    McLog.d("PhoneNumberVerification", "checkEntitlement() onFailure ")
                    activationCode.postValue(false)
                }

                override fun onSuccess(result: EntitlementResponse) {
                    McLog.d("PhoneNumberVerification", "checkEntitlement() onSuccess :  $result")
                    if (isEligible(result) == true) {
                        manager.getProvision(
                            result.partnerCustomerId,
                            mCountryCode,
                            mPhoneNumberWithoutCode,
                            IdentifierType.MOBILE_NUMBER,
                            result.plan!!.id,
                            null, null, null,
                            object : Callback<ProvisioningResponse> {
                                override fun onFailure(error: Error) {
                                    McLog.d("PhoneNumberVerification", "getProvision() onFailure ")
                                    activationCode.postValue(false)
                                }

                                // Saves the number with its code and the activation code before
                                // posting true, so observers that react to true can already read
                                // both from mStateManager.
                                override fun onSuccess(result: ProvisioningResponse) {
                                    mStateManager.setOtpPhoneNumber(mPhoneNumberWithCode)
                                    McLog.d(
                                        "PhoneNumberVerification", "getProvision() onSuccess : " +
                                                "${result.getActivationCode()} "
                                    )
                                    mStateManager.setActivationCode(result.getActivationCode())
                                    EventAddToLedger("phone_verification_done").publish()
                                    activationCode.postValue(true)
                                }
                            })

                    } else {
                        McLog.d("PhoneNumberVerification", "checkEntitlement() user is not eligible ")
                        activationCode.postValue(false)
                    }
                }
            })
        return activationCode
    }
    /**
     * postValue hands the value to the main thread, so the broadcast receiver can call this from
     * any thread.
     */
    fun setDynamicBrandingLiveData(done: Boolean){
        mDynamicBrandingLiveData.postValue(done)
    }
    fun getDynamicBrandingLiveData() : MediatorLiveData<Boolean>{
        return mDynamicBrandingLiveData
    }
    /**
     * Replaces the carrier found by fetchMDN with one the caller supplies.
     */
    fun setISPProviderName(networkProvider: String){
        this.networkProvider = networkProvider
    }
    /**
     * Depends on transactionId from an earlier successful sendOtp. Success posts RESULT_OK with
     * regenAfterSeconds as text; failure posts the SDK error code and description.
     */
    fun reSendOtp() : LiveData<Pair<Int, String>> {
        reSendOtpResult = MutableLiveData<Pair<Int, String>>()
        McLog.d("PhoneNumberVerification", "reSendOtp()  phoneNumber : $mPhoneNumberWithoutCode" +
                ", countryCode : $mCountryCode")
        ipsdk.otpManager.resendOTP(mCountryCode, mPhoneNumberWithoutCode, transactionId,
            object : Callback<OTPResponse> {
                override fun onFailure(error: Error) {
                    McLog.d("PhoneNumberVerification", "reSendOtp() onFailure error : " +
                            "errorCode : ${error.errorCode}, errorMessage : ${error.errorDescription}")
                    reSendOtpResult.postValue(Pair(error.errorCode, error.errorDescription))
                }
                override fun onSuccess(result: OTPResponse) {
                    McLog.d("PhoneNumberVerification", "reSendOtp() onSuccess :  $result")
                    reSendOtpResult.postValue(Pair(RESULT_OK, result.regenAfterSeconds.toString()))
                }
            })

        return reSendOtpResult
    }
    /**
     * Splits the number by cutting the length of the looked-up code from its front: "14155550100"
     * gives code "1", stored number "4155550100" and mCountryCode 1. The full input is kept in
     * mPhoneNumberWithCode.
     */
    fun sendOtp(phoneNumber: String) : LiveData<Pair<Int, String>> {
        sendOtpResult = MutableLiveData<Pair<Int, String>>()

        val countryInfo = lookupCountry(phoneNumber)
        mPhoneNumberWithCode = phoneNumber
        mPhoneNumberWithoutCode = phoneNumber.replaceRange(countryInfo.first.indices, "")
        mCountryCode = countryInfo.first.toInt()
        McLog.d("PhoneNumberVerification", "sendOtp()  phoneNumber : $mPhoneNumberWithoutCode" +
            ", countryCode : $mCountryCode")
        val isInitialized = ipsdk.isInitialized
        // When the SDK is not yet initialized, this posts error 10006 with a support message and
        // publishes the init event again, so a later retry can reach sendOTP.
        if (isInitialized) {
            ipsdk.otpManager.sendOTP(mCountryCode, mPhoneNumberWithoutCode,
                object : Callback<OTPResponse> {
                    override fun onFailure(error: Error) {
                        McLog.d(
                            "PhoneNumberVerification", "sendOtp() onFailure error : " +
                                    "errorCode : ${error.errorCode}, errorMessage : ${error.errorDescription}"
                        )
                        sendOtpResult.postValue(Pair(error.errorCode, error.errorDescription))
                    }

                    override fun onSuccess(result: OTPResponse) {
                        McLog.d("PhoneNumberVerification", "sendOtp() onSuccess")
                        // Saved before posting, so an observer that reacts to success and calls
                        // verifyOtp or reSendOtp already sees the new id.
                        transactionId = result.transactionId
                        sendOtpResult.postValue(Pair(RESULT_OK, result.transactionId))
                    }
                })
        } else {
            sendOtpResult.postValue(Pair(10006, mContext.getString(R.string.identity_error_support_title_fourth_attempt)))
            // ISPSDK is not initialized yet, request its initialization again
            publishInitEvent()
        }
        return sendOtpResult
    }
    /**
     * coolDownPeriod is in seconds and converted to milliseconds with a one-second tick. Each tick
     * posts (false, whole seconds left), rounded down by integer division: for 30 a tick with
     * 29,500 ms left posts 29. On finish it posts (true, 0).
     */
    fun triggerCoolDownTimer(coolDownPeriod: Long) : LiveData<Pair<Boolean, Long>> {
        coolDownTimer = MutableLiveData<Pair<Boolean, Long>>()
        val timer = object : CountDownTimer(coolDownPeriod * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                coolDownTimer.postValue(Pair(false, millisUntilFinished / 1000))
            }

            override fun onFinish() {
                coolDownTimer.postValue(Pair(true, 0L))
            }
        }
        timer.start()

        return coolDownTimer
    }

    /**
     * Sends the entered code with the country code, number and transactionId from sendOtp. Success
     * posts RESULT_OK with empty text; failure posts the SDK error code and description for the
     * caller to interpret.
     */
    fun verifyOtp(otpCode: String): LiveData<Pair<Int, String>> {
        verifyOtpResult = MutableLiveData<Pair<Int, String>>()
        ipsdk.otpManager.verifyOTP(mCountryCode, mPhoneNumberWithoutCode, otpCode, transactionId,
            object : Callback<OTPResponse> {
                override fun onFailure(error: Error) {
                    McLog.d("PhoneNumberVerification", "verifyOtp() onFailure error : " +
                            "errorCode : ${error.errorCode}, errorMessage : ${error.errorDescription}")
                    verifyOtpResult.postValue(Pair(error.errorCode, error.errorDescription))
                }
                override fun onSuccess(result: OTPResponse) {
                    McLog.d("PhoneNumberVerification", "verifyOtp() onSuccess :  $result")
                    verifyOtpResult.postValue(Pair(RESULT_OK, ""))
                }
            })

        return verifyOtpResult
    }
}
