/*
 * Dagger module that feeds the lockedfolder SDK's object graph with fixed configuration values and
 * binds shared model and feature interfaces to concrete classes, mostly the Nop-prefixed classes
 * of this package. Each provider does one of three things: returns a literal, builds a small
 * object from injected dependencies, or returns an injected implementation typed as its interface,
 * so consumers depend only on the interface. Providers marked @Singleton run at most once per
 * component, and unscoped ones run on every request. @Named qualifiers keep same-typed bindings
 * apart, such as the several String and Boolean values and the two ErrorListener bindings, so
 * every injection site must use the exact same name string.
 */
package com.minonia.verizon.lockedfolder.nop.di

import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import com.bridato.syncdrive.android.model.analytics.NopCampaignObserver
import com.bridato.syncdrive.android.model.application.ErrorListener
import com.bridato.syncdrive.android.model.application.LcidChangeListener
import com.bridato.syncdrive.android.model.application.NopErrorListener
import com.bridato.syncdrive.android.model.auth.AuthenticationCallback
import com.bridato.syncdrive.android.model.auth.NopSncConfigFetcher
import com.bridato.syncdrive.android.model.auth.SncConfigFetcher
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.storage.SdCardListener
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount
import com.bridato.syncdrive.android.model.gui.description.dto.SncConfigThumbnailRecipe
import com.bridato.syncdrive.android.model.gui.nativeintegration.IntentActivityManager
import com.bridato.syncdrive.android.model.mappers.QueryMapper
import com.bridato.syncdrive.android.model.mappers.QueryMapperImpl
import com.bridato.syncdrive.android.model.nab.AuthFallback
import com.bridato.syncdrive.android.model.nab.AuthFallbackImpl
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager
import com.bridato.syncdrive.android.model.permission.PermissionRequestFactory
import com.bridato.syncdrive.android.model.salt.config.BasicSaltModuleWrapper
import com.bridato.syncdrive.android.model.util.sync.SyncUtilsListener
import com.minonia.android.analytics.SipAnalytics
import com.minonia.android.analytics.api.CampaignObserver
import com.minonia.android.appconfigs.api.AppConfigHandler
import com.minonia.android.authentication.AppTokenStore
import com.minonia.android.authentication.CloudAppTokenStore
import com.minonia.android.authentication.atp.AtpCondition
import com.minonia.android.authentication.atp.NopAtpCondition
import com.minonia.android.authentication.ssoauth.LogoutCallback
import com.minonia.android.features.appfeedback.AppFeedbackManager
import com.minonia.android.features.logout.LogOutClearable
import com.minonia.android.features.logout.LogOutHelper
import com.minonia.android.features.notifier.NotifierHandlerActions
import com.minonia.android.features.restore.MessagingComponentHelper
import com.minonia.android.features.restore.RestoreForeGroundService
import com.minonia.android.notification.MediaNotificationListener
import com.minonia.android.notification.SyncNotificationListener
import com.minonia.android.settings.SettingsDatabaseListener
import com.minonia.android.settings.provider.dataclasses.DataClassStats
import com.minonia.mobilecomponents.android.backup.MessageBackupObserving
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase
import com.minonia.mobilecomponents.android.common.backup.BackUpObserving
import com.minonia.mobilecomponents.android.dvtransfer.download.helper.DownloadHelper
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.UploadListener
import com.minonia.mobilecomponents.android.restore.RestoreTask
import com.minonia.mockable.android.support.v4.app.ActivityCompat
import com.minonia.nab.sync.NabSyncManager
import com.minonia.salt.LinkBuilder
import com.minonia.salt.configuration.modules.BasicSaltConfiguration
import com.minonia.salt.util.Log
import com.minonia.verizon.lockedfolder.nop.NopAccountPropertiesManager
import com.minonia.verizon.lockedfolder.nop.NopAppConfigHandler
import com.minonia.verizon.lockedfolder.nop.NopAppFeedbackManager
import com.minonia.verizon.lockedfolder.nop.NopAuthenticationCallback
import com.minonia.verizon.lockedfolder.nop.NopCloudSipAnalytics
import com.minonia.verizon.lockedfolder.nop.NopDataClassStats
import com.minonia.verizon.lockedfolder.nop.NopDownloadHelper
import com.minonia.verizon.lockedfolder.nop.NopIntentActivityManager
import com.minonia.verizon.lockedfolder.nop.NopLcidChangeListener
import com.minonia.verizon.lockedfolder.nop.NopLogOutCallSSO
import com.minonia.verizon.lockedfolder.nop.NopLogOutClearable
import com.minonia.verizon.lockedfolder.nop.NopLogOutHelper
import com.minonia.verizon.lockedfolder.nop.NopMediaNotificationListener
import com.minonia.verizon.lockedfolder.nop.NopMessagingComponentHelper
import com.minonia.verizon.lockedfolder.nop.NopNabSyncManager
import com.minonia.verizon.lockedfolder.nop.NopNabSyncServiceHandlerFactory
import com.minonia.verizon.lockedfolder.nop.NopNotifierHandlerActions
import com.minonia.verizon.lockedfolder.nop.NopOnDataBaseUpgrade
import com.minonia.verizon.lockedfolder.nop.NopRestoreTaskListener
import com.minonia.verizon.lockedfolder.nop.NopSdCardListener
import com.minonia.verizon.lockedfolder.nop.NopSettingsDatabaseListener
import com.minonia.verizon.lockedfolder.nop.NopSyncNotificationListener
import com.minonia.verizon.lockedfolder.nop.NopUploadListener
import com.minonia.verizon.lockedfolder.nop.NopUserAccountImpl
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Named
import javax.inject.Singleton

