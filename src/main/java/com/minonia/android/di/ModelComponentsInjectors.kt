/*
 * Registers the app's services, receivers and content provider with Dagger's Android injection.
 * For each method, Dagger generates a subcomponent for the return type. When the framework creates
 * one of these components, it looks up that injector to receive its dependencies. Only the return
 * type matters to Dagger, and the method names are just labels. A new component type that calls
 * into dagger-android injection needs a method here, or the injector lookup fails at runtime.
 */
package com.minonia.android.di

import com.bridato.syncdrive.android.model.actions.UploadBroadcastReceiver
import com.bridato.syncdrive.android.model.application.TimeChangeReceiver
import com.bridato.syncdrive.android.model.configuration.storage.SdCardBroadcastReceiver
import com.bridato.syncdrive.android.model.nab.AccountAuthenticatorService
import com.bridato.syncdrive.android.model.util.AlarmReceiver
import com.bridato.syncdrive.android.model.util.BootReceiver
import com.bridato.syncdrive.android.model.util.SdCardMountedReadOnlyReceiver
import com.bridato.syncdrive.android.model.util.StorageUpgradeAlarmBroadcastReceiver
import com.bridato.syncdrive.android.model.util.sync.WaitForWifiService
import com.minonia.android.appconfigs.AppConfigReceiver
import com.minonia.android.features.logout.WipeService
import com.minonia.android.features.restore.RestoreForeGroundService
import com.minonia.mobilecomponents.android.backup.BackupService
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterIntentService
import com.minonia.mobilecomponents.android.clientsync.SyncService
import com.minonia.mobilecomponents.android.clientsync.provider.VaultProvider
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * This class is abstract because Dagger only reads its declarations, and an abstract class can
 * never be instantiated.
 */
@Module
abstract class ModelComponentsInjectors {

    @ContributesAndroidInjector
    internal abstract fun contributeSyncAdapterIntentService(): SyncAdapterIntentService

    @ContributesAndroidInjector
    internal abstract fun contributeAlarmReceiver(): AlarmReceiver

    @ContributesAndroidInjector
    internal abstract fun contributeBootReceiver(): BootReceiver

    @ContributesAndroidInjector
    internal abstract fun contributeAccountAuthenticatorService(): AccountAuthenticatorService

    /**
     * This SyncService is the class imported from the clientsync package.
     */
    @ContributesAndroidInjector
    internal abstract fun contributeSyncDvService(): SyncService

    /**
     * The name is fully qualified because it shares a simple name with the imported clientsync
     * SyncService, so these two methods bind two distinct types.
     */
    @ContributesAndroidInjector
    internal abstract fun contributeSyncService(): com.bridato.syncdrive.android.model.util.sync.SyncService

    @ContributesAndroidInjector
    internal abstract fun contributeWaitForWifiService(): WaitForWifiService

    @ContributesAndroidInjector
    internal abstract fun contributeUploadBroadcastReceiver(): UploadBroadcastReceiver

    @ContributesAndroidInjector
    internal abstract fun contributeVaultProvider(): VaultProvider

    @ContributesAndroidInjector
    internal abstract fun contributeBackupService(): BackupService

    @ContributesAndroidInjector
    internal abstract fun contributeSdCardBroadcastReceiver(): SdCardBroadcastReceiver

    @ContributesAndroidInjector
    internal abstract fun contributeSdCardMountedReadOnlyReceiver(): SdCardMountedReadOnlyReceiver

    @ContributesAndroidInjector
    internal abstract fun contributeStorageUpgradeAlarmBroadcastReceiver(): StorageUpgradeAlarmBroadcastReceiver

    @ContributesAndroidInjector
    internal abstract fun contributeTimeChangeReceiver(): TimeChangeReceiver

    @ContributesAndroidInjector
    internal abstract fun contributeAppConfigReceiver(): AppConfigReceiver

    @ContributesAndroidInjector
    internal abstract fun contributeRestoreForeGroundService(): RestoreForeGroundService

    @ContributesAndroidInjector
    internal abstract fun contributeWaitWipeService(): WipeService

    /**
     * The nested receiver class is named through its outer class. Only the nested receiver gets an
     * injector, and HandsetStorageOther itself does not.
     */
    @ContributesAndroidInjector
    internal abstract fun contributeHandsetStorageOtherMicroSDCardBroadcastReceiver(): HandsetStorageOther.MicroSDCardBroadcastReceiver
}
