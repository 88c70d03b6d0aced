/*
 * Builds CloudAppLogOutTask objects that need both injected dependencies and four values known
 * only at call time. create stores twenty providers. A caller, directly or through
 * CloudAppLogOutTask_Factory_Impl, then calls get with the log-out callback, the URL-intercept
 * flag, a ResultReceiver and the remote-wipe flag. get resolves the providers and passes
 * everything to newInstance, which places the four call-time values after the injected ones. The
 * class does not implement Dagger's Factory interface, so it cannot itself serve as a
 * Provider<CloudAppLogOutTask>.
 */
package com.minonia.android.features.logout;

import android.content.Context;
import android.os.ResultReceiver;

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.gui.nativeintegration.IntentActivityManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.CancelAllUploadTask;
import com.bridato.syncdrive.android.model.util.TimerManager;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.features.favorite.AnalyticsFavorite;
import com.minonia.android.features.notifier.NotifierHandlerActions;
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

/**
 * No scope: each get() call produces a separate task with its own callback and flags.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppLogOutTask_Factory {
  // Providers are kept in the order newInstance expects, and none is called until get().
  private final Provider<Log> logProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TimerManager> timerManagerProvider;

  private final Provider<CloudAppApiConfigManager> cloudAppApiConfigManagerProvider;

  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  private final Provider<IntentActivityManager> intentActivityManagerProvider;

  private final Provider<VaultSyncManager> vaultSyncManagerProvider;

  private final Provider<UploadManagerFactory> uploadManagerFactoryProvider;

  // This provider and the download-cancel provider go into the task unresolved. The task decides
  // whether and when a CancelAllUploadTask or CancelAllDownloadTask is obtained, and each request
  // may yield a fresh object, depending on its binding.
  private final Provider<CancelAllUploadTask> cancelAllUploadTaskProvider;

  private final Provider<CancelAllDownloadTask> cancelAllDownloadTaskProvider;

  private final Provider<ToastFactory> toastFactoryProvider;

  private final Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<NabUtil> nabUiUtilsProvider;

  private final Provider<NabSyncManager> nabSyncManagerProvider;

  // Typed as the base LogOutHelper, so the task receives whichever subclass the component binds,
  // for example one derived from CloudAppLogOutHelper.
  private final Provider<LogOutHelper> logOutHelperProvider;

  private final Provider<CloudSdkBackgroundManager> cloudSdkBackgroundManagerProvider;

  private final Provider<NotifierHandlerActions> notifierHandlerProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<AnalyticsFavorite> analyticsFavoriteProvider;

  // Stores the providers only. No dependency is created until get() runs.
  public CloudAppLogOutTask_Factory(Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<TimerManager> timerManagerProvider,
      Provider<CloudAppApiConfigManager> cloudAppApiConfigManagerProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<IntentActivityManager> intentActivityManagerProvider,
      Provider<VaultSyncManager> vaultSyncManagerProvider,
      Provider<UploadManagerFactory> uploadManagerFactoryProvider,
      Provider<CancelAllUploadTask> cancelAllUploadTaskProvider,
      Provider<CancelAllDownloadTask> cancelAllDownloadTaskProvider,
      Provider<ToastFactory> toastFactoryProvider,
      Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<NabUtil> nabUiUtilsProvider, Provider<NabSyncManager> nabSyncManagerProvider,
      Provider<LogOutHelper> logOutHelperProvider,
      Provider<CloudSdkBackgroundManager> cloudSdkBackgroundManagerProvider,
      Provider<NotifierHandlerActions> notifierHandlerProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AnalyticsFavorite> analyticsFavoriteProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.timerManagerProvider = timerManagerProvider;
    this.cloudAppApiConfigManagerProvider = cloudAppApiConfigManagerProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.intentActivityManagerProvider = intentActivityManagerProvider;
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
    this.notifierHandlerProvider = notifierHandlerProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.analyticsFavoriteProvider = analyticsFavoriteProvider;
  }

  // The callback, disableUrlIntercept, the ResultReceiver and doRemoteWipeCleanUp come from the
  // caller on each call and are never stored in this factory. One factory can therefore serve many
  // log-outs with different arguments.
  public CloudAppLogOutTask get(LogOutCallBack logOutCallBack, boolean disableUrlIntercept,
      ResultReceiver resultReceiver, boolean doRemoteWipeCleanUp) {
    // Resolves eighteen providers in argument order and passes the two cancel-task providers
    // through unchanged. The four call-time values go last, matching newInstance. For example,
    // get(cb, false, receiver, true) yields a task built with cb, disableUrlIntercept false,
    // receiver and doRemoteWipeCleanUp true, together with freshly resolved dependencies.
    return newInstance(logProvider.get(), contextProvider.get(), timerManagerProvider.get(), cloudAppApiConfigManagerProvider.get(), authenticationStorageProvider.get(), intentActivityManagerProvider.get(), vaultSyncManagerProvider.get(), uploadManagerFactoryProvider.get(), cancelAllUploadTaskProvider, cancelAllDownloadTaskProvider, toastFactoryProvider.get(), serviceUnavailableHandlerProvider.get(), notificationManagerProvider.get(), nabUiUtilsProvider.get(), nabSyncManagerProvider.get(), logOutHelperProvider.get(), cloudSdkBackgroundManagerProvider.get(), notifierHandlerProvider.get(), coroutineContextProvider.get(), analyticsFavoriteProvider.get(), logOutCallBack, disableUrlIntercept, resultReceiver, doRemoteWipeCleanUp);
  }

  // Forwards to the constructor. The resulting object is what
  // CloudAppLogOutTask_Factory_Impl.create and createFactoryProvider take as their delegate.
  public static CloudAppLogOutTask_Factory create(Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<TimerManager> timerManagerProvider,
      Provider<CloudAppApiConfigManager> cloudAppApiConfigManagerProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<IntentActivityManager> intentActivityManagerProvider,
      Provider<VaultSyncManager> vaultSyncManagerProvider,
      Provider<UploadManagerFactory> uploadManagerFactoryProvider,
      Provider<CancelAllUploadTask> cancelAllUploadTaskProvider,
      Provider<CancelAllDownloadTask> cancelAllDownloadTaskProvider,
      Provider<ToastFactory> toastFactoryProvider,
      Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<NabUtil> nabUiUtilsProvider, Provider<NabSyncManager> nabSyncManagerProvider,
      Provider<LogOutHelper> logOutHelperProvider,
      Provider<CloudSdkBackgroundManager> cloudSdkBackgroundManagerProvider,
      Provider<NotifierHandlerActions> notifierHandlerProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AnalyticsFavorite> analyticsFavoriteProvider) {
    return new CloudAppLogOutTask_Factory(logProvider, contextProvider, timerManagerProvider, cloudAppApiConfigManagerProvider, authenticationStorageProvider, intentActivityManagerProvider, vaultSyncManagerProvider, uploadManagerFactoryProvider, cancelAllUploadTaskProvider, cancelAllDownloadTaskProvider, toastFactoryProvider, serviceUnavailableHandlerProvider, notificationManagerProvider, nabUiUtilsProvider, nabSyncManagerProvider, logOutHelperProvider, cloudSdkBackgroundManagerProvider, notifierHandlerProvider, coroutineContextProvider, analyticsFavoriteProvider);
  }

  // Builds the task directly from resolved values. The two cancel-task arguments must still be
  // providers, because the task constructor takes them that way. The four call-time values keep
  // the same order as in get.
  public static CloudAppLogOutTask newInstance(Log log, Context context,
      TimerManager timerManager, CloudAppApiConfigManager cloudAppApiConfigManager,
      AuthenticationStorage authenticationStorage, IntentActivityManager intentActivityManager,
      VaultSyncManager vaultSyncManager, UploadManagerFactory uploadManagerFactory,
      Provider<CancelAllUploadTask> cancelAllUploadTaskProvider,
      Provider<CancelAllDownloadTask> cancelAllDownloadTaskProvider, ToastFactory toastFactory,
      ServiceUnavailableHandler serviceUnavailableHandler,
      NotificationManager notificationManager, NabUtil nabUiUtils,
      NabSyncManager nabSyncManager, LogOutHelper logOutHelper,
      CloudSdkBackgroundManager cloudSdkBackgroundManager,
      NotifierHandlerActions notifierHandler, CoroutineContextProvider coroutineContextProvider,
      AnalyticsFavorite analyticsFavorite, LogOutCallBack logOutCallBack,
      boolean disableUrlIntercept, ResultReceiver resultReceiver,
      boolean doRemoteWipeCleanUp) {
    return new CloudAppLogOutTask(log, context, timerManager, cloudAppApiConfigManager, authenticationStorage, intentActivityManager, vaultSyncManager, uploadManagerFactory, cancelAllUploadTaskProvider, cancelAllDownloadTaskProvider, toastFactory, serviceUnavailableHandler, notificationManager, nabUiUtils, nabSyncManager, logOutHelper, cloudSdkBackgroundManager, notifierHandler, coroutineContextProvider, analyticsFavorite, logOutCallBack, disableUrlIntercept, resultReceiver, doRemoteWipeCleanUp);
  }
}
