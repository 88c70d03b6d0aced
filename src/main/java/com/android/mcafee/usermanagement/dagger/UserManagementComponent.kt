/*
 * Dagger subcomponent in UserManagementScope that combines the external data, config provider, key
 * card and key card Einstein modules, and fills the @Inject fields of the two key card actions,
 * each of which calls its matching inject overload from run.
 */
package com.android.mcafee.usermanagement.dagger

import com.android.mcafee.usermanagement.keycard.action.KeyCardGetDownloadDetailsAction
import com.android.mcafee.usermanagement.keycard.action.KeyCardSendEmailAction
import com.android.mcafee.usermanagement.keycard.cloudservice.dagger.KeyCardEinsteinModule
import com.android.mcafee.usermanagement.keycard.cloudservice.dagger.KeyCardModule
import com.android.mcafee.usermanagement.providers.dagger.ConfigProviderModule
import com.android.mcafee.usermanagement.providers.dagger.ExternalDataProviderModule
import dagger.Subcomponent

@UserManagementScope
@Subcomponent(
    modules = [
        ExternalDataProviderModule::class,
        ConfigProviderModule::class,
        KeyCardModule::class,
        KeyCardEinsteinModule::class])
interface UserManagementComponent {
    fun inject(action: KeyCardSendEmailAction)
    fun inject(action: KeyCardGetDownloadDetailsAction)
}
