/*
 * Dagger Factory that builds a CloudAppLocalFileManagerImpl from seven providers. get() asks each
 * provider for one object, in the order the constructor expects, and hands them to newInstance,
 * which calls the constructor. The class carries no scope value in @ScopeMetadata, and get()
 * constructs a new object on every call.
 */
package com.bridato.syncdrive.android.model.datalayer.store;

import com.bridato.syncdrive.android.model.util.CloudAppDataStorage;
import com.minonia.android.util.Log;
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
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CloudAppLocalFileManagerImpl_Factory implements Factory<CloudAppLocalFileManagerImpl> {
  // Supplies the concrete LocalFileManagerImpl rather than the LocalFileManager interface, so the
  // binding for that class is what gets used here.
  private final Provider<LocalFileManagerImpl> localFileManagerImplProvider;

  private final Provider<Build> buildProvider;

  private final Provider<Log> logProvider;

  private final Provider<CloudAppDataStorage> cloudAppDataStorageProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider;

  private final Provider<RandomAccessFileFactory> randomAccessFileFactoryProvider;

  public CloudAppLocalFileManagerImpl_Factory(
      Provider<LocalFileManagerImpl> localFileManagerImplProvider,
      Provider<Build> buildProvider,
      Provider<Log> logProvider,
      Provider<CloudAppDataStorage> cloudAppDataStorageProvider,
      Provider<Storage> storageProvider,
      Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider,
      Provider<RandomAccessFileFactory> randomAccessFileFactoryProvider) {
    this.localFileManagerImplProvider = localFileManagerImplProvider;
    this.buildProvider = buildProvider;
    this.logProvider = logProvider;
    this.cloudAppDataStorageProvider = cloudAppDataStorageProvider;
    this.storageProvider = storageProvider;
    this.fileOutputStreamFactoryProvider = fileOutputStreamFactoryProvider;
    this.randomAccessFileFactoryProvider = randomAccessFileFactoryProvider;
  }

  @Override
  public CloudAppLocalFileManagerImpl get() {
    // Every call pulls a fresh value from each of the seven providers before construction, so any
    // provider that itself builds new objects yields a new dependency per instance. The argument
    // order must match newInstance and the constructor exactly.
    return newInstance(localFileManagerImplProvider.get(), buildProvider.get(), logProvider.get(), cloudAppDataStorageProvider.get(), storageProvider.get(), fileOutputStreamFactoryProvider.get(), randomAccessFileFactoryProvider.get());
  }

  // Static entry point that wraps the same seven providers; it does nothing beyond calling the
  // constructor.
  public static CloudAppLocalFileManagerImpl_Factory create(
      Provider<LocalFileManagerImpl> localFileManagerImplProvider,
      Provider<Build> buildProvider,
      Provider<Log> logProvider,
      Provider<CloudAppDataStorage> cloudAppDataStorageProvider,
      Provider<Storage> storageProvider,
      Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider,
      Provider<RandomAccessFileFactory> randomAccessFileFactoryProvider) {
    return new CloudAppLocalFileManagerImpl_Factory(localFileManagerImplProvider, buildProvider, logProvider, cloudAppDataStorageProvider, storageProvider, fileOutputStreamFactoryProvider, randomAccessFileFactoryProvider);
  }

  // Lets callers build the manager from objects they already hold, bypassing the providers; it is
  // also the single place where the constructor is called.
  public static CloudAppLocalFileManagerImpl newInstance(
      LocalFileManagerImpl localFileManagerImpl, Build build, Log log,
      CloudAppDataStorage cloudAppDataStorage, Storage storage,
      FileOutputStreamFactory fileOutputStreamFactory,
      RandomAccessFileFactory randomAccessFileFactory) {
    return new CloudAppLocalFileManagerImpl(localFileManagerImpl, build, log, cloudAppDataStorage, storage, fileOutputStreamFactory, randomAccessFileFactory);
  }
}
