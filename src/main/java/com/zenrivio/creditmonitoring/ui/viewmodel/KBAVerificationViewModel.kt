/*
 * Each request method wraps its input in an event, publishes it, and returns a new MutableLiveData
 * that the event is given to fill with a Bundle, so the screen observes that LiveData for the
 * outcome. parseFewMoreKBA turns the JSON of a reply into CMOnBoardingResponse. The remaining
 * members read or store values through the injected providers.
 */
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
import com.zenrivio.creditmonitoring.data.CMOnBoardingResponse
import com.zenrivio.creditmonitoring.data.KBAVerifyRequest
import com.zenrivio.creditmonitoring.event.EventVerifyKBA
import javax.inject.Inject

/**
 * Sends the answers of the identity questions (KBA) for verification and reads the further
 * questions that the server may ask.
 */
class KBAVerificationViewModel @Inject constructor(
    application: Application,
    val userInfoProvider: UserInfoProvider,
    val productSettings: ProductSettings,
    val appStateManager: AppStateManager,
    val commonPhoneUtils: CommonPhoneUtils
) : AndroidViewModel(application) {

    val isNetworkConnected: Boolean
        get() = commonPhoneUtils.isConnectedToInternet(getApplication())

    /**
     * Each call gets its own LiveData, so two verifications never share a result stream; nothing
     * is posted to it here.
     */
    fun verifyKBA(request: KBAVerifyRequest): LiveData<Bundle> {
        val liveData = MutableLiveData<Bundle>()
        EventVerifyKBA(request, liveData).publish()
        return liveData
    }

    /** The further questions of a FEW_MORE_KBA response, or null when it is not readable. */
    fun parseFewMoreKBA(json: String?): CMOnBoardingResponse? {
        // Null and empty input return null before any Gson is created.
        if (json.isNullOrEmpty()) return null
        return try {
            // Malformed JSON or a type mismatch throws from fromJson, and the catch turns it into
            // null.
            Gson().fromJson(json, CMOnBoardingResponse::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Kept by appStateManager; VerificationSuccessViewModel reads it back through
     * getEnrollmentCompletionMethod.
     */
    fun setEnrollmentCompletionMethod(method: String) {
        appStateManager.setEnrollmentCompletionMethod(method)
    }

    fun getSupportURL(): String = userInfoProvider.getMcafeeSupportURL()
}
