package com.android.mcafee.ngm.dagger

import com.android.mcafee.ngm.msging.GetCardDetailListAction
import com.android.mcafee.ngm.msging.SyncGetCardDetailListAction
import com.android.mcafee.ngm.msging.cloudservice.dagger.GetCardDetailLinkServiceImplModule
import com.android.mcafee.ngm.msging.dagger.NGMRepositoryModule
import com.android.mcafee.ngm.msging.providers.dagger.ConfigProviderModule
import com.android.mcafee.ngm.msging.providers.dagger.ExternalDataProviderModule
import com.android.mcafee.ngm.msging.storage.dagger.ModuleStateManagerModule

import dagger.Subcomponent

/**
 * The card detail list actions inject themselves from this component; the repository, service and
 * client are shared within one component instance.
 */
@NGMMessagingScope
@Subcomponent(
    modules = [
        NGMRepositoryModule::class,
        ExternalDataProviderModule::class,
        ConfigProviderModule::class,
        ModuleStateManagerModule::class,
        GetCardDetailLinkServiceImplModule::class
    ]
)
interface NGMMessagingComponent {
    fun inject(action: GetCardDetailListAction)
    fun inject(action: SyncGetCardDetailListAction)
}
