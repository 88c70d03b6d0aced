/*
 * Wires the private folder UX layer into Dagger by binding concrete classes to the interface types
 * and keys their consumers inject. Each @Provides method receives an injectable implementation and
 * returns it typed as an interface, so Dagger builds the class and callers depend only on the
 * abstraction. The bindings from PrivateFolderHeadlessModule come in through the include. Six view
 * models are contributed through @IntoMap into a multibound map of ViewModel keyed by
 * ViewModelKey.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.di

import androidx.lifecycle.ViewModel
import com.minonia.android.features.capsyl.capability.CapabilityInitializer
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigableCapability
import com.minonia.mobilecomponents.android.common.ux.viewmodel.ViewModelKey
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessModule
import com.minonia.mobilecomponents.android.privatefolder.ux.PrivateFolderCapability
import com.minonia.mobilecomponents.android.privatefolder.ux.capability.PrivateFolderCapabilityInitializer
import com.minonia.mobilecomponents.android.privatefolder.ux.capability.PrivateFolderViewCapability
import com.minonia.mobilecomponents.android.privatefolder.ux.content.PrivateFolderAllContentCapability
import com.minonia.mobilecomponents.android.privatefolder.ux.content.emptystate.viewmodel.PrivateFolderEmptyStateViewModel
import com.minonia.mobilecomponents.android.privatefolder.ux.content.viewmodel.PrivateFolderAllContentViewModel
import com.minonia.mobilecomponents.android.privatefolder.ux.home.viewmodel.PrivateFolderViewModel
import com.minonia.mobilecomponents.android.privatefolder.ux.integration.PrivateFolderIntegrationConfig
import com.minonia.mobilecomponents.android.privatefolder.ux.integration.PrivateFolderIntegrationConfigImpl
import com.minonia.mobilecomponents.android.privatefolder.ux.manualupload.capability.ManualUploadCapability
import com.minonia.mobilecomponents.android.privatefolder.ux.rename.state.RenameItemState
import com.minonia.mobilecomponents.android.privatefolder.ux.rename.viewmodel.RenameItemViewModel
import com.minonia.mobilecomponents.android.privatefolder.ux.settings.PrivateFolderSettingsCapability
import com.minonia.mobilecomponents.android.privatefolder.ux.settings.viewmodel.PrivateFolderSettingsViewModel
import com.minonia.mobilecomponents.android.privatefolder.ux.uploadprogress.state.UploadProgressState
import com.minonia.mobilecomponents.android.privatefolder.ux.uploadprogress.viewmodel.UploadProgressViewModel
import com.minonia.mobilecomponents.android.privatefolder.ux.welcome.viewmodel.PrivateFolderWelcomeViewModel
import com.minonia.mobilecomponents.smartscan.api.SmartScanApi
import com.minonia.mobilecomponents.smartscan.sdk.SmartScanSdkManager
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import javax.inject.Named
import javax.inject.Singleton

@Module(
    includes = [
        PrivateFolderHeadlessModule::class
    ]
)
public class PrivateFolderUxProviderModule {

    @Provides
    @Singleton
    public fun bindUploadProgressState(uploadProgressViewModel: UploadProgressViewModel):
            UploadProgressState = uploadProgressViewModel

    /**
     * Scoped like the binding above: every RenameItemState consumer shares one
     * RenameItemViewModel. The same class is also contributed to the view model map near the end
     * of this module, and that entry carries no scope of its own.
     */
    @Provides
    @Singleton
    public fun provideRenameItemState(renameItemViewModel: RenameItemViewModel):
            RenameItemState = renameItemViewModel

    /**
     * This is a plain binding rather than a set or map contribution, so the graph can hold only
     * one unqualified CapabilityInitializer; a second module binding that type would fail as a
     * duplicate binding.
     */
    @Provides
    @Singleton
    public fun providePrivateFolderCapabilityInitializer(
        privateFolderCapabilityInitializer: PrivateFolderCapabilityInitializer
    ): CapabilityInitializer = privateFolderCapabilityInitializer

    /**
     * Consumers of PrivateFolderIntegrationConfig share one PrivateFolderIntegrationConfigImpl for
     * the life of the component.
     */
    @Provides
    @Singleton
    public fun providePrivateFolderIntegrationConfig(privateFolderIntegrationConfig: PrivateFolderIntegrationConfigImpl):
            PrivateFolderIntegrationConfig = privateFolderIntegrationConfig

    /**
     * Code that depends on SmartScanApi reaches the singleton-scoped SmartScanSdkManager instance
     * bound here.
     */
    @Provides
    @Singleton
    public fun provideSmartScanApi(smartScanSdkManager: SmartScanSdkManager): SmartScanApi =
        smartScanSdkManager

    /**
     * No scope annotation, so this method runs again for each injection and hands over whatever
     * instance ManualUploadCapability's own binding yields.
     */
    @Provides
    public fun provideManualUploadCapability(manualUploadCapability: ManualUploadCapability): PrivateFolderViewCapability = manualUploadCapability

    @Provides
    public fun providePrivateFolderAllContentCapability(privateFolderAllContentCapability: PrivateFolderAllContentCapability): PrivateFolderViewCapability = privateFolderAllContentCapability

    /**
     * Unqualified NavigableCapability resolves to the settings capability. The private folder
     * capability is reachable only through the qualifier on the next binding.
     */
    @Provides
    public fun providePrivateFolderSettingsCapability(privateFolderSettingsCapability: PrivateFolderSettingsCapability): NavigableCapability = privateFolderSettingsCapability

    @Provides
    @Named("private-folder-capability")
    public fun providePrivateFolderCapability(privateFolderCapability: PrivateFolderCapability): NavigableCapability = privateFolderCapability

    // region View Models
    @ViewModelKey(PrivateFolderWelcomeViewModel::class)
    @Provides
    @IntoMap
    public fun bindPrivateFolderWelcomeScreenViewModel(privateFolderWelcomeViewModel: PrivateFolderWelcomeViewModel): ViewModel =
        privateFolderWelcomeViewModel

    /**
     * Each entry in this region adds one key-value pair to the ViewModel map, with the
     * ViewModelKey class as the key. Two entries using the same key class would fail the build as
     * a duplicate map key.
     */
    @ViewModelKey(PrivateFolderViewModel::class)
    @Provides
    @IntoMap
    public fun bindPrivateFolderHomeScreenViewModel(privateFolderViewModel: PrivateFolderViewModel): ViewModel =
        privateFolderViewModel

    @ViewModelKey(PrivateFolderSettingsViewModel::class)
    @Provides
    @IntoMap
    public fun bindPrivateFolderSettingsViewModel(privateFolderSettingsViewModel: PrivateFolderSettingsViewModel): ViewModel =
        privateFolderSettingsViewModel

    @ViewModelKey(PrivateFolderEmptyStateViewModel::class)
    @Provides
    @IntoMap
    public fun bindPrivateFolderEmptyContentStateViewModel(privateFolderEmptyStateViewModel: PrivateFolderEmptyStateViewModel): ViewModel =
        privateFolderEmptyStateViewModel

    @ViewModelKey(PrivateFolderAllContentViewModel::class)
    @Provides
    @IntoMap
    public fun bindPrivateFolderAllContentViewModel(privateFolderAllContentViewModel: PrivateFolderAllContentViewModel): ViewModel =
        privateFolderAllContentViewModel

    @ViewModelKey(RenameItemViewModel::class)
    @Provides
    @IntoMap
    public fun bindRenameItemViewModel(renameItemViewModel: RenameItemViewModel): ViewModel =
        renameItemViewModel

    //endregion
}
