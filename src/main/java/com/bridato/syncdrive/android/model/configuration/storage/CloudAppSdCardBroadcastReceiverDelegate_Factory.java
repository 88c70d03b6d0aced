/*
 * Builds CloudAppSdCardBroadcastReceiverDelegate instances for Dagger from twelve dependency
 * providers. Creating the factory only stores the providers. get resolves each provider and passes
 * the values to newInstance, which calls the delegate's constructor. newInstance can also be used
 * directly with dependencies already in hand.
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

/**
 * The Singleton scope recorded here belongs to the built class. get creates a new delegate on
 * every call, so a single shared instance relies on Dagger wrapping this factory in a caching
 * provider.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppSdCardBroadcastReceiverDelegate_Factory implements Factory<CloudAppSdCardBroadcastReceiverDelegate> {
  /**
   * Eleven providers feed the base SdCardBroadcastReceiverDelegate constructor, and the last one
   * feeds the listener held by the subclass. Their order matches the constructor's parameters.
   */
  private final Provider<Log> logProvider;

  private final Provider<SyncUtils> syncUtilsProvider;

  private final Provider<DataStorage> dataStorageProvider;

  private final Provider<Storage> mStorageProvider;

  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<CloseAllStreams> closeAllStreamsProvider;

  private final Provider<DownloadQueue> downloadQueueProvider;

  private final Provider<UploadManagerFactory> uploadManagerFactoryProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  /**
   * Supplies the SdCardListener that receives the forwarded mount, removal and lock events. Unlike
   * the others, its value is not passed to the base constructor.
   */
  private final Provider<SdCardListener> sdCardListenerProvider;

  /**
   * Stores the providers without calling any of them, so no dependency is built until get.
   */
  public CloudAppSdCardBroadcastReceiverDelegate_Factory(Provider<Log> logProvider,
      Provider<SyncUtils> syncUtilsProvider, Provider<DataStorage> dataStorageProvider,
      Provider<Storage> mStorageProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<CloseAllStreams> closeAllStreamsProvider,
      Provider<DownloadQueue> downloadQueueProvider,
      Provider<UploadManagerFactory> uploadManagerFactoryProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<SdCardListener> sdCardListenerProvider) {
    this.logProvider = logProvider;
    this.syncUtilsProvider = syncUtilsProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.mStorageProvider = mStorageProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.closeAllStreamsProvider = closeAllStreamsProvider;
    this.downloadQueueProvider = downloadQueueProvider;
    this.uploadManagerFactoryProvider = uploadManagerFactoryProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.sdCardListenerProvider = sdCardListenerProvider;
  }

  /**
   * Calls each provider once per invocation, in constructor order, and builds a fresh delegate
   * from the results. If a provider hands out new objects, each delegate gets its own.
   */
  @Override
  public CloudAppSdCardBroadcastReceiverDelegate get() {
    return newInstance(logProvider.get(), syncUtilsProvider.get(), dataStorageProvider.get(), mStorageProvider.get(), preferencesEndPointProvider.get(), apiConfigManagerProvider.get(), closeAllStreamsProvider.get(), downloadQueueProvider.get(), uploadManagerFactoryProvider.get(), notificationManagerProvider.get(), intentFactoryProvider.get(), sdCardListenerProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same twelve providers in the same order.
   */
  public static CloudAppSdCardBroadcastReceiverDelegate_Factory create(Provider<Log> logProvider,
      Provider<SyncUtils> syncUtilsProvider, Provider<DataStorage> dataStorageProvider,
      Provider<Storage> mStorageProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<CloseAllStreams> closeAllStreamsProvider,
      Provider<DownloadQueue> downloadQueueProvider,
      Provider<UploadManagerFactory> uploadManagerFactoryProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<SdCardListener> sdCardListenerProvider) {
    return new CloudAppSdCardBroadcastReceiverDelegate_Factory(logProvider, syncUtilsProvider, dataStorageProvider, mStorageProvider, preferencesEndPointProvider, apiConfigManagerProvider, closeAllStreamsProvider, downloadQueueProvider, uploadManagerFactoryProvider, notificationManagerProvider, intentFactoryProvider, sdCardListenerProvider);
  }

  /**
   * Passes its arguments straight to the constructor in the same order. Every parameter type is
   * distinct, so an ordering slip fails to compile. Adding a dependency to the delegate means
   * changing this method, create, get and the field list together.
   */
  public static CloudAppSdCardBroadcastReceiverDelegate newInstance(Log log, SyncUtils syncUtils,
      DataStorage dataStorage, Storage mStorage, PreferencesEndPoint preferencesEndPoint,
      ApiConfigManager apiConfigManager, CloseAllStreams closeAllStreams,
      DownloadQueue downloadQueue, UploadManagerFactory uploadManagerFactory,
      NotificationManager notificationManager, IntentFactory intentFactory,
      SdCardListener sdCardListener) {
    return new CloudAppSdCardBroadcastReceiverDelegate(log, syncUtils, dataStorage, mStorage, preferencesEndPoint, apiConfigManager, closeAllStreams, downloadQueue, uploadManagerFactory, notificationManager, intentFactory, sdCardListener);
  }
}
