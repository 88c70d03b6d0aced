/*
 * Builds the card messaging module's ExternalDataProvider as an ExternalDataProviderImpl, handing
 * it app-wide objects that the enclosing graph already provides: app state, features, local
 * rule-engine state, user info and permission checks.
 */
package com.android.mcafee.ngm.msging.providers.dagger

import com.android.mcafee.features.FeatureManager
import com.android.mcafee.ngm.dagger.NGMMessagingScope
import com.android.mcafee.ngm.msging.providers.ExternalDataProvider
import com.android.mcafee.ngm.msging.providers.ExternalDataProviderImpl
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.PermissionUtils

import dagger.Module
import dagger.Provides

@Module
class ExternalDataProviderModule {

    /**
     * Scoped, so the implementation is created once per messaging component instance; all five
     * arguments must be bound in the parent graph or the component will not build.
     */
    @NGMMessagingScope
    @Provides
    fun getExternalDataProvider(
        appStateManager: AppStateManager,
        featureManager: FeatureManager,
        appLocalStateManager: AppLocalStateManager,
        userInfoProvider: UserInfoProvider,
        permissionUtils: PermissionUtils
    ): ExternalDataProvider = ExternalDataProviderImpl(
        appStateManager, featureManager, appLocalStateManager, userInfoProvider, permissionUtils
    )
}
