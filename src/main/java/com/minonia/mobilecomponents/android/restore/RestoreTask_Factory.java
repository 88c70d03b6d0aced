/*
 * Builds RestoreTask instances by combining seventeen dependencies, each obtained from a
 * javax.inject Provider, with six values the caller supplies per call. create stores the providers
 * in a new factory. get then resolves every provider at that moment and passes the results to
 * newInstance, which calls the RestoreTask constructor. The caller's items, message counts,
 * consent flags, progress-callback flag and time range follow the dependencies in that call. The
 * class does not implement Dagger's Factory interface, because a task cannot be built from
 * providers alone; RestoreTask_Factory_Impl wraps it to expose RestoreTask.Factory instead.
 */
package com.minonia.mobilecomponents.android.restore;

import android.content.Context;
import android.os.PowerManager;

import com.bridato.syncdrive.android.model.analytics.AnalyticsRestore;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.MessageLooperThread;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable;
import com.minonia.mobilecomponents.android.common.restore.manager.RestoreSdk;
import com.minonia.mobilecomponents.android.dvtransfer.download.helper.DownloadHelper;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService;
import com.minonia.mobilecomponents.android.messageminder.MessagesService;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.model.MessagesCounts;
import com.minonia.mobilecomponents.android.messageminder.restore.RestoreTimeRange;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

import javax.inject.Provider;

