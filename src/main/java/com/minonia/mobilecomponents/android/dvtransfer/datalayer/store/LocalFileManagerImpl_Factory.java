/*
 * Builds LocalFileManagerImpl for Dagger. It keeps one Provider per constructor dependency, and
 * each get call pulls a value from every provider and passes them all to the constructor through
 * newInstance. Nothing is cached, so each get creates a new instance. create and newInstance are
 * static alternatives: one builds the factory itself, the other builds the product directly from
 * values that are already resolved.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.store;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactory;
import com.minonia.mobilecomponents.android.storage.io.RandomAccessFileFactory;
import com.minonia.mockable.android.os.Build;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocalFileManagerImpl_Factory implements Factory<LocalFileManagerImpl> {
  /**
   * Providers are stored, not resolved, so each dependency is fetched only when get runs.
   */
  private final Provider<Build> buildProvider;

  private final Provider<Log> logProvider;

  private final Provider<DataStorage> dataStorageProvider;

  private final Provider<DvtConfigurable> dvtConfigurableProvider;

  private final Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider;

  private final Provider<RandomAccessFileFactory> randomAccessFileFactoryProvider;

  private final Provider<Storage> storageProvider;

  /**
   * The argument order matches the constructor parameters that newInstance forwards them to.
   */
  public LocalFileManagerImpl_Factory(Provider<Build> buildProvider,
      Provider<Log> logProvider, Provider<DataStorage> dataStorageProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider,
      Provider<RandomAccessFileFactory> randomAccessFileFactoryProvider,
      Provider<Storage> storageProvider) {
    this.buildProvider = buildProvider;
    this.logProvider = logProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.fileOutputStreamFactoryProvider = fileOutputStreamFactoryProvider;
    this.randomAccessFileFactoryProvider = randomAccessFileFactoryProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public LocalFileManagerImpl get() {
    return newInstance(buildProvider.get(), logProvider.get(), dataStorageProvider.get(), dvtConfigurableProvider.get(), fileOutputStreamFactoryProvider.get(), randomAccessFileFactoryProvider.get(), storageProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same seven providers in the same order.
   */
  public static LocalFileManagerImpl_Factory create(Provider<Build> buildProvider,
      Provider<Log> logProvider, Provider<DataStorage> dataStorageProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider,
      Provider<RandomAccessFileFactory> randomAccessFileFactoryProvider,
      Provider<Storage> storageProvider) {
    return new LocalFileManagerImpl_Factory(buildProvider, logProvider, dataStorageProvider, dvtConfigurableProvider, fileOutputStreamFactoryProvider, randomAccessFileFactoryProvider, storageProvider);
  }

  /**
   * Constructs directly from resolved values, so no Provider is involved.
   */
  public static LocalFileManagerImpl newInstance(Build build, Log log, DataStorage dataStorage,
      DvtConfigurable dvtConfigurable, FileOutputStreamFactory fileOutputStreamFactory,
      RandomAccessFileFactory randomAccessFileFactory, Storage storage) {
    return new LocalFileManagerImpl(build, log, dataStorage, dvtConfigurable, fileOutputStreamFactory, randomAccessFileFactory, storage);
  }
}
