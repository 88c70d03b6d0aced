/*
 * Supplies error-screen content to the UI by decoding the JSON string passed as the fragment's
 * data argument into ErrorSupportData, and reads the support URL and the onboarding status through
 * the injected providers. The methods keep no state of their own, so they can be called in any
 * order.
 */
package com.android.mcafee.ui.error

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.ErrorAnalyticsSupportData
import com.android.mcafee.util.ErrorSupportData
import com.google.gson.Gson
import javax.inject.Inject

class ErrorSupportViewModel @Inject constructor(application: Application,
                                                var mStateManager: AppStateManager,
                                                var userInfoProvider: UserInfoProvider) : AndroidViewModel(application) {

    fun getErrorSupportData(data: String): ErrorSupportData? {
        // The result stays nullable because Gson returns null for empty JSON input; only a thrown
        // parse exception leads to the blank fallback.
        var errorSupportData: ErrorSupportData? = null
        try {
            // Malformed JSON throws here, for example when the data argument is plain text rather
            // than an object.
            errorSupportData = Gson().fromJson(data, ErrorSupportData::class.java)
        } catch (e: Exception) {
            // Unparseable JSON falls back to an empty support entry
            errorSupportData = ErrorSupportData(
                screenTitle = "",
                primaryActionBtnText = "",
                analyticsSupportData = ErrorAnalyticsSupportData(
                    analyticsScreenFlow = ",",
                    analyticsScreenCategory = ""
                ),
                nextScreenOfErrorScreen = ""
            )
        }
        return errorSupportData
    }

    /**
     * Passes straight through to UserInfoProvider with no caching.
     */
    fun getMcafeeSupportURL(): String {
        return userInfoProvider.getMcafeeSupportURL()
    }

    /**
     * Reads the current flag from AppStateManager on every call.
     */
    fun getOnBoardingStatus(): Boolean {
        return mStateManager.getOnBoardingStatus()
    }
}
