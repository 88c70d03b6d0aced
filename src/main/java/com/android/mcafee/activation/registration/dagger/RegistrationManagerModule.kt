/*
 * Dagger module that supplies RegistrationManager as a RegistrationManagerImpl built from the
 * injected ConfigProvider and ExternalDataProvider.
 */
package com.android.mcafee.activation.registration.dagger

import com.android.mcafee.activation.dagger.ActivationScope
import com.android.mcafee.activation.providers.ConfigProvider
import com.android.mcafee.activation.providers.ExternalDataProvider
import com.android.mcafee.activation.registration.webregistration.RegistrationManager
import com.android.mcafee.activation.registration.webregistration.RegistrationManagerImpl
import dagger.Module
import dagger.Provides

@Module
class RegistrationManagerModule {

    @Provides
    @ActivationScope
    fun provideRegistrationManager(configManager: ConfigProvider, externalDataProvider: ExternalDataProvider): RegistrationManager {
        return RegistrationManagerImpl(configManager,externalDataProvider)
    }
}
