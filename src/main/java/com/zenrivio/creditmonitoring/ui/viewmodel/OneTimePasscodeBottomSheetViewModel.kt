/*
 * Publishes EventResendOrVerifyOTP with the request and a fresh LiveData that the event fills with
 * a Bundle. The request passes through unchanged, so whether a code is resent or checked depends
 * only on what the request holds.
 */
package com.zenrivio.creditmonitoring.ui.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.CommonPhoneUtils
import com.zenrivio.creditmonitoring.data.CreditVerifyOTPRequest
import com.zenrivio.creditmonitoring.event.EventResendOrVerifyOTP
import javax.inject.Inject

/**
 * Verifies the one-time passcode the user entered, or asks for a new one.
 */
class OneTimePasscodeBottomSheetViewModel @Inject constructor(
    application: Application,
    val productSettings: ProductSettings,
    val appStateManager: AppStateManager,
    val commonPhoneUtils: CommonPhoneUtils
) : AndroidViewModel(application) {

    /**
     * Evaluated again from the application context on each call.
     */
    fun isNetworkConnected(): Boolean = commonPhoneUtils.isConnectedToInternet(getApplication())

    fun resendOrVerifyOTP(request: CreditVerifyOTPRequest): LiveData<Bundle> {
        val liveData = MutableLiveData<Bundle>()
        EventResendOrVerifyOTP(request, liveData).publish()
        return liveData
    }

    /**
     * The same appStateManager setter the KBA view model calls; VerificationSuccessViewModel reads
     * the value back.
     */
    fun setEnrollmentCompletionMethod(method: String) {
        appStateManager.setEnrollmentCompletionMethod(method)
    }
}
