/*
 * Builds MediaStoreFileManagerImpl objects for Dagger from ten dependency providers. The
 * constructor only stores the providers. Each get() call draws one value from every provider and
 * passes them to newInstance, which calls the manager's constructor. create() is the static way to
 * build the factory, and newInstance lets a caller hand over dependencies it already holds without
 * going through any provider.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.store;

import android.content.Context;

import com.minonia.android.util.Converter;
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

/**
 * The scope metadata is empty, so no scope is recorded for this binding and nothing in this class
 * caches a result: every get() builds a new manager.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaStoreFileManagerImpl_Factory implements Factory<MediaStoreFileManagerImpl> {
  /**
   * Each field holds a Provider rather than a value, so the dependency is resolved on each get()
   * call and not when the factory is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Converter> converterProvider;

  private final Provider<Build> buildProvider;

  private final Provider<Log> logProvider;

  private final Provider<DataStorage> dataStorageProvider;

  private final Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider;

  private final Provider<RandomAccessFileFactory> randomAccessFileFactoryProvider;

  private final Provider<DvtConfigurable> dvtConfigurableProvider;

  private final Provider<DvtMediaStoreHelper> dvtMediaStoreHelperProvider;

  private final Provider<Storage> storageProvider;

  /**
   * Stores the providers without calling them. Nothing is resolved or checked here, so an unusable
   * provider only shows up at the first get().
   */
  public MediaStoreFileManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<Converter> converterProvider, Provider<Build> buildProvider,
      Provider<Log> logProvider, Provider<DataStorage> dataStorageProvider,
      Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider,
      Provider<RandomAccessFileFactory> randomAccessFileFactoryProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<DvtMediaStoreHelper> dvtMediaStoreHelperProvider,
      Provider<Storage> storageProvider) {
    this.contextProvider = contextProvider;
    this.converterProvider = converterProvider;
    this.buildProvider = buildProvider;
    this.logProvider = logProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.fileOutputStreamFactoryProvider = fileOutputStreamFactoryProvider;
    this.randomAccessFileFactoryProvider = randomAccessFileFactoryProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.dvtMediaStoreHelperProvider = dvtMediaStoreHelperProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public MediaStoreFileManagerImpl get() {
    // The argument order must match newInstance's parameters, which mirror the manager
    // constructor. The ten providers are called left to right, so if one throws, the manager is
    // never built and the later providers are not reached.
    return newInstance(contextProvider.get(), converterProvider.get(), buildProvider.get(), logProvider.get(), dataStorageProvider.get(), fileOutputStreamFactoryProvider.get(), randomAccessFileFactoryProvider.get(), dvtConfigurableProvider.get(), dvtMediaStoreHelperProvider.get(), storageProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same ten providers in the same order. It
   * creates a new factory on every call and shares no state between factories.
   */
  public static MediaStoreFileManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<Converter> converterProvider, Provider<Build> buildProvider,
      Provider<Log> logProvider, Provider<DataStorage> dataStorageProvider,
      Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider,
      Provider<RandomAccessFileFactory> randomAccessFileFactoryProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<DvtMediaStoreHelper> dvtMediaStoreHelperProvider,
      Provider<Storage> storageProvider) {
    return new MediaStoreFileManagerImpl_Factory(contextProvider, converterProvider, buildProvider, logProvider, dataStorageProvider, fileOutputStreamFactoryProvider, randomAccessFileFactoryProvider, dvtConfigurableProvider, dvtMediaStoreHelperProvider, storageProvider);
  }

  /**
   * Bypasses the providers entirely. Arguments go straight to the constructor in the order given,
   * and no null check is done here.
   */
  public static MediaStoreFileManagerImpl newInstance(Context context, Converter converter,
      Build build, Log log, DataStorage dataStorage,
      FileOutputStreamFactory fileOutputStreamFactory,
      RandomAccessFileFactory randomAccessFileFactory, DvtConfigurable dvtConfigurable,
      DvtMediaStoreHelper dvtMediaStoreHelper, Storage storage) {
    return new MediaStoreFileManagerImpl(context, converter, build, log, dataStorage, fileOutputStreamFactory, randomAccessFileFactory, dvtConfigurable, dvtMediaStoreHelper, storage);
  }
}
