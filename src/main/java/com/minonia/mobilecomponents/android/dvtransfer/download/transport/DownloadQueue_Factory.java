/*
 * Builds DownloadQueue instances for dependency injection. The factory stores one Provider per
 * constructor dependency, and get() resolves them and hands them to the DownloadQueue constructor
 * through newInstance. The metadata annotations record a singleton scope and a @Named qualifier on
 * some dependency. The factory itself keeps no instance, though: each get() call constructs a new
 * queue, so sharing one queue relies on whatever wraps this factory. create() and newInstance()
 * are static entry points, one for building the factory and one for building a queue from values
 * that are already resolved.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download.transport;

import android.content.Context;
import android.os.PowerManager;

import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState;
import com.minonia.android.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemRestoreServiceable;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTRestoreObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileExistenceTask;
import com.minonia.mobilecomponents.android.dvtransfer.util.WakeLockManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope and qualifier values are recorded for the injection framework. They change nothing in
 * this class's own logic.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DownloadQueue_Factory implements Factory<DownloadQueue> {
  // Each Provider field is resolved only inside get(), so nothing is looked up while the factory
  // is being built.
  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  private final Provider<Converter> converterProvider;

  // This stays a Provider rather than an instance because DownloadQueue receives the provider
  // itself. The queue can then ask it for DownloadFileTask objects whenever it needs them, instead
  // of getting one task at construction.
  private final Provider<DownloadFileTask> downloadFileTaskProvider;

  private final Provider<Reachability> reachabilityProvider;

  private final Provider<TelephonyState> telephonyStateProvider;

  private final Provider<BatteryState> batteryStateProvider;

  private final Provider<PowerManager> powerManagerProvider;

  // This is resolved to one factory object per get(), so the queue receives the
  // FileExistenceTask.Factory itself rather than a task.
  private final Provider<FileExistenceTask.Factory> fileExistenceTaskFactoryProvider;

  private final Provider<DvtConfigurable> dvtConfigurableProvider;

  private final Provider<DVTRestoreObserverStore> dvtRestoreObserverStoreProvider;

  private final Provider<FolderItemTransferObserverStore> folderItemTransferObserverStoreProvider;

  private final Provider<WakeLockManager> wakeLockManagerProvider;

  private final Provider<FolderItemRestoreServiceable> folderItemRestoreServiceableProvider;

  // The constructor only stores the providers. Its parameter order matches create() and must stay
  // aligned with the DownloadQueue constructor through newInstance.
  public DownloadQueue_Factory(Provider<Context> contextProvider, Provider<Log> logProvider,
      Provider<Converter> converterProvider, Provider<DownloadFileTask> downloadFileTaskProvider,
      Provider<Reachability> reachabilityProvider,
      Provider<TelephonyState> telephonyStateProvider,
      Provider<BatteryState> batteryStateProvider, Provider<PowerManager> powerManagerProvider,
      Provider<FileExistenceTask.Factory> fileExistenceTaskFactoryProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<DVTRestoreObserverStore> dvtRestoreObserverStoreProvider,
      Provider<FolderItemTransferObserverStore> folderItemTransferObserverStoreProvider,
      Provider<WakeLockManager> wakeLockManagerProvider,
      Provider<FolderItemRestoreServiceable> folderItemRestoreServiceableProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.converterProvider = converterProvider;
    this.downloadFileTaskProvider = downloadFileTaskProvider;
    this.reachabilityProvider = reachabilityProvider;
    this.telephonyStateProvider = telephonyStateProvider;
    this.batteryStateProvider = batteryStateProvider;
    this.powerManagerProvider = powerManagerProvider;
    this.fileExistenceTaskFactoryProvider = fileExistenceTaskFactoryProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.dvtRestoreObserverStoreProvider = dvtRestoreObserverStoreProvider;
    this.folderItemTransferObserverStoreProvider = folderItemTransferObserverStoreProvider;
    this.wakeLockManagerProvider = wakeLockManagerProvider;
    this.folderItemRestoreServiceableProvider = folderItemRestoreServiceableProvider;
  }

  // Resolves thirteen of the fourteen providers at call time and builds a new DownloadQueue on
  // every call; nothing is cached. The arguments are evaluated left to right, so if one provider
  // throws, the providers after it are not called and no queue is built.
  @Override
  public DownloadQueue get() {
    // downloadFileTaskProvider is passed without .get(), unlike its neighbours. Adding .get()
    // would no longer match the Provider<DownloadFileTask> parameter that newInstance and the
    // DownloadQueue constructor take.
    return newInstance(contextProvider.get(), logProvider.get(), converterProvider.get(), downloadFileTaskProvider, reachabilityProvider.get(), telephonyStateProvider.get(), batteryStateProvider.get(), powerManagerProvider.get(), fileExistenceTaskFactoryProvider.get(), dvtConfigurableProvider.get(), dvtRestoreObserverStoreProvider.get(), folderItemTransferObserverStoreProvider.get(), wakeLockManagerProvider.get(), folderItemRestoreServiceableProvider.get());
  }

  // Equivalent to calling the constructor. It returns a new factory holding the same provider
  // references.
  public static DownloadQueue_Factory create(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<Converter> converterProvider,
      Provider<DownloadFileTask> downloadFileTaskProvider,
      Provider<Reachability> reachabilityProvider,
      Provider<TelephonyState> telephonyStateProvider,
      Provider<BatteryState> batteryStateProvider, Provider<PowerManager> powerManagerProvider,
      Provider<FileExistenceTask.Factory> fileExistenceTaskFactoryProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<DVTRestoreObserverStore> dvtRestoreObserverStoreProvider,
      Provider<FolderItemTransferObserverStore> folderItemTransferObserverStoreProvider,
      Provider<WakeLockManager> wakeLockManagerProvider,
      Provider<FolderItemRestoreServiceable> folderItemRestoreServiceableProvider) {
    return new DownloadQueue_Factory(contextProvider, logProvider, converterProvider, downloadFileTaskProvider, reachabilityProvider, telephonyStateProvider, batteryStateProvider, powerManagerProvider, fileExistenceTaskFactoryProvider, dvtConfigurableProvider, dvtRestoreObserverStoreProvider, folderItemTransferObserverStoreProvider, wakeLockManagerProvider, folderItemRestoreServiceableProvider);
  }

  // Builds a DownloadQueue from values that are already resolved, so callers can skip the
  // providers. The fourth argument is still a Provider, because the queue pulls DownloadFileTask
  // objects from it itself.
  public static DownloadQueue newInstance(Context context, Log log, Converter converter,
      Provider<DownloadFileTask> downloadFileTaskProvider, Reachability reachability,
      TelephonyState telephonyState, BatteryState batteryState, PowerManager powerManager,
      FileExistenceTask.Factory fileExistenceTaskFactory, DvtConfigurable dvtConfigurable,
      DVTRestoreObserverStore dvtRestoreObserverStore,
      FolderItemTransferObserverStore folderItemTransferObserverStore,
      WakeLockManager wakeLockManager, FolderItemRestoreServiceable folderItemRestoreServiceable) {
    return new DownloadQueue(context, log, converter, downloadFileTaskProvider, reachability, telephonyState, batteryState, powerManager, fileExistenceTaskFactory, dvtConfigurable, dvtRestoreObserverStore, folderItemTransferObserverStore, wakeLockManager, folderItemRestoreServiceable);
  }
}
