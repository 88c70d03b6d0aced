/*
 * Dagger-generated injector that fills the three injected fields of the receiver. create wraps the
 * three providers. injectMembers pulls one instance from each provider in turn and hands it to a
 * static setter. The static setters can also be called alone to set a single field. Direct
 * assignment works because the receiver's fields are package-private and this class lives in the
 * same package.
 */
package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.android.util.Log;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class StorageUpgradeAlarmBroadcastReceiver_MembersInjector
        implements MembersInjector<StorageUpgradeAlarmBroadcastReceiver> {
    /**
     * There is one provider per injected field, and none is called until injectMembers runs.
     */
    private final Provider<Log> mLogProvider;
    private final Provider<StorageUpgradeNotificationUtil> storageUpgradeNotificationUtilProvider;
    private final Provider<NabUtil> nabUtilProvider;

    public StorageUpgradeAlarmBroadcastReceiver_MembersInjector(
            Provider<Log> mLogProvider, Provider<StorageUpgradeNotificationUtil> storageUpgradeNotificationUtilProvider, Provider<NabUtil> nabUtilProvider) {
        this.mLogProvider = mLogProvider;
        this.storageUpgradeNotificationUtilProvider = storageUpgradeNotificationUtilProvider;
        this.nabUtilProvider = nabUtilProvider;
    }

    /**
     * Same as the constructor; the argument order (log, notification util, NAB util) must match
     * it.
     */
    public static MembersInjector<StorageUpgradeAlarmBroadcastReceiver> create(Provider<Log> mLogProvider, Provider<StorageUpgradeNotificationUtil> storageUpgradeNotificationUtilProvider, Provider<NabUtil> nabUtilProvider) {
        return new StorageUpgradeAlarmBroadcastReceiver_MembersInjector(mLogProvider,  storageUpgradeNotificationUtilProvider,  nabUtilProvider);
    }

    /**
     * Each call resolves all three providers again, so an unscoped provider yields fresh objects
     * for every receiver instance.
     */
    @Override
    public void injectMembers(StorageUpgradeAlarmBroadcastReceiver instance) {
        // Injection order is log, notification util, NAB util; no setter depends on another's
        // result.
        StorageUpgradeAlarmBroadcastReceiver_MembersInjector.injectMLog(instance,  mLogProvider.get());
        StorageUpgradeAlarmBroadcastReceiver_MembersInjector.injectStorageUpgradeNotificationUtil(instance,  storageUpgradeNotificationUtilProvider.get());
        StorageUpgradeAlarmBroadcastReceiver_MembersInjector.injectNabUtil(instance, nabUtilProvider.get());
    }

    @InjectedFieldSignature("com.bridato.syncdrive.android.model.util.StorageUpgradeAlarmBroadcastReceiver.mLog")
    public static void injectMLog(StorageUpgradeAlarmBroadcastReceiver instance, Log mLog) {
        instance.mLog = mLog;
    }

    @InjectedFieldSignature("com.bridato.syncdrive.android.model.util.StorageUpgradeAlarmBroadcastReceiver.storageUpgradeNotificationUtil")
    public static void injectStorageUpgradeNotificationUtil(StorageUpgradeAlarmBroadcastReceiver instance, StorageUpgradeNotificationUtil storageUpgradeNotificationUtil) {
        instance.storageUpgradeNotificationUtil = storageUpgradeNotificationUtil;
    }

    @InjectedFieldSignature("com.bridato.syncdrive.android.model.util.StorageUpgradeAlarmBroadcastReceiver.nabUtil")
    public static void injectNabUtil(StorageUpgradeAlarmBroadcastReceiver instance, NabUtil nabUtil) {
        instance.nabUtil= nabUtil;
    }
}
