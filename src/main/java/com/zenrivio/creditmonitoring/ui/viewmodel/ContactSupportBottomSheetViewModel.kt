/*
 * Feeds a support bottom sheet with a support URL from the user info provider, a feature check
 * that gates the 3B content, and three fixed phone-number strings; the other injected dependencies
 * are exposed as public properties but not used here.
 */
package com.zenrivio.creditmonitoring.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.CommonPhoneUtils
import javax.inject.Inject

class ContactSupportBottomSheetViewModel @Inject constructor(
    application: Application,
    val userInfoProvider: UserInfoProvider,
    val productSettings: ProductSettings,
    val featureManager: FeatureManager,
    val appStateManager: AppStateManager,
    var commonPhoneUtils: CommonPhoneUtils
) : AndroidViewModel(application) {

    fun getSupportURL() : String {
        return userInfoProvider.getMcafeeSupportURL()
    }

    /**
     * Sends both 3B features to the feature manager in one call, so the feature manager decides
     * how their visibility is combined into one answer.
     */
    fun is3BEnabled(): Boolean {
        return featureManager.isFeaturesVisible(
            listOf(Feature.THREE_B_SCORE,
                Feature.THREE_B_REPORT))
    }

    /**
     * These are literal display strings, not read from resources, so they are shown the same in
     * every locale.
     */
    val equifaxSupportNumber: String = "(800) 525-6285"
    val experianSupportNumber: String = "(888) 397-3742"
    val transunionSupportNumber: String = "(800) 680-7289"
}
