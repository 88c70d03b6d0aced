/*
 * Builds CloudAppRestoreTask objects by combining twenty injected collaborators, each taken from
 * its own Provider, with six per-restore arguments that the caller supplies. The static create
 * method or the constructor only stores the providers. Each later get call asks every provider for
 * a value, in declaration order, and passes those values with the caller's arguments to
 * newInstance, which invokes the task constructor. Whether two tasks end up sharing a collaborator
 * instance depends on how each provider is bound, not on this class. Nothing here caches a task or
 * a resolved dependency between calls.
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
import com.minonia.android.features.appfeedback.AppFeedbackManager;
import com.minonia.android.features.restore.MessagingComponentHelper;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable;
import com.minonia.mobilecomponents.android.common.restore.manager.RestoreSdk;
import com.minonia.mobilecomponents.android.dvtransfer.download.helper.DownloadHelper;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService;
import com.minonia.mobilecomponents.android.messageminder.MessagesService;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.model.MessagesCounts;
import com.minonia.mobilecomponents.android.messageminder.restore.RestoreTimeRange;
import com.minonia.mockable.android.os.Build;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

import javax.inject.Provider;

/**
 * The empty scope metadata marks the factory as unscoped, so every get yields a fresh task. The
 * qualifier metadata records that javax.inject.Named appears among the injected types.
 */
@ScopeMetadata
@QualifierMetadata({"javax.inject.Named"})
@DaggerGenerated
public final class CloudAppRestoreTask_Factory {
  // Every field holds a provider rather than a resolved value, so nothing is looked up until get
  // runs. The twenty fields follow the order of the constructor parameters they are passed to.
  private final Provider<Log> logProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MessagingComponentHelper> messagingComponentHelperProvider;

  private final Provider<SyncUtils> syncUtilsProvider;

  private final Provider<PowerManager> powerManagerProvider;

  private final Provider<DownloadHelper> downloadHelperProvider;

  private final Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider;

  private final Provider<MessageLooperThread> messageLooperThreadProvider;

  private final Provider<RestoreTask.RestoreTaskListener> restoreTaskListenerProvider;

  // This field has the same type as the next one, so the compiler cannot catch the two being
  // swapped in any positional argument list here. The call-logs provider must stay in the tenth
  // slot and the messages provider in the eleventh.
  private final Provider<MessagesService.Factory> messagesServiceFactoryCallLogsProvider;

  // This is the messages counterpart of the provider above. Keep the two in this order in the
  // constructor, create, get and newInstance.
  private final Provider<MessagesService.Factory> messagesServiceFactoryMessagesProvider;

  private final Provider<MmConfigurable> mmConfigurableProvider;

  private final Provider<RestoreSdk> restoreSdkProvider;

  private final Provider<AnalyticsRestore> analyticsRestoreProvider;

  private final Provider<DigitalVaultRestoreService> digitalVaultRestoreServiceProvider;

  private final Provider<FolderItemTransferObservable> folderItemTransferObservableProvider;

  private final Provider<ServiceHelper> serviceHelperProvider;

  private final Provider<AppFeedbackManager> appFeedbackManagerProvider;

  private final Provider<CoroutineContextProvider> contextPoolProvider;

  private final Provider<Build> buildProvider;

  // The constructor only assigns the providers and does not call any of them, so building the
  // factory triggers no dependency creation. No argument is checked for null here, so a null
  // provider only fails later, inside get.
  public CloudAppRestoreTask_Factory(Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<MessagingComponentHelper> messagingComponentHelperProvider,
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
      Provider<AppFeedbackManager> appFeedbackManagerProvider,
      Provider<CoroutineContextProvider> contextPoolProvider, Provider<Build> buildProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.messagingComponentHelperProvider = messagingComponentHelperProvider;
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
    this.appFeedbackManagerProvider = appFeedbackManagerProvider;
    this.contextPoolProvider = contextPoolProvider;
    this.buildProvider = buildProvider;
  }

