/*
 * Declares a Dagger module that wires the SDK's dependency graph. Most providers take a concrete
 * class that Dagger builds and hand it back as the interface or base type that other code injects,
 * so changing an implementation means changing one parameter type here. A few providers make
 * values themselves: a capability manager, an API availability instance, a fixed log tag, and
 * strings or resource ids taken from the app's resources. Singleton-scoped providers run at most
 * once per component, unscoped ones on every injection, and the included modules add their
 * bindings to the same graph.
 */
package com.minonia.verizon.lockedfolder.di

import android.content.Context

import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.common.GoogleApiAvailability
import com.bridato.syncdrive.android.model.configuration.SncConfigConfiguration
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.PlaylistDefinitionManager
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.PlaylistManager
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.impl.PlaylistDefinitionManagerImpl
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.impl.PlaylistManagerImpl
import com.bridato.syncdrive.android.model.datalayer.snc.CloudAppFeatureFlag
import com.bridato.syncdrive.android.model.datalayer.snc.FeatureFlag
import com.bridato.syncdrive.android.model.datalayer.store.preferences.CloudAppPreferencesEndPoint
import com.bridato.syncdrive.android.model.datalayer.store.preferences.CloudAppPreferencesEndPointImpl
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl
import com.bridato.syncdrive.android.model.mappers.CloudAppQueryMapper
import com.bridato.syncdrive.android.model.mappers.CloudAppQueryMapperImpl
import com.bridato.syncdrive.android.model.workers.CloudAppFileControllerImpl
import com.bridato.syncdrive.android.model.workers.CloudAppFileDownloadController
import com.bridato.syncdrive.android.model.workers.CloudAppFileDownloadControllerImpl
import com.bridato.syncdrive.android.model.workers.FileController
import com.bridato.syncdrive.android.model.workers.FileDownloadController
import com.bridato.syncdrive.android.model.workers.FileDownloadControllerImpl
import com.minonia.android.analytics.api.AnalyticsConfigurations
import com.minonia.android.analytics.api.AnalyticsPushNotifier
import com.minonia.android.analytics.api.AnalyticsService
import com.minonia.android.analytics.service.localytics.LocalyticsLibraryModule
import com.minonia.android.analytics.service.localytics.LocalyticsService
import com.minonia.android.features.capsyl.capability.CapabilityInitializer
import com.minonia.android.nab.torsavio.NabSdkConfigurable
import com.minonia.android.network.core.NetworkSession
import com.minonia.android.util.Log
import com.minonia.authentication.api.AuthWebConfiguration
import com.minonia.mobilecomponents.android.authentication.application.ApplicationAuthenticationDelegate
import com.minonia.mobilecomponents.android.common.service.CapabilityManager
import com.minonia.mobilecomponents.android.common.ux.capabilities.GlobalNavigationCapability
import com.minonia.mobilecomponents.android.common.ux.viewmodel.ViewModelFactory
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessModule
import com.minonia.mobilecomponents.android.privatefolder.ux.integration.SortHelper
import com.minonia.mobilecomponents.android.securefolder.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.MusicPlayerProvider
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderCommonModule
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.libraryimports.LockedFolderLibraryImportProvider
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.config.VzOttRegistrationConfig
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.sync.VaultSyncTrigger
import com.minonia.verizon.lockedfolder.analytics.AnalyticsPushNotifierImpl
import com.minonia.verizon.lockedfolder.analytics.LocalyticsConfigurations
import com.minonia.verizon.lockedfolder.auth.AuthListener
import com.minonia.verizon.lockedfolder.auth.VZAuthenticationConfigurationImpl
import com.minonia.verizon.lockedfolder.auth.VzPrivateFolderAuthenticationService
import com.minonia.verizon.lockedfolder.auth.VzPrivateFolderService
import com.minonia.verizon.lockedfolder.auth.config.AuthWebConfigurationImpl
import com.minonia.verizon.lockedfolder.capability.SolutionSdkCapabilityInitializer
import com.minonia.verizon.lockedfolder.importlibrary.NopLibraryImportProvider
import com.minonia.verizon.lockedfolder.integration.SortHelperImpl
import com.minonia.verizon.lockedfolder.nab.NabSdkConfiguration
import com.minonia.verizon.lockedfolder.network.SolutionSdkNetworkSession
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule
import com.minonia.verizon.lockedfolder.ott.VzOttRegistrationConfigImpl
import com.minonia.verizon.lockedfolder.snc.LockedFolderFeatureFlag
import com.minonia.verizon.lockedfolder.snc.VzSncConfigConfigurable
import com.minonia.verizon.lockedfolder.snc.VzSncConfigConfigurationImpl
import com.minonia.verizon.lockedfolder.snc.VzSncConfigManager
import com.minonia.verizon.lockedfolder.sync.NopVaultSyncTrigger
import com.minonia.verizon.lockedfolder.view.musicplayer.MusicPlayerProviderImpl
import com.minonia.verizon.lockedfolder.view.navigation.GlobalNavigationCapabilityImpl
import com.minonia.vzauthentication.VZAuthenticationConfiguration
import com.minonia.vzauthentication.dependencies.JsonStore
import com.minonia.vzauthentication.dependencies.JsonStoreImpl
import com.minonia.vzauthentication.di.VZAuthenticationModule

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

