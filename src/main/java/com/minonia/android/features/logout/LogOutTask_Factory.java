/*
 * Builds LogOutTask instances for Dagger assisted injection by combining seventeen injected
 * dependencies with four values supplied at the call site. The factory holds one Provider per
 * dependency. get resolves fifteen of them and passes the upload and download cancel providers
 * through unresolved. It then hands everything, together with the caller's arguments, to
 * newInstance, which calls the LogOutTask constructor. LogOutTask_Factory_Impl wraps an instance
 * of this class, so callers reach get through LogOutTask.Factory.create.
 */
package com.minonia.android.features.logout;

import android.content.Context;
import android.os.ResultReceiver;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.CancelAllUploadTask;
import com.bridato.syncdrive.android.model.util.TimerManager;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackgroundManager;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.CancelAllDownloadTask;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;
import com.minonia.mockable.android.widget.ToastFactory;
import com.minonia.nab.sync.NabSyncManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LogOutTask_Factory {
    private final Provider<AuthenticationStorage> authenticationStorageProvider;

    /**
     * This provider goes into LogOutTask unresolved rather than being resolved in get, so
     * LogOutTask can call get on it whenever it needs a download cancel task.
     */
    private final Provider<CancelAllDownloadTask> cancelAllDownloadTaskProvider;

    /**
     * Passed to LogOutTask unresolved, like the download cancel provider above.
     */
    private final Provider<CancelAllUploadTask> cancelAllUploadTaskProvider;

    private final Provider<CloudSdkBackgroundManager> cloudSdkBackgroundManagerProvider;

    private final Provider<Context> contextProvider;

    private final Provider<CoroutineContextProvider> coroutineContextProvider;

    private final Provider<LogOutHelper> logOutHelperProvider;

    private final Provider<Log> logProvider;

    private final Provider<NabSyncManager> nabSyncManagerProvider;

    /**
     * newInstance receives the resolved NabUtil from this provider as its nabUtil parameter.
     */
    private final Provider<NabUtil> nabUiUtilsProvider;

    private final Provider<NotificationManager> notificationManagerProvider;

    private final Provider<ApiConfigManager> apiConfigManagerProvider;

    private final Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider;

    private final Provider<ToastFactory> toastFactoryProvider;

    private final Provider<UploadManagerFactory> uploadManagerFactoryProvider;

    private final Provider<VaultSyncManager> vaultSyncManagerProvider;

    private final Provider<TimerManager> timerManagerProvider;

    /**
     * The parameters arrive in LogOutTask constructor order, not field declaration order, and each
     * is stored unchanged. No provider is called here, so building the factory resolves nothing.
     */
    public LogOutTask_Factory(Provider<Log> logProvider, Provider<Context> contextProvider, Provider<TimerManager> timerManagerProvider, Provider<ApiConfigManager> apiConfigManagerProvider, Provider<AuthenticationStorage> authenticationStorageProvider, Provider<VaultSyncManager> vaultSyncManagerProvider, Provider<UploadManagerFactory> uploadManagerFactoryProvider, Provider<CancelAllUploadTask> cancelAllUploadTaskProvider, Provider<CancelAllDownloadTask> cancelAllDownloadTaskProvider, Provider<ToastFactory> toastFactoryProvider, Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider, Provider<NotificationManager> notificationManagerProvider, Provider<NabUtil> nabUiUtilsProvider, Provider<NabSyncManager> nabSyncManagerProvider, Provider<LogOutHelper> logOutHelperProvider, Provider<CloudSdkBackgroundManager> cloudSdkBackgroundManagerProvider, Provider<CoroutineContextProvider> coroutineContextProvider) {
        this.logProvider = logProvider;
        this.contextProvider = contextProvider;
        this.timerManagerProvider = timerManagerProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.authenticationStorageProvider = authenticationStorageProvider;
        this.vaultSyncManagerProvider = vaultSyncManagerProvider;
        this.uploadManagerFactoryProvider = uploadManagerFactoryProvider;
        this.cancelAllUploadTaskProvider = cancelAllUploadTaskProvider;
        this.cancelAllDownloadTaskProvider = cancelAllDownloadTaskProvider;
        this.toastFactoryProvider = toastFactoryProvider;
        this.serviceUnavailableHandlerProvider = serviceUnavailableHandlerProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.nabUiUtilsProvider = nabUiUtilsProvider;
        this.nabSyncManagerProvider = nabSyncManagerProvider;
        this.logOutHelperProvider = logOutHelperProvider;
        this.cloudSdkBackgroundManagerProvider = cloudSdkBackgroundManagerProvider;
        this.coroutineContextProvider = coroutineContextProvider;
    }

    /**
     * Static alternative to the constructor that takes the same seventeen providers in the same
     * order and returns a new factory.
     */
    public static LogOutTask_Factory create(Provider<Log> logProvider, Provider<Context> contextProvider, Provider<TimerManager> timerManagerProvider, Provider<ApiConfigManager> apiConfigManagerProvider, Provider<AuthenticationStorage> authenticationStorageProvider, Provider<VaultSyncManager> vaultSyncManagerProvider, Provider<UploadManagerFactory> uploadManagerFactoryProvider, Provider<CancelAllUploadTask> cancelAllUploadTaskProvider, Provider<CancelAllDownloadTask> cancelAllDownloadTaskProvider, Provider<ToastFactory> toastFactoryProvider, Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider, Provider<NotificationManager> notificationManagerProvider, Provider<NabUtil> nabUiUtilsProvider, Provider<NabSyncManager> nabSyncManagerProvider, Provider<LogOutHelper> logOutHelperProvider, Provider<CloudSdkBackgroundManager> cloudSdkBackgroundManagerProvider, Provider<CoroutineContextProvider> coroutineContextProvider) {
        return new LogOutTask_Factory(logProvider, contextProvider, timerManagerProvider, apiConfigManagerProvider, authenticationStorageProvider, vaultSyncManagerProvider, uploadManagerFactoryProvider, cancelAllUploadTaskProvider, cancelAllDownloadTaskProvider, toastFactoryProvider, serviceUnavailableHandlerProvider, notificationManagerProvider, nabUiUtilsProvider, nabSyncManagerProvider, logOutHelperProvider, cloudSdkBackgroundManagerProvider, coroutineContextProvider);
    }

    /**
     * Calls the LogOutTask constructor directly with dependencies that are already resolved,
     * except the two cancel tasks, which stay Providers. The last four parameters are the per-call
     * values and are forwarded in the same order: the callback, logOutFlag, the ResultReceiver and
     * resultFlag.
     */
    public static LogOutTask newInstance(Log log, Context context, TimerManager timerManager, ApiConfigManager apiConfigManager, AuthenticationStorage authenticationStorage, VaultSyncManager vaultSyncManager, UploadManagerFactory uploadManagerFactory, Provider<CancelAllUploadTask> cancelAllUploadTaskProvider, Provider<CancelAllDownloadTask> cancelAllDownloadTaskProvider, ToastFactory toastFactory, ServiceUnavailableHandler serviceUnavailableHandler, NotificationManager notificationManager, NabUtil nabUtil, NabSyncManager nabSyncManager, LogOutHelper logOutHelper, CloudSdkBackgroundManager cloudSdkBackgroundManager, CoroutineContextProvider coroutineContextProvider, LogOutCallBack logOutCallBack, boolean logOutFlag, ResultReceiver resultReceiver, boolean resultFlag) {
        return new LogOutTask(log, context, timerManager, apiConfigManager, authenticationStorage, vaultSyncManager, uploadManagerFactory, cancelAllUploadTaskProvider, cancelAllDownloadTaskProvider, toastFactory, serviceUnavailableHandler, notificationManager, nabUtil, nabSyncManager, logOutHelper, cloudSdkBackgroundManager, coroutineContextProvider, logOutCallBack, logOutFlag, resultReceiver, resultFlag);
    }

    /**
     * Resolves each of the fifteen plain providers at call time, in parameter order, and then
     * builds a new LogOutTask. Nothing is cached, so two calls give two distinct tasks; whether
     * those tasks share dependencies depends on how each provider was bound. Both flags are
     * boolean, so swapping logOutFlag and resultFlag would still compile.
     */
    public LogOutTask get(LogOutCallBack logOutCallBack, boolean logOutFlag, ResultReceiver resultReceiver, boolean resultFlag) {
        return newInstance(this.logProvider.get(), this.contextProvider.get(), this.timerManagerProvider.get(), this.apiConfigManagerProvider.get(), this.authenticationStorageProvider.get(), this.vaultSyncManagerProvider.get(), this.uploadManagerFactoryProvider.get(), this.cancelAllUploadTaskProvider, this.cancelAllDownloadTaskProvider, this.toastFactoryProvider.get(), this.serviceUnavailableHandlerProvider.get(), this.notificationManagerProvider.get(), this.nabUiUtilsProvider.get(), this.nabSyncManagerProvider.get(), this.logOutHelperProvider.get(), this.cloudSdkBackgroundManagerProvider.get(), this.coroutineContextProvider.get(), logOutCallBack, logOutFlag, resultReceiver, resultFlag);
    }
}