  // The method resolves all twenty providers afresh on each call, then appends the six caller
  // arguments unchanged. For example, creating two tasks makes forty provider lookups. Unscoped
  // bindings therefore give each task its own collaborators, while scoped or singleton bindings
  // hand both tasks the same instances. The items list and the counts object are passed through as
  // references, with no check for null or empty values.
  public CloudAppRestoreTask get(List<DescriptionItem> items, MessagesCounts backupMessageCounts,
      boolean restoreCall, boolean restoreSms, boolean restoreMms,
      RestoreTimeRange restoreTimeRange) {
    return newInstance(logProvider.get(), contextProvider.get(), messagingComponentHelperProvider.get(), syncUtilsProvider.get(), powerManagerProvider.get(), downloadHelperProvider.get(), downloadDescriptionItemHolderProvider.get(), messageLooperThreadProvider.get(), restoreTaskListenerProvider.get(), messagesServiceFactoryCallLogsProvider.get(), messagesServiceFactoryMessagesProvider.get(), mmConfigurableProvider.get(), restoreSdkProvider.get(), analyticsRestoreProvider.get(), digitalVaultRestoreServiceProvider.get(), folderItemTransferObservableProvider.get(), serviceHelperProvider.get(), appFeedbackManagerProvider.get(), contextPoolProvider.get(), buildProvider.get(), items, backupMessageCounts, restoreCall, restoreSms, restoreMms, restoreTimeRange);
  }

  // This static entry point does the same as calling the constructor with the same twenty
  // providers in the same order. It returns a new factory on every call.
  public static CloudAppRestoreTask_Factory create(Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<MessagingComponentHelper> messagingComponentHelperProvider,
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
      Provider<AppFeedbackManager> appFeedbackManagerProvider,
      Provider<CoroutineContextProvider> contextPoolProvider, Provider<Build> buildProvider) {
    return new CloudAppRestoreTask_Factory(logProvider, contextProvider, messagingComponentHelperProvider, syncUtilsProvider, powerManagerProvider, downloadHelperProvider, downloadDescriptionItemHolderProvider, messageLooperThreadProvider, restoreTaskListenerProvider, messagesServiceFactoryCallLogsProvider, messagesServiceFactoryMessagesProvider, mmConfigurableProvider, restoreSdkProvider, analyticsRestoreProvider, digitalVaultRestoreServiceProvider, folderItemTransferObservableProvider, serviceHelperProvider, appFeedbackManagerProvider, contextPoolProvider, buildProvider);
  }

  // This builds a task from values the caller has already resolved, bypassing the providers
  // entirely, which lets a caller supply explicit instances. Every argument is positional, so its
  // order must match the CloudAppRestoreTask constructor exactly. The two boolean-heavy tails,
  // restoreCall, restoreSms and restoreMms, are especially easy to transpose without a compile
  // error.
  public static CloudAppRestoreTask newInstance(Log log, Context context,
      MessagingComponentHelper messagingComponentHelper, SyncUtils syncUtils,
      PowerManager powerManager, DownloadHelper downloadHelper,
      DownloadDescriptionItemHolder downloadDescriptionItemHolder,
      MessageLooperThread messageLooperThread, RestoreTask.RestoreTaskListener restoreTaskListener,
      MessagesService.Factory messagesServiceFactoryCallLogs,
      MessagesService.Factory messagesServiceFactoryMessages, MmConfigurable mmConfigurable,
      RestoreSdk restoreSdk, AnalyticsRestore analyticsRestore,
      DigitalVaultRestoreService digitalVaultRestoreService,
      FolderItemTransferObservable folderItemTransferObservable, ServiceHelper serviceHelper,
      AppFeedbackManager appFeedbackManager, CoroutineContextProvider contextPool, Build build,
      List<DescriptionItem> items, MessagesCounts backupMessageCounts, boolean restoreCall,
      boolean restoreSms, boolean restoreMms, RestoreTimeRange restoreTimeRange) {
    // The arguments are forwarded one to one, in the same order as this method's parameters, with
    // no conversion, defaulting or validation.
    return new CloudAppRestoreTask(log, context, messagingComponentHelper, syncUtils, powerManager, downloadHelper, downloadDescriptionItemHolder, messageLooperThread, restoreTaskListener, messagesServiceFactoryCallLogs, messagesServiceFactoryMessages, mmConfigurable, restoreSdk, analyticsRestore, digitalVaultRestoreService, folderItemTransferObservable, serviceHelper, appFeedbackManager, contextPool, build, items, backupMessageCounts, restoreCall, restoreSms, restoreMms, restoreTimeRange);
  }
}
