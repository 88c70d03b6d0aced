/*
 * Builds the pages of the IDPS plus carousel. Titles and button texts come from string arrays. One
 * page is added for each enabled feature, in this fixed order: identity restoration, theft
 * insurance, lost wallet. Descriptions are string resources, two of them formatted with
 * product-setting values (coverage amount and support number).
 */
package com.android.mcafee.identity.ui.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.identity.R
import com.android.mcafee.productsettings.ProductConfig
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.storage.AppStateManager
import javax.inject.Inject

class IDPSPlusViewModel @Inject constructor(application: Application,
                                            var mStateManager: AppStateManager,
                                            val featureManager: FeatureManager,
                                            val productSettings: ProductSettings) :
        AndroidViewModel(application) {

    private fun getIDPSCoverageAmount(): String? {
        return productSettings.getStringProductSetting(ProductConfig.IDPS_THEFT_COVERAGE_AMT)
    }

    private fun getIDPSSupportNumber(): String? {
        return productSettings.getStringProductSetting(ProductConfig.IDPS_SUPPORT_NUMBER)
    }

    /**
     * isFeatureEnabled returns a pair, and only its first element is used as the on/off decision.
     */
    private fun isIDPSIdentityRestoration(): Boolean {
        return featureManager.isFeatureEnabled(Feature.IDENTITY_RESTORATION).first
    }

    private fun isIDPSLostWallet(): Boolean {
        return featureManager.isFeatureEnabled(Feature.LOST_WALLET_PROTECTION).first
    }

    private fun isIDPSTheftInsurance(): Boolean {
        return featureManager.isFeatureEnabled(Feature.IDENTITY_THEFT_INSURANCE).first
    }

    /**
     * Each page reads a fixed array index (0, 1 or 2), whatever pages came before it, so both
     * arrays need an entry at the index of every enabled feature. For example, with only lost
     * wallet enabled, the result is one page built from titles[2] and buttonText[2]. The title
     * count only sets the initial capacity.
     */
    fun getIDPSPlusCarouselData(context: Context): List<CarouselViewData> {
        val carouselTitleList = context.resources.getStringArray(R.array.idps_plus_titles)
        val carouselButtonTextList = context.resources.getStringArray(R.array.idps_plus_button_text)

        val capacity = carouselTitleList.size
        val carouselData = ArrayList<CarouselViewData>(capacity)

        if (isIDPSIdentityRestoration()) {
            // The first two descriptions end with four HTML line breaks; the lost-wallet
            // description has none.
            carouselData.add(CarouselViewData(title = carouselTitleList[0],
                    desc = context.resources.getString(R.string.bottomsheet_idps_plus_desc_01) + "<br/><br/><br/><br/>",
                    btnText = carouselButtonTextList[0], resource = R.drawable.illo0030))
        }
        if (isIDPSTheftInsurance()) {
            // The coverage amount is passed as a format argument to the description string and may
            // be null.
            carouselData.add(CarouselViewData(title = carouselTitleList[1],
                    desc = context.resources.getString(R.string.bottomsheet_idps_plus_desc_02,
                            getIDPSCoverageAmount()) + "<br/><br/><br/><br/>",
                    btnText = carouselButtonTextList[1], resource = R.drawable.illo0046))
        }
        if (isIDPSLostWallet()) {
            carouselData.add(CarouselViewData(title = carouselTitleList[2],
                    desc = context.resources.getString(R.string.bottomsheet_idps_plus_desc_03,
                            getIDPSSupportNumber()),
                    btnText = carouselButtonTextList[2], resource = R.drawable.illo0049))
        }
        return carouselData;
    }

    /**
     * One carousel page: desc may hold HTML markup, and resource is a drawable resource id.
     */
    data class CarouselViewData(
        val title: String,
        val desc: String,
        val btnText: String,
        val resource: Int)
}
