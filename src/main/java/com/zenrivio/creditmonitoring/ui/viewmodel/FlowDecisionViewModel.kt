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
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.data.CMOnBoardingResponse
import com.zenrivio.creditmonitoring.data.CreditMonitoringStatus
import com.zenrivio.creditmonitoring.event.EventCreditMonitoringStatus
import com.zenrivio.creditmonitoring.event.EventGetAuthStatus
import javax.inject.Inject

/**
 * Decides where the credit monitoring flow goes: it fetches the enrollment status, whose
 * authentication status names the flow ("Verified", "GetAuthQuestions", "Support", "OnBoarding"),
 * and for the questions flow the next verification step of the credit session.
 */
class FlowDecisionViewModel @Inject constructor(
    application: Application,
    val userInfoProvider: UserInfoProvider,
    val appStateManager: AppStateManager,
    val productSettings: ProductSettings,
    val commonPhoneUtils: CommonPhoneUtils
) : AndroidViewModel(application) {

    /** Each read publishes a new status request and returns its own result. */
    val featureStatus: LiveData<Bundle>
        get() {
            val liveData = MutableLiveData<Bundle>()
            EventCreditMonitoringStatus(liveData).publish()
            return liveData
        }

    /** Each read publishes a new request for the verification step of the session. */
    val authStatus: LiveData<Bundle>
        get() {
            val liveData = MutableLiveData<Bundle>()
            EventGetAuthStatus(liveData).publish()
            return liveData
        }

    fun isNetworkConnected(): Boolean = commonPhoneUtils.isConnectedToInternet(getApplication())

    /** The authentication status of the stored enrollment status; null when none is stored. */
    fun getFlow(): String? {
        return try {
            Gson().fromJson(appStateManager.getCreditMonitoringStatus(), CreditMonitoringStatus::class.java)
                ?.authenticationStatus
        } catch (e: Exception) {
            McLog.e(TAG, "Unreadable credit monitoring status: ${e.localizedMessage}")
            null
        }
    }

    /** The auth status response, or null when it is missing or not readable. */
    fun getNextVerificationStep(json: String?): CMOnBoardingResponse? {
        if (json.isNullOrEmpty()) return null
        return try {
            Gson().fromJson(json, CMOnBoardingResponse::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun getSupportURL(): String = userInfoProvider.getMcafeeSupportURL()

    companion object {
        private const val TAG = "FlowDecisionViewModel"
    }
}
