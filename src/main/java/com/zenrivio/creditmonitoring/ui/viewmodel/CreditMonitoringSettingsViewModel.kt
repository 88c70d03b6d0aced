/*
 * Supplies the credit-monitoring settings screen with its bureau entries. It asks FeatureManager
 * whether the three-bureau features are visible to choose between three bureaus and one, and
 * labels each entry from application string resources.
 */
package com.zenrivio.creditmonitoring.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.CommonPhoneUtils
import com.zenrivio.creditmonitoring.data.Bureau
import com.zenrivio.creditmonitoring.data.CMSettingsModel
import com.zenrivio.creditmonitoring.ui.R
import javax.inject.Inject

class CreditMonitoringSettingsViewModel @Inject constructor(
    application: Application,
    val productSettings: ProductSettings,
    val appStateManager: AppStateManager,
    val featureManager: FeatureManager,
    var commonPhoneUtils: CommonPhoneUtils
    ) : AndroidViewModel(application) {

    fun getString(resId: Int): String = getApplication<Application>().getString(resId)

    /**
     * Built anew on every access. It lists TransUnion, Experian and Equifax in that order when
     * is3BEnabled is true, otherwise TransUnion only.
     */
    val creditMonitoringSettingsData: ArrayList<CMSettingsModel> get() {
        val data = ArrayList<CMSettingsModel>()
        if (is3BEnabled()) {
            data.add(CMSettingsModel(Bureau.TRANSUNION, getString(R.string.trans_union)))
            data.add(CMSettingsModel(Bureau.EXPERIAN, getString(R.string.experian)))
            data.add(CMSettingsModel(Bureau.EQUIFAX, getString(R.string.equifax)))
        } else {
            data.add(CMSettingsModel(Bureau.TRANSUNION, getString(R.string.trans_union)))
        }

        return data
    }

    /**
     * Passes both THREE_B_SCORE and THREE_B_REPORT to FeatureManager in a single visibility query.
     */
    fun is3BEnabled(): Boolean {
        return featureManager.isFeaturesVisible(listOf(Feature.THREE_B_SCORE, Feature.THREE_B_REPORT))
    }
}