@Module
class ModelNopModule {

    // ===== Model required data ===== //

    @Provides
    @Named("local_assets_date_text")
    @Singleton
    @JvmName("provideLocalAssetsDate\$lockedfolder_sdk_release")
    internal fun provideLocalAssetsDate(resources: Resources): String = "unknown"

    /**
     * Like the provider above, this takes Resources without reading it and returns the literal
     * "unknown"; the unused parameter still makes the graph require a Resources binding to
     * compile.
     */
    @Provides
    @Named("unknown_timeline_date")
    @Singleton
    @JvmName("provideUnknownTimelineDate\$lockedfolder_sdk_release")
    internal fun provideUnknownTimelineDate(resources: Resources): String = "unknown"

    /**
     * The literal "SyncDrive" here is written separately from the devicedisplayname entry below,
     * so changing one leaves the other as it was.
     */
    @Provides
    @Named("repository_name_for_restore")
    @Singleton
    @JvmName("provideRepositoryNameForRestore\$lockedfolder_sdk_release")
    internal fun provideRepositoryNameForRestore(): String = "SyncDrive"

    @Provides
    @Named("repository-client-attributes")
    @Singleton
    fun repositoryClientAttributes(): Map<String, String> {
        // HashMap keeps no key order, so consumers must not rely on the two entries coming back in
        // the order they were put.
        val metaData = HashMap<String, String>()
        metaData["devicedisplayname"] = "SyncDrive"
        metaData["devicetype"] = "SYNC"
        return metaData
    }


    // ===== End Model required data ===== //

    // ===== misc nop ===== //

    @Provides
    @Singleton
    @JvmName("provideUserAccount\$lockedfolder_sdk_release")
    internal fun provideUserAccount(userAccount: NopUserAccountImpl): UserAccount = userAccount

    /**
     * This unqualified ErrorListener binding is distinct from the "backup-error-listener" one
     * below, even though both are built from the same class.
     */
    @Provides
    @Singleton
    @JvmName("provideErrorListener\$lockedfolder_sdk_release")
    internal fun provideErrorListener(errorListener: NopErrorListener): ErrorListener = errorListener

    /**
     * Unscoped, so this runs on every injection of the qualified listener; whether callers share
     * one instance depends on how NopErrorListener itself is scoped, not on this method.
     */
    @Provides
    @Named("backup-error-listener")
    @JvmName("provideBackUpErrorListener\$lockedfolder_sdk_release")
    internal fun provideBackUpErrorListener(backUpListener: NopErrorListener): ErrorListener = backUpListener

    /**
     * Exposes the injected NopNabSyncServiceHandlerFactory as the factory type, one per component.
     */
    @Provides
    @Singleton
    @JvmName("provideNabSyncServiceHandlerFactory\$lockedfolder_sdk_release")
    internal fun provideNabSyncServiceHandlerFactory(nopNabSyncServiceHandlerFactory: NopNabSyncServiceHandlerFactory):
            NabSyncServiceHandlerFactory = nopNabSyncServiceHandlerFactory

