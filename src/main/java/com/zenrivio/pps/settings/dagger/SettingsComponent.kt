/*
 * Dagger subcomponent that members-injects seven settings actions, building its graph from the
 * manager, provider and Retrofit modules under SettingsScope. Any binding these modules lack is
 * resolved from the parent component.
 */
package com.zenrivio.pps.settings.dagger

import com.zenrivio.pps.settings.actions.ApplySettingsAccountAction
import com.zenrivio.pps.settings.actions.RemoveSettingAction
import com.zenrivio.pps.settings.actions.SBDeviceSettingsAction
import com.zenrivio.pps.settings.actions.SaveSettingsAccountAction
import com.zenrivio.pps.settings.actions.SaveSettingsDeviceAction
import com.zenrivio.pps.settings.actions.SyncSettingsAction
import com.zenrivio.pps.settings.actions.VZApplyMemberSettingAction
import com.zenrivio.pps.settings.providers.dagger.ProviderModule

import dagger.Subcomponent

@SettingsScope
@Subcomponent(modules = [SettingsManagerModule::class, ProviderModule::class, SettingRetrofitModule::class])
interface SettingsComponent {
    fun inject(action: SaveSettingsDeviceAction)
    fun inject(action: SaveSettingsAccountAction)
    fun inject(action: SyncSettingsAction)
    fun inject(action: SBDeviceSettingsAction)
    fun inject(action: ApplySettingsAccountAction)
    fun inject(action: VZApplyMemberSettingAction)
    fun inject(action: RemoveSettingAction)
}
