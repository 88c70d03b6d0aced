/*
 * Supplies SdCardBroadcastReceiverDelegate objects to Dagger from eleven providers, one per
 * constructor argument. create() stores them, and get() pulls one value from each and passes all
 * eleven to newInstance(), which calls the constructor in the same order. The factory keeps no
 * instance, so each get() builds a fresh delegate, and holding one instance as the singleton scope
 * metadata asks is left to whoever wraps the factory. Separate delegates still share the class's
 * static mounted and entry flags.
 */
package com.bridato.syncdrive.android.model.configuration.storage;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.io.CloseAllStreams;
import com.minonia.mockable.android.content.IntentFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SdCardBroadcastReceiverDelegate_Factory implements Factory<SdCardBroadcastReceiverDelegate> {
  /**
   * Provider fields are final, assigned once in the constructor and read only in get().
   */
  private final Provider<Log> logProvider;

  private final Provider<SyncUtils> syncUtilsProvider;

  private final Provider<DataStorage> dataStorageProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<CloseAllStreams> closeAllStreamsProvider;

  private final Provider<DownloadQueue> downloadQueueProvider;

  /**
   * Supplies the factory object itself; the delegate calls its get() later, when it needs the
   * upload manager.
   */
  private final Provider<UploadManagerFactory> uploadManagerFactoryProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  /**
   * Stores the providers without calling any of them, so dependency resolution waits until get().
   */
  public SdCardBroadcastReceiverDelegate_Factory(Provider<Log> logProvider,
      Provider<SyncUtils> syncUtilsProvider, Provider<DataStorage> dataStorageProvider,
      Provider<Storage> storageProvider, Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<CloseAllStreams> closeAllStreamsProvider, Provider<DownloadQueue> downloadQueueProvider,
      Provider<UploadManagerFactory> uploadManagerFactoryProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<IntentFactory> intentFactoryProvider) {
    this.logProvider = logProvider;
    this.syncUtilsProvider = syncUtilsProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.storageProvider = storageProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.closeAllStreamsProvider = closeAllStreamsProvider;
    this.downloadQueueProvider = downloadQueueProvider;
    this.uploadManagerFactoryProvider = uploadManagerFactoryProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override
  public SdCardBroadcastReceiverDelegate get() {
    return newInstance(logProvider.get(), syncUtilsProvider.get(), dataStorageProvider.get(), storageProvider.get(), preferencesEndPointProvider.get(), apiConfigManagerProvider.get(), closeAllStreamsProvider.get(), downloadQueueProvider.get(), uploadManagerFactoryProvider.get(), notificationManagerProvider.get(), intentFactoryProvider.get());
  }

  /**
   * Static wiring entry point, equivalent to the public constructor with the same eleven
   * providers.
   */
  public static SdCardBroadcastReceiverDelegate_Factory create(Provider<Log> logProvider,
      Provider<SyncUtils> syncUtilsProvider, Provider<DataStorage> dataStorageProvider,
      Provider<Storage> storageProvider, Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<CloseAllStreams> closeAllStreamsProvider, Provider<DownloadQueue> downloadQueueProvider,
      Provider<UploadManagerFactory> uploadManagerFactoryProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<IntentFactory> intentFactoryProvider) {
    return new SdCardBroadcastReceiverDelegate_Factory(logProvider, syncUtilsProvider, dataStorageProvider, storageProvider, preferencesEndPointProvider, apiConfigManagerProvider, closeAllStreamsProvider, downloadQueueProvider, uploadManagerFactoryProvider, notificationManagerProvider, intentFactoryProvider);
  }

  /**
   * Builds a delegate from ready dependencies and skips the providers; get() goes through here, so
   * both paths share one constructor call.
   */
  public static SdCardBroadcastReceiverDelegate newInstance(Log log, SyncUtils syncUtils,
      DataStorage dataStorage, Storage storage, PreferencesEndPoint preferencesEndPoint,
      ApiConfigManager apiConfigManager, CloseAllStreams closeAllStreams,
      DownloadQueue downloadQueue, UploadManagerFactory uploadManagerFactory,
      NotificationManager notificationManager, IntentFactory intentFactory) {
    return new SdCardBroadcastReceiverDelegate(log, syncUtils, dataStorage, storage, preferencesEndPoint, apiConfigManager, closeAllStreams, downloadQueue, uploadManagerFactory, notificationManager, intentFactory);
  }
}