    /**
     * Builds the LinkBuilder from the Salt log and a wrapper around the configuration, passing
     * only the thumbnail recipe's name into the wrapper, not the recipe object.
     */
    @Provides
    @Singleton
    @JvmName("provideLinkBuilder\$lockedfolder_sdk_release")
    internal fun provideLinkBuilder(
            log: Log,
            configuration: BasicSaltConfiguration,
            sncConfigRecipe: SncConfigThumbnailRecipe
    ): LinkBuilder {
        return LinkBuilder(log, BasicSaltModuleWrapper(configuration, sncConfigRecipe.name))
    }

    /**
     * Deliberately provides null; Kotlin marks the return as nullable, so Dagger accepts it only
     * at injection sites that also declare SyncUtilsListener as nullable.
     */
    @Provides
    @Singleton
    fun provideSyncUtilsListener(): SyncUtilsListener? = null

    // ===== end misc nop ===== //

    // ===== start NotificationListener, no op implementation ===== //

    @Provides
    @Singleton
    @JvmName("provideSyncNotificationListener\$lockedfolder_sdk_release")
    internal fun provideSyncNotificationListener(backUpListener: NopSyncNotificationListener):
            SyncNotificationListener = backUpListener

    /**
     * Binds the media notification interface to the injected NopMediaNotificationListener, one per
     * component.
     */
    @Provides
    @Singleton
    @JvmName("provideMediaNotificationListener\$lockedfolder_sdk_release")
    internal fun provideMediaNotificationListener(mediaNotificationListener: NopMediaNotificationListener):
            MediaNotificationListener = mediaNotificationListener

    /**
     * Unlike its neighbours, this binds the concrete QueryMapperImpl from the model mappers
     * package, so query mapping goes through that class rather than a Nop one.
     */
    @Provides
    @Singleton
    fun provideQueryMapper(queryMapper: QueryMapperImpl): QueryMapper = queryMapper

    // ===== end NotificationListener ===== //

    @Provides
    @Named("message-backup-observing")
    fun provideMessageBackupObserving(messageBackUpObserving: MessageBackupObserving): BackUpObserving = messageBackUpObserving

    // ===== start DownloadListener, not implemented yet ===== //
    @Provides
    @Singleton
    @JvmName("provideDownloadHelper\$lockedfolder_sdk_release")
    internal fun provideDownloadHelper(downloadHelper: NopDownloadHelper): DownloadHelper = downloadHelper

    // end of DownloadListener

    @Provides
    @Named("cloud-thumbnail-default-recipe")
    fun provideDefaultThumbnailRecipe(): String = "j320"

    // start of UploadListener, not implemented yet //
    @Provides
    @Singleton
    @JvmName("provideUploadListener\$lockedfolder_sdk_release")
    internal fun provideUploadListener(uploadListener: NopUploadListener): UploadListener = uploadListener

    /**
     * RestoreTaskListener is the nested listener type of RestoreTask, and this binding supplies it
     * with the injected NopRestoreTaskListener.
     */
    @Provides
    @Singleton
    @JvmName("provideRestoreTaskListener\$lockedfolder_sdk_release")
    internal fun provideRestoreTaskListener(nopRestoreTaskListener: NopRestoreTaskListener): RestoreTask.RestoreTaskListener = nopRestoreTaskListener

    /**
     * Unscoped, so each request runs this method again; instance sharing then depends only on how
     * NopNotifierHandlerActions is provided.
     */
    @Provides
    fun provideNotifierHandlerActions(nopNotifierHandlerActions: NopNotifierHandlerActions): NotifierHandlerActions = nopNotifierHandlerActions

    // end of UploadListener

    @Provides
    @Singleton
    @JvmName("provideSdCardListener\$lockedfolder_sdk_release")
    internal fun provideSdCardListener(sdCardListener: NopSdCardListener): SdCardListener = sdCardListener