/**
 * All bindings from these modules join this one in a single graph, so each type must be bound only
 * once across them; a second binding of the same type and qualifier fails the Dagger build.
 */
@Module(
    includes = [
        ModelNopModule::class,
        VzPrivateFolderUxProviderModule::class,
        VzPrivateFolderUxProviderCommonModule::class,
        PrivateFolderHeadlessModule::class,
        PrivateFolderHeadlessCommonModule::class,
        VZAuthenticationModule::class,
        LocalyticsLibraryModule::class
    ]
)
/**
 * Holds no state and has a no-argument constructor, so Dagger can create the module instance
 * itself.
 */
class SolutionSdkProviderModule {
    /**
     * Exposes the configurations object under the generic analytics interface; consumers never see
     * the concrete type.
     */
    @Provides
    @Singleton
    fun provideAnalyticsConfiguration(localyticsConfigurations: LocalyticsConfigurations): AnalyticsConfigurations = localyticsConfigurations

    /**
     * The qualifier is part of the binding key, so a plain AnalyticsService injection does not
     * resolve here; injection sites must carry the same name.
     */
    @Provides
    @Named(value = "analytics-service")
    @Singleton
    @JvmName("provideAnalyticsProvider\$lockedfolder_sdk_release")
    internal fun provideAnalyticsProvider(analyticsService: LocalyticsService): AnalyticsService = analyticsService

    @Provides
    @Singleton
    @JvmName("provideAnalyticsPushNotifier\$lockedfolder_sdk_release")
    internal fun provideAnalyticsPushNotifier(analyticsPushListenerImpl: AnalyticsPushNotifierImpl): AnalyticsPushNotifier =
        analyticsPushListenerImpl

    /**
     * The authentication service is handed out as the application's authentication delegate.
     */
    @Provides
    @Singleton
    fun provideApplicationAuthenticationDelegate(
        vzPrivateFolderAuthenticationService: VzPrivateFolderAuthenticationService
    ): ApplicationAuthenticationDelegate = vzPrivateFolderAuthenticationService

    /**
     * Any code asking for AuthListener receives the folder service instance from the graph.
     */
    @Provides
    @Singleton
    fun provideAuthListener(vzPrivateFolderService: VzPrivateFolderService): AuthListener = vzPrivateFolderService

    /**
     * The only provider here that calls a constructor directly; its log comes from the graph and
     * the result is kept for the component's lifetime.
     */
    @Provides
    @Singleton
    fun provideCapabilityManager(log: Log): CapabilityManager = CapabilityManager(log)

    /**
     * One feature flag class backs both CloudAppFeatureFlag and FeatureFlag (see
     * provideFeatureFlag), but each scoped binding caches its own result; both get the same object
     * only if LockedFolderFeatureFlag is itself scoped.
     */
    @Provides
    @Singleton
    @JvmName("provideCloudAppFeatureFlag\$lockedfolder_sdk_release")
    internal fun provideCloudAppFeatureFlag(featureFlag: LockedFolderFeatureFlag): CloudAppFeatureFlag = featureFlag

    /**
     * Unscoped, so every injection asks the graph for a fresh CloudAppFileDownloadControllerImpl
     * unless that class carries its own scope.
     */
    @Provides
    fun provideCloudAppFileDownloadController(
        cloudAppFileDownloadController: CloudAppFileDownloadControllerImpl
    ): CloudAppFileDownloadController = cloudAppFileDownloadController

    /**
     * CloudAppPreferencesEndPointImpl also backs PreferencesEndPoint and PreferencesEndPointImpl
     * below.
     */
    @Provides
    @Singleton
    fun provideCloudAppPreferencesEndPoint(
        cloudAppPreferencesEndPoint: CloudAppPreferencesEndPointImpl
    ): CloudAppPreferencesEndPoint = cloudAppPreferencesEndPoint

    /**
     * Binds the query mapper interface to its implementation, created once per component.
     */
    @Provides
    @Singleton
    fun provideCloudAppQueryMapper(
        cloudAppQueryMapper: CloudAppQueryMapperImpl
    ): CloudAppQueryMapper = cloudAppQueryMapper

