/*
 * Dagger module that gives every injection point in its component one shared ProductSettings,
 * built as a ProductSettingsImpl from the injected AppStateManager and ConfigManager.
 */
package com.android.mcafee.productsettings.dagger

import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.productsettings.ProductSettingsImpl
import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.storage.AppStateManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ProductSettingsModule {

    /**
     * Singleton scope means the same instance is returned after the first call.
     */
    @Singleton
    @Provides
    fun provideProductSettings(
        mAppStateManager: AppStateManager,
        mConfigManager: ConfigManager
    ): ProductSettings = ProductSettingsImpl(mAppStateManager, mConfigManager)
}