    /**
     * Consumers that ask for NabSyncManager receive NopNabSyncManager through this binding.
     */
    @Provides
    @Singleton
    @JvmName("provideNabSyncManager\$lockedfolder_sdk_release")
    internal fun provideNabSyncManager(nopNabSyncManager: NopNabSyncManager): NabSyncManager= nopNabSyncManager

    /**
     * Binds the settings DataClassStats type to NopDataClassStats for the whole component.
     */
    @Provides
    @Singleton
    @JvmName("provideDataClassStats\$lockedfolder_sdk_release")
    internal fun provideDataClassStats(dataClassStats: NopDataClassStats): DataClassStats = dataClassStats

    @Provides
    @Singleton
    @JvmName("provideLcidChangeListener\$lockedfolder_sdk_release")
    internal fun provideLcidChangeListener(lcidChangeListener: NopLcidChangeListener): LcidChangeListener= lcidChangeListener

    @Provides
    @Singleton
    @JvmName("provideAuthenticationCallback\$lockedfolder_sdk_release")
    internal fun provideAuthenticationCallback(authenticationCallback: NopAuthenticationCallback):
            AuthenticationCallback= authenticationCallback

    /**
     * AppConfigHandler comes from the appconfigs api package, and here it resolves to
     * NopAppConfigHandler.
     */
    @Provides
    @Singleton
    @JvmName("provideAppConfigHandler\$lockedfolder_sdk_release")
    internal fun provideAppConfigHandler(appConfigHandler: NopAppConfigHandler): AppConfigHandler =
            appConfigHandler

    @Provides
    @Singleton
    @JvmName("provideAccountPropertiesManager\$lockedfolder_sdk_release")
    internal fun provideAccountPropertiesManager(
            accountPropertiesManager: NopAccountPropertiesManager
    ): AccountPropertiesManager = accountPropertiesManager

    /**
     * Provides a Class object rather than an instance, so callers can name the service class when
     * starting it.
     */
    @Provides
    @Singleton
    fun provideRestoreForeGroundServiceClass(): Class<out RestoreForeGroundService> {
        // The Class<out ...> return type lets a subclass of RestoreForeGroundService be returned
        // here without changing consumers.
        return RestoreForeGroundService::class.java
    }


    @Provides
    @Singleton
    @JvmName("provideMessagingComponentHelper\$lockedfolder_sdk_release")
    internal fun provideMessagingComponentHelper(
            messagingComponentHelper: NopMessagingComponentHelper
    ): MessagingComponentHelper = messagingComponentHelper


    /**
     * Binds SettingsDatabaseListener to NopSettingsDatabaseListener, one per component.
     */
    @Provides
    @Singleton
    @JvmName("provideSettingsDatabaseListener\$lockedfolder_sdk_release")
    internal fun provideSettingsDatabaseListener(settingsDatabaseListener: NopSettingsDatabaseListener):
            SettingsDatabaseListener = settingsDatabaseListener

    /**
     * OnDataBaseUpgrade is nested in VaultDatabase, and whichever object this returns is the one
     * the graph hands out for that type.
     */
    @Provides
    @Singleton
    @JvmName("provideVaultDatabaseOnDataBaseUpgrade\$lockedfolder_sdk_release")
    internal fun provideVaultDatabaseOnDataBaseUpgrade(onDataBaseUpgrade: NopOnDataBaseUpgrade):
            VaultDatabase.OnDataBaseUpgrade = onDataBaseUpgrade

    @Provides
    @Singleton
    fun provideAppFeedbackManager(appFeedbackManager: NopAppFeedbackManager):
            AppFeedbackManager = appFeedbackManager

    /**
     * Binds the concrete AuthFallbackImpl from the model package, not a Nop class.
     */
    @Provides
    @Singleton
    @JvmName("provideAuthFallback\$lockedfolder_sdk_release")
    internal fun provideAuthFallback(authFallback: AuthFallbackImpl): AuthFallback= authFallback

    /**
     * LogOutHelper requests resolve to NopLogOutHelper, one per component.
     */
    @Provides
    @Singleton
    @JvmName("provideLogOutHelper\$lockedfolder_sdk_release")
    internal fun provideLogOutHelper(nopLogOutHelper: NopLogOutHelper):LogOutHelper = nopLogOutHelper

    @IntoSet
    @Provides
    fun provideNopForLogOutClearable(nopLogOutClearable: NopLogOutClearable): LogOutClearable = nopLogOutClearable

