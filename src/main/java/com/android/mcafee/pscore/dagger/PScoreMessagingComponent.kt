/*
 * Dagger subcomponent that fills the @Inject fields of five message actions from the repository,
 * provider, storage and cloud service modules listed on it. GetPScoreAction,
 * GetRecommendationAction and SyncGetPScoreAction each fetch it from the Application and call the
 * matching inject overload at the start of run, before reading any injected field.
 */
package com.android.mcafee.pscore.dagger

import com.android.mcafee.pscore.msging.GetPScoreAction
import com.android.mcafee.pscore.msging.GetRecommendationAction
import com.android.mcafee.pscore.msging.SyncGetPScoreAction
import com.android.mcafee.pscore.msging.SyncGetRecommendationAction
import com.android.mcafee.pscore.msging.UpdateUserAction
import com.android.mcafee.pscore.msging.cloudservice.dagger.ProtectionScoreServiceImplModule
import com.android.mcafee.pscore.msging.cloudservice.dagger.ProtectionScoreServiceModule
import com.android.mcafee.pscore.msging.dagger.PScoreRepositoryModule
import com.android.mcafee.pscore.msging.providers.dagger.ConfigProviderModule
import com.android.mcafee.pscore.msging.providers.dagger.ExternalDataProviderModule
import com.android.mcafee.pscore.msging.storage.dagger.ModuleStateManagerModule

import dagger.Subcomponent

/**
 * Bindings under PScoreMessagingScope live as long as one subcomponent instance, so actions
 * injected from the same instance share them.
 */
@PScoreMessagingScope
@Subcomponent(
    modules = [
        PScoreRepositoryModule::class,
        ExternalDataProviderModule::class,
        ConfigProviderModule::class,
        ModuleStateManagerModule::class,
        ProtectionScoreServiceModule::class,
        ProtectionScoreServiceImplModule::class
    ]
)
interface PScoreMessagingComponent {
    /**
     * There is one overload per action type, because Dagger resolves injection by static type; a
     * new action needs its own overload here, or its lateinit fields stay unset.
     */
    fun inject(action: SyncGetPScoreAction)
    fun inject(action: GetPScoreAction)
    fun inject(action: GetRecommendationAction)
    fun inject(action: SyncGetRecommendationAction)
    fun inject(action: UpdateUserAction)
}
