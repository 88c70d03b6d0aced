package com.zenrivio.creditmonitoring.ui.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.CommonPhoneUtils
import com.google.gson.Gson
import com.zenrivio.creditmonitoring.data.CreditVerifyOTPRequest
import com.zenrivio.creditmonitoring.data.CreditVerifyOTPResponse
import com.zenrivio.creditmonitoring.event.EventConfirmOTPVerificationMethod
import javax.inject.Inject

/**
 * Confirms the phone number that the one-time passcode goes to: the chosen answer of the
 * verification question is sent, and the server sends the passcode.
 */
class OTPVerificationConfirmViewModel @Inject constructor(
    application: Application,
    val productSettings: ProductSettings,
    val appStateManager: AppStateManager,
    val commonPhoneUtils: CommonPhoneUtils,
    val userInfoProvider: UserInfoProvider
) : AndroidViewModel(application) {

    fun isNetworkConnected(): Boolean = commonPhoneUtils.isConnectedToInternet(getApplication())

    fun initiateOTP(answerId: Long, questionId: Long): LiveData<Bundle> {
        val liveData = MutableLiveData<Bundle>()
        EventConfirmOTPVerificationMethod(
            CreditVerifyOTPRequest(questionId = questionId, answerChoiceId = answerId),
            liveData
        ).publish()
        return liveData
    }

    /** The response of the passcode request, or null when it is missing or not readable. */
    fun getCreditVerifyOTPResponse(json: String?): CreditVerifyOTPResponse? {
        if (json.isNullOrEmpty()) return null
        return try {
            Gson().fromJson(json, CreditVerifyOTPResponse::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun getCulture(): String = userInfoProvider.getCulture()
}