    @IntoSet
    @Provides
    fun provideLogOutClearableSet(): Set<LogOutClearable> {
        return emptySet()
    }

    /**
     * The SSO LogoutCallback is supplied by NopLogOutCallSSO here.
     */
    @Provides
    @Singleton
    @JvmName("provideLogOutCallback\$lockedfolder_sdk_release")
    internal fun provideLogOutCallback(nopLogOutCallSSO: NopLogOutCallSSO): LogoutCallback  = nopLogOutCallSSO

    /**
     * AppTokenStore resolves to the concrete CloudAppTokenStore, not a Nop class.
     */
    @Provides
    @Singleton
    fun provideAppTokenStore(cloudAppTokenStore: CloudAppTokenStore): AppTokenStore = cloudAppTokenStore

    /**
     * NopSncConfigFetcher is imported from the model auth package, not from this module's nop
     * package.
     */
    @Provides
    @Singleton
    fun provideSncConfigFetcher(nopSncConfigFetcher: NopSncConfigFetcher): SncConfigFetcher = nopSncConfigFetcher

    /**
     * Unscoped constant, so every injection of "developer-options-enabled" receives false.
     */
    @Provides
    @Named("developer-options-enabled")
    @JvmName("provideAttributeDevOptionsEnabled\$lockedfolder_sdk_release")
    internal fun provideAttributeDevOptionsEnabled(): Boolean {
        return false
    }

    /**
     * The "build-type" string is also the input of the "build-debuggable" provider below.
     */
    @Provides
    @Named("build-type")
    @JvmName("provideAttributeBuildType\$lockedfolder_sdk_release")
    internal fun provideAttributeBuildType(): String {
        return "release"
    }

    /**
     * Requests "build-type" but ignores it, so the result is false whatever that string holds, for
     * example even if it were "debug".
     */
    @Provides
    @Named("build-debuggable")
    @JvmName("provideAttributeDebuggable\$lockedfolder_sdk_release")
    internal fun provideAttributeDebuggable(@Named("build-type") buildType: String): Boolean {
        return false
    }


    /**
     * Constructs NopCampaignObserver directly instead of taking it as a parameter, so Dagger does
     * not inject anything into it.
     */
    @Provides
    @Singleton
    fun provideCampaignObserver(): CampaignObserver {
        return NopCampaignObserver()
    }

    private val PRIVATE_LOCAL_FILE_CACHE_DB_NAME = "private_local_file_cache.db"

    @Provides
    @Singleton
    @JvmName("provideIntentActivityManager\$lockedfolder_sdk_release")
    internal fun provideIntentActivityManager(intentActivityManager: NopIntentActivityManager):
            IntentActivityManager = intentActivityManager

    /**
     * Reads the AssetManager from the injected Context once per component, so the graph needs a
     * Context binding.
     */
    @Provides
    @Singleton
    fun provideAssetManager(context: Context): AssetManager = context.assets

    /**
     * AtpCondition resolves to NopAtpCondition, which is imported from the authentication atp
     * package.
     */
    @Provides
    @Singleton
    fun provideATPCondition(nopAtpCondition: NopAtpCondition): AtpCondition = nopAtpCondition

    /**
     * Reads isMarshmallowSupportEnabled once, when the singleton is first built, and passes it to
     * the constructor, so later changes to that config are not seen by this instance.
     */
    @Provides
    @Singleton
    fun providesActivityCompat(apiConfigManager: ApiConfigManager): ActivityCompat
            = ActivityCompat(apiConfigManager.isMarshmallowSupportEnabled)

    /**
     * The Resources parameter is declared nullable and passed through unchanged, so
     * PermissionRequestFactory may receive null if the Resources binding provides it.
     */
    @Provides
    @Singleton
    fun providesPermissionRequestFactory(resources :Resources?): PermissionRequestFactory
            = PermissionRequestFactory(resources)

    /**
     * Returns the injected NopCloudSipAnalytics as the SipAnalytics type, one per component.
     */
    @Provides
    @Singleton
    fun provideSipAnalytics(cloudAppSipAnalytics: NopCloudSipAnalytics): SipAnalytics {
        return cloudAppSipAnalytics
    }
}
