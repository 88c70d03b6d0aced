/*
 * Exposes one check for whether the credit monitoring info screen should show its 3B content; the
 * other injected dependencies are stored as properties but not used here.
 */
package com.zenrivio.creditmonitoring.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.CommonPhoneUtils
import javax.inject.Inject

class CreditMonitoringInfoViewModel @Inject constructor(
    application: Application,
    val productSettings: ProductSettings,
    val appStateManager: AppStateManager,
    val featureManager: FeatureManager,
    var commonPhoneUtils: CommonPhoneUtils
) : AndroidViewModel(application) {

    /**
     * Asks about three features, one more than the contact support sheet's check of the same name.
     */
    fun is3BEnabled(): Boolean {
        return featureManager.isFeaturesVisible(
            listOf(Feature.THREE_B_SCORE,
                Feature.THREE_B_REPORT,
                Feature.THREE_B_MONITORING))
    }

}
