/*
 * Gives the identity restoration insurance screen two kinds of data: the features plan metadata,
 * read from the JSON string that AppStateManager holds, and three support URLs taken from product
 * settings. The metadata is parsed once, on the first getFeaturesMetadata call, and then kept. The
 * URLs are read again from ProductSettings on every call.
 */
package com.zenrivio.identityinsurancerestoration.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.featuresmetadata.FeaturesPlanMetadata
import com.android.mcafee.productsettings.ProductConfig
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import javax.inject.Inject

class IdentityRestorationInsuranceViewModel @Inject constructor(
    application: Application,
    private val appStateManager: AppStateManager,
    private val productSettings: ProductSettings
) : AndroidViewModel(application) {

    /**
     * Gson parses only on the first read of value, and the result is cached. Any exception is
     * caught and cached as null, so callers must handle null, and a bad string is not parsed
     * again.
     */
    private val featuresMetadataLazy = lazy {
        try {
            Gson().fromJson(appStateManager.getFeaturesMetadata(), FeaturesPlanMetadata::class.java)
        } catch (ex: Exception) {
            null
        }
    }

    fun getFeaturesMetadata(): FeaturesPlanMetadata? {
        return featuresMetadataLazy.value
    }

    fun getInsuranceSupportUrl(): String {
        return productSettings.getStringProductSetting(ProductConfig.IDENTITY_INSURANCES)
    }

    fun getRestorationSupportUrl(): String {
        return productSettings.getStringProductSetting(ProductConfig.IDENTITY_RESTORATION)
    }

    fun getCallForHelpUrl(): String {
        return productSettings.getStringProductSetting(ProductConfig.IDENTITY_INSURANCES_RESTORATION_CALL_HELP_URL)
    }
}
