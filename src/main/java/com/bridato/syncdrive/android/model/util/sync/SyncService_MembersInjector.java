/*
 * Fills the injected fields of an already constructed SyncService from eight providers that are
 * stored when the injector is built. injectMembers first passes the log and service helper to the
 * injectors of SyncService's supertypes. It then sets SyncService's own six fields through the
 * static inject methods below, and each of those is a plain field assignment. Seven providers are
 * resolved with get() on every injectMembers call. The FeatureManager provider is stored as it is,
 * so SyncService decides when to obtain that value.
 */
package com.bridato.syncdrive.android.model.util.sync;

import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.minonia.android.common.injection.InjectedService_MembersInjector;
import com.minonia.android.common.service.ForegroundService_MembersInjector;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class SyncService_MembersInjector implements MembersInjector<SyncService> {
    private final Provider<BackUpHelper> backUpHelperProvider;
    private final Provider<FeatureManager> featureManagerProvider;
    /**
     * logProvider and mLogProvider have the same type, Provider<Log>. logProvider feeds the
     * inherited log field and mLogProvider feeds SyncService's own mLog. Swapping them in the
     * constructor or in create would therefore compile without any error.
     */
    private final Provider<Log> logProvider;
    private final Provider<Log> mLogProvider;
    private final Provider<SyncUtils> mSyncUtilsProvider;
    private final Provider<NotificationManager> notificationManagerProvider;
    private final Provider<ServiceHelper> serviceHelperProvider;
    private final Provider<UploadManagerFactory> uploadManagerFactoryProvider;

    /**
     * Only stores the providers and resolves none of them. The parameter order is shared with
     * create.
     */
    public SyncService_MembersInjector(Provider<Log> logProvider, Provider<ServiceHelper> serviceHelperProvider, Provider<UploadManagerFactory> uploadManagerFactoryProvider, Provider<SyncUtils> mSyncUtilsProvider, Provider<Log> mLogProvider, Provider<FeatureManager> featureManagerProvider, Provider<NotificationManager> notificationManagerProvider, Provider<BackUpHelper> backUpHelperProvider) {
        this.logProvider = logProvider;
        this.serviceHelperProvider = serviceHelperProvider;
        this.uploadManagerFactoryProvider = uploadManagerFactoryProvider;
        this.mSyncUtilsProvider = mSyncUtilsProvider;
        this.mLogProvider = mLogProvider;
        this.featureManagerProvider = featureManagerProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.backUpHelperProvider = backUpHelperProvider;
    }

    /**
     * Static equivalent of the constructor, with the same parameter order and no extra logic.
     */
    public static MembersInjector<SyncService> create(Provider<Log> logProvider, Provider<ServiceHelper> serviceHelperProvider, Provider<UploadManagerFactory> uploadManagerFactoryProvider, Provider<SyncUtils> mSyncUtilsProvider, Provider<Log> mLogProvider, Provider<FeatureManager> featureManagerProvider, Provider<NotificationManager> notificationManagerProvider, Provider<BackUpHelper> backUpHelperProvider) {
        return new SyncService_MembersInjector(logProvider, serviceHelperProvider, uploadManagerFactoryProvider, mSyncUtilsProvider, mLogProvider, featureManagerProvider, notificationManagerProvider, backUpHelperProvider);
    }

    /**
     * Calls get() at injection time, so an unscoped binding behind a provider gives this service a
     * new instance on every injectMembers call. Inherited fields are set before SyncService's own
     * fields.
     */
    @Override
    public void injectMembers(SyncService instance) {
        InjectedService_MembersInjector.injectLog(instance, this.logProvider.get());
        ForegroundService_MembersInjector.injectServiceHelper(instance, this.serviceHelperProvider.get());
        injectUploadManagerFactory(instance, this.uploadManagerFactoryProvider.get());
        injectMSyncUtils(instance, this.mSyncUtilsProvider.get());
        injectMLog(instance, this.mLogProvider.get());
        // Passes the provider itself rather than its value, so no FeatureManager is created during
        // injection.
        injectFeatureManagerProvider(instance, this.featureManagerProvider);
        injectNotificationManager(instance, this.notificationManagerProvider.get());
        injectBackUpHelper(instance, this.backUpHelperProvider.get());
    }

    /**
     * The annotation records which field this method writes. The assignment is direct, so the
     * field must stay visible to this package, and a null argument is stored as given without any
     * check.
     */
    @InjectedFieldSignature("com.bridato.syncdrive.android.model.util.sync.SyncService.uploadManagerFactory")
    public static void injectUploadManagerFactory(SyncService instance, UploadManagerFactory uploadManagerFactory) {
        instance.uploadManagerFactory = uploadManagerFactory;
    }

    @InjectedFieldSignature("com.bridato.syncdrive.android.model.util.sync.SyncService.mSyncUtils")
    public static void injectMSyncUtils(SyncService instance, SyncUtils mSyncUtils) {
        instance.mSyncUtils = mSyncUtils;
    }

    @InjectedFieldSignature("com.bridato.syncdrive.android.model.util.sync.SyncService.mLog")
    public static void injectMLog(SyncService instance, Log mLog) {
        instance.mLog = mLog;
    }

    /**
     * Stores the provider unresolved, which matches the lazy hand-off in injectMembers.
     */
    @InjectedFieldSignature("com.bridato.syncdrive.android.model.util.sync.SyncService.featureManagerProvider")
    public static void injectFeatureManagerProvider(SyncService instance, Provider<FeatureManager> featureManagerProvider) {
        instance.featureManagerProvider = featureManagerProvider;
    }

    @InjectedFieldSignature("com.bridato.syncdrive.android.model.util.sync.SyncService.notificationManager")
    public static void injectNotificationManager(SyncService instance, NotificationManager notificationManager) {
        instance.notificationManager = notificationManager;
    }

    @InjectedFieldSignature("com.bridato.syncdrive.android.model.util.sync.SyncService.backUpHelper")
    public static void injectBackUpHelper(SyncService instance, BackUpHelper backUpHelper) {
        instance.backUpHelper = backUpHelper;
    }
}
