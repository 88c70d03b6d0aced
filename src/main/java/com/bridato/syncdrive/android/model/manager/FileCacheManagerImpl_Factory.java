/*
 * Dagger factory that assembles FileCacheManagerImpl from seven providers, one for each
 * constructor argument. An instance stores the providers and resolves all of them on every get.
 * The static create builds such a factory, and the static newInstance builds a manager directly
 * from values that are already resolved. Arguments keep the same order at every step, matching the
 * manager's constructor.
 */
package com.bridato.syncdrive.android.model.manager;

import com.bridato.syncdrive.android.model.configuration.DeviceProperties;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.mockable.java.io.FileFactory;
import com.minonia.mockable.java.lang.ThreadUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class FileCacheManagerImpl_Factory implements Factory<FileCacheManagerImpl> {
  private final Provider<Log> logProvider;

  private final Provider<FileFactory> fileFactoryProvider;

  private final Provider<DataStorage> dataStorageProvider;

  private final Provider<DeviceProperties> devicePropertiesProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<ThreadUtils> threadUtilsProvider;

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public FileCacheManagerImpl_Factory(
      Provider<Log> logProvider,
      Provider<FileFactory> fileFactoryProvider,
      Provider<DataStorage> dataStorageProvider,
      Provider<DeviceProperties> devicePropertiesProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<TextUtils> textUtilsProvider,
      Provider<ThreadUtils> threadUtilsProvider) {
    this.logProvider = logProvider;
    this.fileFactoryProvider = fileFactoryProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.devicePropertiesProvider = devicePropertiesProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.threadUtilsProvider = threadUtilsProvider;
  }

  /**
   * Each call resolves every provider and constructs a new manager. That manager's constructor
   * immediately reads the allowed preview size and the preview folder, so those two providers must
   * return ready objects at this point.
   */
  @Override
  public FileCacheManagerImpl get() {
    return newInstance(
        logProvider.get(),
        fileFactoryProvider.get(),
        dataStorageProvider.get(),
        devicePropertiesProvider.get(),
        preferenceManagerProvider.get(),
        textUtilsProvider.get(),
        threadUtilsProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same seven providers in the same order.
   */
  public static FileCacheManagerImpl_Factory create(
      Provider<Log> logProvider,
      Provider<FileFactory> fileFactoryProvider,
      Provider<DataStorage> dataStorageProvider,
      Provider<DeviceProperties> devicePropertiesProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<TextUtils> textUtilsProvider,
      Provider<ThreadUtils> threadUtilsProvider) {
    return new FileCacheManagerImpl_Factory(
        logProvider,
        fileFactoryProvider,
        dataStorageProvider,
        devicePropertiesProvider,
        preferenceManagerProvider,
        textUtilsProvider,
        threadUtilsProvider);
  }

  /**
   * Builds a manager directly from resolved values and is the path get uses. It applies no caching
   * of its own, so each call yields a separate instance.
   */
  public static FileCacheManagerImpl newInstance(
      Log log,
      FileFactory fileFactory,
      DataStorage dataStorage,
      DeviceProperties deviceProperties,
      PreferenceManager preferenceManager,
      TextUtils textUtils,
      ThreadUtils threadUtils) {
    return new FileCacheManagerImpl(
        log,
        fileFactory,
        dataStorage,
        deviceProperties,
        preferenceManager,
        textUtils,
        threadUtils);
  }
}