    /**
     * Second binding for the same flag class; see provideCloudAppFeatureFlag on instance sharing.
     */
    @Provides
    @Singleton
    @JvmName("provideFeatureFlag\$lockedfolder_sdk_release")
    internal fun provideFeatureFlag(featureFlag: LockedFolderFeatureFlag): FeatureFlag = featureFlag

    /**
     * File operations go through the cloud-app controller implementation.
     */
    @Provides
    @Singleton
    fun provideFileController(fileController: CloudAppFileControllerImpl): FileController = fileController

    /**
     * Unscoped like provideCloudAppFileDownloadController. For example, one screen injecting
     * FileDownloadController and another injecting CloudAppFileDownloadController get two separate
     * controllers unless the implementation class is scoped.
     */
    @Provides
    fun provideFileDownloadController(
        cloudAppFileDownloadController: CloudAppFileDownloadControllerImpl
    ): FileDownloadController = cloudAppFileDownloadController

    /**
     * Binds the implementation type itself, so code that needs the concrete controller's members
     * can inject it by that class.
     */
    @Provides
    fun provideFileDownloadControllerImpl(
        cloudAppFileDownloadController: CloudAppFileDownloadControllerImpl
    ): FileDownloadControllerImpl = cloudAppFileDownloadController

    /**
     * Navigation capability resolved once per component.
     */
    @Provides
    @Singleton
    fun provideGlobalNavigationCapability(
        globalNavigationCapability: GlobalNavigationCapabilityImpl
    ): GlobalNavigationCapability = globalNavigationCapability

    /**
     * getInstance returns the Play services availability helper; caching it here lets callers
     * receive it by injection instead of calling the static accessor.
     */
    @Provides
    @Singleton
    @JvmName("provideGoogleApiAvailability\$lockedfolder_sdk_release")
    internal fun provideGoogleApiAvailability(): GoogleApiAvailability =
        GoogleApiAvailability.getInstance()

    /**
     * Library import requests go to NopLibraryImportProvider.
     */
    @Provides
    @Singleton
    fun provideImportLibraryProvider(nopLibraryImportProvider: NopLibraryImportProvider): LockedFolderLibraryImportProvider = nopLibraryImportProvider

    /**
     * The authentication module's JsonStore dependency is satisfied here with JsonStoreImpl.
     */
    @Provides
    @Singleton
    fun provideJsonStore(jsonStore: JsonStoreImpl): JsonStore = jsonStore

    /**
     * Unscoped, so the resource is read again on every injection and reflects the resources
     * current at that moment; the Context must be bound elsewhere in the graph.
     */
    @Provides
    @Named(value = "localized-language-region")
    fun provideLanguageRegion(context: Context): String = context.getString(R.string.current_locale_region)

    /**
     * Music playback provider, created once.
     */
    @Provides
    @Singleton
    fun provideMusicPlayerSwitcher(musicPlayerProviderImpl: MusicPlayerProviderImpl): MusicPlayerProvider =
        musicPlayerProviderImpl

    /**
     * Supplies the configuration object the imported NabSdkConfigurable type expects.
     */
    @Provides
    @Singleton
    fun provideNabSdkConfigurable(nabSdkConfiguration: NabSdkConfiguration): NabSdkConfigurable = nabSdkConfiguration

    /**
     * Network calls made through NetworkSession use the SDK's own session class.
     */
    @Provides
    @Singleton
    @JvmName("provideNetworkSession\$lockedfolder_sdk_release")
    internal fun provideNetworkSession(solutionSdkNetworkSession: SolutionSdkNetworkSession): NetworkSession = solutionSdkNetworkSession

    /**
     * Playlist definition and playlist managers are each bound to their implementation and cached
     * per component.
     */
    @Provides
    @Singleton
    fun providePlaylistDefinitionManager(
        playlistDefinitionManager: PlaylistDefinitionManagerImpl
    ): PlaylistDefinitionManager = playlistDefinitionManager

    @Provides
    @Singleton
    fun providePlaylistManager(playlistManager: PlaylistManagerImpl): PlaylistManager = playlistManager

    /**
     * Three singleton bindings wrap the same implementation class, and each caches its own result.
     * They share one instance only if CloudAppPreferencesEndPointImpl is scoped; otherwise up to
     * three separate endpoints can exist.
     */
    @Provides
    @Singleton
    fun providePreferencesEndPoint(cloudAppPreferencesEndPoint: CloudAppPreferencesEndPointImpl): PreferencesEndPoint = cloudAppPreferencesEndPoint

    /**
     * Lets code that requires the PreferencesEndPointImpl base class receive the cloud-app
     * subclass.
     */
    @Provides
    @Singleton
    fun providePreferencesEndPointImpl(cloudAppPreferencesEndPoint: CloudAppPreferencesEndPointImpl): PreferencesEndPointImpl = cloudAppPreferencesEndPoint

