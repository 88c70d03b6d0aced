/*
 * Dagger module that binds Purchase to a PurchaseImpl built from the injected ProductSettings and
 * FeatureManager.
 */
package com.android.mcafee.purchase.dagger

import com.android.mcafee.features.FeatureManager
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.purchase.Purchase
import com.android.mcafee.purchase.PurchaseImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class PurchaseModule {

    /**
     * Singleton scope makes the component share one PurchaseImpl wherever Purchase is injected.
     */
    @Provides
    @Singleton
    fun providePurchase(
        productSettings: ProductSettings,
        featureManager: FeatureManager
    ): Purchase {
        return PurchaseImpl(productSettings, featureManager)
    }
}
