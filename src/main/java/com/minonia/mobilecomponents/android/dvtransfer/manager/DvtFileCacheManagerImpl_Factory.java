/*
 * Builds DvtFileCacheManagerImpl instances from seven providers, one per constructor argument. The
 * providers are stored when the factory is created and are only queried inside get(), so each call
 * takes fresh values from them and passes them, in constructor order, to newInstance. The scope
 * metadata names Singleton, but this class keeps no instance of its own: every get() constructs a
 * new cache manager.
 */
package com.minonia.mobilecomponents.android.dvtransfer.manager;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.mockable.java.io.FileFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DvtFileCacheManagerImpl_Factory implements Factory<DvtFileCacheManagerImpl> {
  /**
   * Providers are kept rather than their values, so nothing is resolved until get() runs.
   */
  private final Provider<Log> logProvider;

  private final Provider<FileFactory> fileFactoryProvider;

  private final Provider<DvtConfigurable> dvtConfigurableProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<com.minonia.mockable.java.lang.ThreadUtils> threadUtilsProvider;

  private final Provider<DataStorage> dataStorageProvider;

  public DvtFileCacheManagerImpl_Factory(Provider<Log> logProvider,
      Provider<FileFactory> fileFactoryProvider, Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<PreferenceManager> preferenceManagerProvider, Provider<TextUtils> textUtilsProvider,
      Provider<com.minonia.mockable.java.lang.ThreadUtils> threadUtilsProvider, Provider<DataStorage> dataStorageProvider) {
    this.logProvider = logProvider;
    this.fileFactoryProvider = fileFactoryProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.threadUtilsProvider = threadUtilsProvider;
    this.dataStorageProvider = dataStorageProvider;
  }

  @Override
  public DvtFileCacheManagerImpl get() {
    // Provider values are fetched in the same order as the constructor parameters; the constructor
    // then reads the preview size limit and the preview folder from the configurable and the data
    // storage.
    return newInstance(logProvider.get(), fileFactoryProvider.get(), dvtConfigurableProvider.get(), preferenceManagerProvider.get(), textUtilsProvider.get(), threadUtilsProvider.get(), dataStorageProvider.get());
  }

  /**
   * Static entry point that only wraps the given providers; no provider is called at this point.
   */
  public static DvtFileCacheManagerImpl_Factory create(Provider<Log> logProvider,
      Provider<FileFactory> fileFactoryProvider, Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<PreferenceManager> preferenceManagerProvider, Provider<TextUtils> textUtilsProvider,
      Provider<com.minonia.mockable.java.lang.ThreadUtils> threadUtilsProvider, Provider<DataStorage> dataStorageProvider) {
    return new DvtFileCacheManagerImpl_Factory(logProvider, fileFactoryProvider, dvtConfigurableProvider, preferenceManagerProvider, textUtilsProvider, threadUtilsProvider, dataStorageProvider);
  }

  /**
   * Direct construction without providers, for when all dependencies are already at hand; get()
   * funnels through here.
   */
  public static DvtFileCacheManagerImpl newInstance(Log log, FileFactory fileFactory,
      DvtConfigurable dvtConfigurable, PreferenceManager preferenceManager, TextUtils textUtils,
      com.minonia.mockable.java.lang.ThreadUtils threadUtils, DataStorage dataStorage) {
    return new DvtFileCacheManagerImpl(log, fileFactory, dvtConfigurable, preferenceManager, textUtils, threadUtils, dataStorage);
  }
}