    /**
     * Constant tag for service logging; the qualifier keeps it apart from the other String
     * bindings.
     */
    @Provides
    @Named(value = "log_service_tag")
    @JvmName("provideServiceLogTag\$lockedfolder_sdk_release")
    internal fun provideServiceLogTag(): String = "VZ PRIVATE FOLDER SOLUTION SDK"

    /**
     * SncConfigConfiguration consumers receive VzSncConfigConfigurationImpl.
     */
    @Provides
    @Singleton
    fun provideSncConfigConfiguration(sncConfigConfiguration: VzSncConfigConfigurationImpl): SncConfigConfiguration = sncConfigConfiguration

    /**
     * The capability initializer is created once, so any setup it does happens once per component.
     */
    @Provides
    @Singleton
    fun provideSolutionSdkCapabilityInitializer(
        solutionSdkCapabilityInitializer: SolutionSdkCapabilityInitializer
    ): CapabilityInitializer = solutionSdkCapabilityInitializer

    /**
     * Sorting is delegated to SortHelperImpl.
     */
    @Provides
    @Singleton
    @JvmName("provideSortHelper\$lockedfolder_sdk_release")
    internal fun provideSortHelper(sortHelper: SortHelperImpl): SortHelper = sortHelper

    /**
     * Returns a resource id, not text; callers must resolve it with a Context, so the label
     * follows the locale in effect when it is resolved.
     */
    @Provides
    @Singleton
    @Named(value = "stringCancelId")
    fun provideStringCancelId(): Int = R.string.private_folder_error_dialog_cancel

    /**
     * Unlike the information and warning titles, this one is unscoped, so each injection reads the
     * string again from resources.
     */
    @Provides
    @Named(value = "error_dialog_title")
    fun provideStringErrorDialogTitleId(context: Context): String = context.getString(R.string.private_folder_error_dialog_error_title)

    /**
     * Scoped, so the title text is read once and a later change of locale does not show here until
     * the component is rebuilt.
     */
    @Provides
    @Singleton
    @Named(value = "information_dialog_title")
    fun provideStringInformationDialogTitleId(context: Context): String = context.getString(R.string.private_folder_error_dialog_information_title)

    /**
     * Resource id like stringCancelId; the scope only caches the integer.
     */
    @Provides
    @Singleton
    @Named(value = "stringOkId")
    fun provideStringOkId(): Int = R.string.ok

    /**
     * Read once and cached for the component, the same as the information title.
     */
    @Provides
    @Singleton
    @Named(value = "warning_dialog_title")
    fun provideStringWarningDialogTitleId(context: Context): String = context.getString(R.string.private_folder_error_dialog_warning)

    /**
     * Supplies the authentication module's VZAuthenticationConfiguration dependency.
     */
    @Provides
    @Singleton
    fun provideVZAuthenticationConfiguration(
        vzAuthenticationConfigurationImpl: VZAuthenticationConfigurationImpl
    ): VZAuthenticationConfiguration = vzAuthenticationConfigurationImpl

    /**
     * Vault sync requests go to NopVaultSyncTrigger.
     */
    @Provides
    @Singleton
    @JvmName("provideVaultSyncTrigger\$lockedfolder_sdk_release")
    internal fun provideVaultSyncTrigger(nopVaultSyncTrigger: NopVaultSyncTrigger): VaultSyncTrigger = nopVaultSyncTrigger

    /**
     * Unscoped and qualified: each request returns whatever the graph provides for
     * ViewModelFactory, and injection sites need the same name to reach it.
     */
    @Provides
    @Named(value = "view_model_factory")
    @JvmName("provideViewModelFactory\$lockedfolder_sdk_release")
    internal fun provideViewModelFactory(viewModelFactory: ViewModelFactory): ViewModelProvider.Factory = viewModelFactory

    /**
     * One-time registration settings come from VzOttRegistrationConfigImpl.
     */
    @Provides
    @Singleton
    fun provideVzOttRegistrationConfig(
        vzOttRegistrationConfigImpl: VzOttRegistrationConfigImpl
    ): VzOttRegistrationConfig = vzOttRegistrationConfigImpl

    /**
     * The config manager, not VzSncConfigConfigurationImpl, backs the configurable interface, so
     * the two SNC bindings can point to different objects.
     */
    @Provides
    @Singleton
    fun provideVzSncConfigConfiguration(
        vzSncConfigManager: VzSncConfigManager
    ): VzSncConfigConfigurable = vzSncConfigManager

    /**
     * Unscoped, so each injection of AuthWebConfiguration asks the graph for
     * AuthWebConfigurationImpl again.
     */
    @Provides
    fun providesAuthWebConfiguration(authWebConfigurationImpl: AuthWebConfigurationImpl): AuthWebConfiguration = authWebConfigurationImpl
}