/**
 * These annotations are metadata for Dagger. The Named entry records that at least one injected
 * dependency is qualified by name. The empty scope means RestoreTask is unscoped, so nothing here
 * keeps or reuses a task.
 */
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class RestoreTask_Factory {
  /**
   * Each provider field is called only when get runs, not when the factory is built. A dependency
   * is therefore looked up once per task created, and whether that yields a fresh or a shared
   * object depends on the provider's own binding.
   */
  private final Provider<Log> logProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SyncUtils> syncUtilsProvider;

  private final Provider<PowerManager> powerManagerProvider;

  private final Provider<DownloadHelper> downloadHelperProvider;

  private final Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider;

  private final Provider<MessageLooperThread> messageLooperThreadProvider;

  private final Provider<RestoreTask.RestoreTaskListener> restoreTaskListenerProvider;

  /**
   * This field and the next have the same type, MessagesService.Factory, and only their position
   * tells them apart. The call-log factory must stay in the ninth argument slot and the messages
   * factory in the tenth in the constructor, create, newInstance and get, or a swap would still
   * compile but wire them backwards.
   */
  private final Provider<MessagesService.Factory> messagesServiceFactoryCallLogsProvider;

  private final Provider<MessagesService.Factory> messagesServiceFactoryMessagesProvider;

  private final Provider<MmConfigurable> mmConfigurableProvider;

  private final Provider<RestoreSdk> restoreSdkProvider;

  private final Provider<AnalyticsRestore> analyticsRestoreProvider;

  private final Provider<DigitalVaultRestoreService> digitalVaultRestoreServiceProvider;

  private final Provider<FolderItemTransferObservable> folderItemTransferObservableProvider;

  private final Provider<ServiceHelper> serviceHelperProvider;

  /**
   * Supplies the CoroutineContextProvider that RestoreTask receives under the parameter name
   * contextPool.
   */
  private final Provider<CoroutineContextProvider> contextPoolProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory creates no
   * dependency objects.
   */
  public RestoreTask_Factory(Provider<Log> logProvider, Provider<Context> contextProvider,
      Provider<SyncUtils> syncUtilsProvider, Provider<PowerManager> powerManagerProvider,
      Provider<DownloadHelper> downloadHelperProvider,
      Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider,
      Provider<MessageLooperThread> messageLooperThreadProvider,
      Provider<RestoreTask.RestoreTaskListener> restoreTaskListenerProvider,
      Provider<MessagesService.Factory> messagesServiceFactoryCallLogsProvider,
      Provider<MessagesService.Factory> messagesServiceFactoryMessagesProvider,
      Provider<MmConfigurable> mmConfigurableProvider, Provider<RestoreSdk> restoreSdkProvider,
      Provider<AnalyticsRestore> analyticsRestoreProvider,
      Provider<DigitalVaultRestoreService> digitalVaultRestoreServiceProvider,
      Provider<FolderItemTransferObservable> folderItemTransferObservableProvider,
      Provider<ServiceHelper> serviceHelperProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    // Plain assignments with no null checks, so a null provider shows up only when get calls it.
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.syncUtilsProvider = syncUtilsProvider;
    this.powerManagerProvider = powerManagerProvider;
    this.downloadHelperProvider = downloadHelperProvider;
    this.downloadDescriptionItemHolderProvider = downloadDescriptionItemHolderProvider;
    this.messageLooperThreadProvider = messageLooperThreadProvider;
    this.restoreTaskListenerProvider = restoreTaskListenerProvider;
    this.messagesServiceFactoryCallLogsProvider = messagesServiceFactoryCallLogsProvider;
    this.messagesServiceFactoryMessagesProvider = messagesServiceFactoryMessagesProvider;
    this.mmConfigurableProvider = mmConfigurableProvider;
    this.restoreSdkProvider = restoreSdkProvider;
    this.analyticsRestoreProvider = analyticsRestoreProvider;
    this.digitalVaultRestoreServiceProvider = digitalVaultRestoreServiceProvider;
    this.folderItemTransferObservableProvider = folderItemTransferObservableProvider;
    this.serviceHelperProvider = serviceHelperProvider;
    this.contextPoolProvider = contextPoolProvider;
  }

  /**
   * Static entry point used in place of the constructor; it forwards all seventeen providers
   * unchanged and in the same order.
   */
  public static RestoreTask_Factory create(Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<SyncUtils> syncUtilsProvider,
      Provider<PowerManager> powerManagerProvider, Provider<DownloadHelper> downloadHelperProvider,
      Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider,
      Provider<MessageLooperThread> messageLooperThreadProvider,
      Provider<RestoreTask.RestoreTaskListener> restoreTaskListenerProvider,
      Provider<MessagesService.Factory> messagesServiceFactoryCallLogsProvider,
      Provider<MessagesService.Factory> messagesServiceFactoryMessagesProvider,
      Provider<MmConfigurable> mmConfigurableProvider, Provider<RestoreSdk> restoreSdkProvider,
      Provider<AnalyticsRestore> analyticsRestoreProvider,
      Provider<DigitalVaultRestoreService> digitalVaultRestoreServiceProvider,
      Provider<FolderItemTransferObservable> folderItemTransferObservableProvider,
      Provider<ServiceHelper> serviceHelperProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    return new RestoreTask_Factory(logProvider, contextProvider, syncUtilsProvider, powerManagerProvider, downloadHelperProvider, downloadDescriptionItemHolderProvider, messageLooperThreadProvider, restoreTaskListenerProvider, messagesServiceFactoryCallLogsProvider, messagesServiceFactoryMessagesProvider, mmConfigurableProvider, restoreSdkProvider, analyticsRestoreProvider, digitalVaultRestoreServiceProvider, folderItemTransferObservableProvider, serviceHelperProvider, contextPoolProvider);
  }

  /**
   * Builds a task from objects that are already resolved, with no providers involved. The argument
   * order must match RestoreTask's constructor exactly: injected dependencies first, then the six
   * per-call values.
   */
  public static RestoreTask newInstance(Log log, Context context, SyncUtils syncUtils,
      PowerManager powerManager, DownloadHelper downloadHelper,
      DownloadDescriptionItemHolder downloadDescriptionItemHolder,
      MessageLooperThread messageLooperThread, RestoreTask.RestoreTaskListener restoreTaskListener,
      MessagesService.Factory messagesServiceFactoryCallLogs,
      MessagesService.Factory messagesServiceFactoryMessages, MmConfigurable mmConfigurable,
      RestoreSdk restoreSdk, AnalyticsRestore analyticsRestore,
      DigitalVaultRestoreService digitalVaultRestoreService,
      FolderItemTransferObservable folderItemTransferObservable, ServiceHelper serviceHelper,
      CoroutineContextProvider contextPool, List<DescriptionItem> items, MessagesCounts counts,
      boolean isSmsConsentGranted, boolean isProgressCallbackSupported,
      boolean isMmsConsentGranted, RestoreTimeRange restoreTimeRange) {
    return new RestoreTask(log, context, syncUtils, powerManager, downloadHelper, downloadDescriptionItemHolder, messageLooperThread, restoreTaskListener, messagesServiceFactoryCallLogs, messagesServiceFactoryMessages, mmConfigurable, restoreSdk, analyticsRestore, digitalVaultRestoreService, folderItemTransferObservable, serviceHelper, contextPool, items, counts, isSmsConsentGranted, isProgressCallbackSupported, isMmsConsentGranted, restoreTimeRange);
  }

  /**
   * Each call resolves all seventeen providers and constructs a new RestoreTask, so two calls
   * never return the same task object. They may still share dependencies that a provider hands out
   * as a single instance.
   */
  public RestoreTask get(List<DescriptionItem> items, MessagesCounts counts,
      boolean isSmsConsentGranted, boolean isProgressCallbackSupported, boolean isMmsConsentGranted,
      RestoreTimeRange restoreTimeRange) {
    // Java evaluates these arguments left to right, so the providers are called in constructor
    // order. An exception from any provider propagates to the caller before a RestoreTask is
    // constructed.
    return newInstance(logProvider.get(), contextProvider.get(), syncUtilsProvider.get(), powerManagerProvider.get(), downloadHelperProvider.get(), downloadDescriptionItemHolderProvider.get(), messageLooperThreadProvider.get(), restoreTaskListenerProvider.get(), messagesServiceFactoryCallLogsProvider.get(), messagesServiceFactoryMessagesProvider.get(), mmConfigurableProvider.get(), restoreSdkProvider.get(), analyticsRestoreProvider.get(), digitalVaultRestoreServiceProvider.get(), folderItemTransferObservableProvider.get(), serviceHelperProvider.get(), contextPoolProvider.get(), items, counts, isSmsConsentGranted, isProgressCallbackSupported, isMmsConsentGranted, restoreTimeRange);
  }
}
