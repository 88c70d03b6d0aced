/*
 * Provides the protection score module's ExternalDataProvider as an ExternalDataProviderImpl built
 * from app state, permission checks and the application.
 */
package com.android.mcafee.pscore.msging.providers.dagger

import android.app.Application

import com.android.mcafee.pscore.dagger.PScoreMessagingScope
import com.android.mcafee.pscore.msging.providers.ExternalDataProvider
import com.android.mcafee.pscore.msging.providers.ExternalDataProviderImpl
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.PermissionUtils

import dagger.Module
import dagger.Provides

@Module
class ExternalDataProviderModule {

    /**
     * One instance per protection score component; arguments reach the constructor in the order
     * they arrive here.
     */
    @PScoreMessagingScope
    @Provides
    fun getExternalDataProvider(
        appStateManager: AppStateManager,
        permissionUtils: PermissionUtils,
        application: Application
    ): ExternalDataProvider = ExternalDataProviderImpl(appStateManager, permissionUtils, application)
}
