/*
 * Declares the singleton Dagger component for the solution SDK. Its graph comes from
 * AndroidInjectionModule and SolutionSdkProviderModule, and its only runtime input is the
 * Application given to the Builder. Callers build it through the Builder, then call the matching
 * inject method on each framework-created object to fill its @Inject fields: activities,
 * fragments, services and receivers. Overloaded inject methods are chosen by parameter type, and
 * the named inject methods cover the rest.
 */
package com.minonia.verizon.lockedfolder.di

import android.app.Application

import com.bridato.syncdrive.android.model.actions.UploadBroadcastReceiver
import com.bridato.syncdrive.android.model.application.TimeChangeReceiver
import com.bridato.syncdrive.android.model.nab.AccountAuthenticatorService
import com.bridato.syncdrive.android.model.permission.PermissionNotificationCancelledReceiver
import com.bridato.syncdrive.android.model.util.AlarmReceiver
import com.bridato.syncdrive.android.model.util.BootReceiver
import com.bridato.syncdrive.android.model.util.SdCardMountedReadOnlyReceiver
import com.bridato.syncdrive.android.model.util.StorageUpgradeAlarmBroadcastReceiver
import com.bridato.syncdrive.android.model.util.sync.WaitForWifiService
import com.minonia.android.Id3Activity
import com.minonia.android.appconfigs.AppConfigReceiver
import com.minonia.android.auth.saml.widgets.VzSamlLoginFragment
import com.minonia.android.features.logout.WipeService
import com.minonia.android.features.restore.RestoreForeGroundService
import com.minonia.android.notification.actionservice.NotificationActionActivity
import com.minonia.android.settings.provider.dataclasses.DataclassesProvider
import com.minonia.android.uservalidation.view.UserValidationActivity
import com.minonia.mobilecomponents.android.backup.BackupService
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterIntentService
import com.minonia.mobilecomponents.android.clientsync.SyncService
import com.minonia.mobilecomponents.android.clientsync.provider.VaultProvider
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueueService
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.view.OttRegistrationActivity
import com.minonia.syncdrive.android.image.network.ImageFetchersInjector
import com.minonia.verizon.lockedfolder.LockedFolder
import com.minonia.verizon.lockedfolder.view.LockedFolderActivity
import com.minonia.verizon.lockedfolder.view.LockedFolderFragment
import com.minonia.verizon.lockedfolder.view.error.SolutionSDKErrorDisplayer
import com.minonia.vzauthentication.view.VZAuthActivity

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import dagger.android.AndroidInjector

import javax.inject.Singleton

import com.bridato.syncdrive.android.model.util.sync.SyncService as BridatoSyncService

@Singleton
@Component(
    modules = arrayOf(
        AndroidInjectionModule::class,
        SolutionSdkProviderModule::class,
    ),
)
/**
 * Implementing AndroidInjector<Application> lets the component serve wherever dagger.android
 * expects an injector for the Application.
 */
interface SolutionSdkComponent : AndroidInjector<Application>, ImageFetchersInjector {
    override fun inject(instance: Application)
    /**
     * Dagger injects the declared parameter type and its supertypes, so fields declared only in a
     * subclass stay empty when passed through one of these overloads.
     */
    fun inject(activity: Id3Activity)
    fun inject(fragment: VzSamlLoginFragment)
    fun inject(activity: UserValidationActivity)
    fun inject(activity: OttRegistrationActivity)
    fun inject(lockedFolder: LockedFolder)
    fun inject(activity: LockedFolderActivity)
    fun inject(fragment: LockedFolderFragment)
    fun inject(activity: SolutionSDKErrorDisplayer)
    fun inject(activity: VZAuthActivity)
    /**
     * The named methods below run in alphabetical order of method name, each taking one concrete
     * type.
     */
    fun injectAccountAuthenticatorService(accountAuthenticatorService: AccountAuthenticatorService)
    /**
     * This takes the bridato util AlarmReceiver, while the nested
     * ServiceUnavailableHandler.AlarmReceiver goes through
     * injectServiceUnavailableHandlerAlarmReceiver.
     */
    fun injectAlarmReceiver(alarmReceiver: AlarmReceiver)
    fun injectAppConfigReceiver(appConfigReceiver: AppConfigReceiver)
    fun injectBackupService(backupService: BackupService)
    fun injectBootReceiver(bootReceiver: BootReceiver)
    fun injectDataclassesProvider(dataclassesProvider: DataclassesProvider)
    /**
     * Takes the clientsync SyncService; the bridato SyncService, imported under an alias, goes
     * through injectSyncService.
     */
    fun injectDvSyncService(syncService: SyncService)
    /**
     * The parameter is the receiver class nested in HandsetStorageOther, not HandsetStorageOther
     * itself.
     */
    fun injectMicroSDCardBroadcastReceiver(microSDCardBroadcastReceiver: HandsetStorageOther.MicroSDCardBroadcastReceiver)
    fun injectNotificationActivity(notificationActionActivity: NotificationActionActivity)
    fun injectPermissionNotificationCancelledReceiver(permissionNotificationCancelledReceiver: PermissionNotificationCancelledReceiver)
    fun injectRestoreForeGroundService(restoreForeGroundService: RestoreForeGroundService)
    fun injectSdCardMountedReadOnlyReceiver(sdCardMountedReadOnlyReceiver: SdCardMountedReadOnlyReceiver)
    fun injectServiceUnavailableHandlerAlarmReceiver(alarmReceiver: ServiceUnavailableHandler.AlarmReceiver)
    fun injectStorageUpgradeAlarmBroadcastReceiver(storageUpgradeAlarmBroadcastReceiver: StorageUpgradeAlarmBroadcastReceiver)
    fun injectSyncAdapterIntentService(syncAdapterIntentService: SyncAdapterIntentService)
    /**
     * Separate method names keep this apart from injectDvSyncService even though both parameter
     * types are named SyncService.
     */
    fun injectSyncService(syncService: BridatoSyncService)
    fun injectTimeChangeReceiver(timeChangeReceiver: TimeChangeReceiver)
    fun injectUploadBroadcastReceiver(uploadBroadcastReceiver: UploadBroadcastReceiver)
    fun injectUploadQueueService(uploadQueueService: UploadQueueService)
    fun injectVaultProvider(vaultProvider: VaultProvider)
    fun injectWaitForWifiService(waitForWifiService: WaitForWifiService)
    fun injectWipeService(wipeService: WipeService)

    /**
     * Dagger generates this builder, and build() throws IllegalStateException if application was
     * never called.
     */
    @Component.Builder
    interface Builder {
        // The given Application becomes a binding, so any class in the graph can request
        // Application.
        @BindsInstance
        fun application(application: Application): Builder
        // Each call creates a new component with its own singleton instances.
        fun build(): SolutionSdkComponent
    }
}
