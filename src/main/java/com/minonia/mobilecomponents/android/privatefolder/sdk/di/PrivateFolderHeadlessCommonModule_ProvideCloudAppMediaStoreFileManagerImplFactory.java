/*
 * Supplies a CloudAppMediaStoreFileManagerImpl to Dagger by gathering ten dependencies and passing
 * them, with the module instance, to
 * PrivateFolderHeadlessCommonModule.provideCloudAppMediaStoreFileManagerImpl. Building the
 * factory, directly or through create(), only stores the module and the providers, and nothing is
 * resolved until get() runs. Each get() asks every provider again and calls the module again, so
 * this class caches nothing. Whether the result is new or shared is up to the module and the
 * providers. The static provide method is the only place the module is called and its result
 * null-checked, so get() and any direct caller pass through the same check.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import android.content.Context;

import com.bridato.syncdrive.android.model.datalayer.store.CloudAppMediaStoreFileManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManagerImpl;
import com.bridato.syncdrive.android.model.gui.description.TypeRecognized;
import com.bridato.syncdrive.android.model.util.CloudAppDataStorage;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactory;
import com.minonia.mobilecomponents.android.storage.io.RandomAccessFileFactory;
import com.minonia.mockable.android.os.Build;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty qualifier and scope metadata mark this as a plain unqualified, unscoped binding, so each
 * get() returns whatever the module hands back for that call.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PrivateFolderHeadlessCommonModule_ProvideCloudAppMediaStoreFileManagerImplFactory implements Factory<CloudAppMediaStoreFileManagerImpl> {
  /**
   * Module instance that does the actual construction; it is kept for the factory's lifetime and
   * passed into every provide call.
   */
  private final PrivateFolderHeadlessCommonModule module;

  /**
   * Dependencies are held as providers rather than values, so each one is looked up only when
   * get() runs, and again on every call.
   */
  private final Provider<LocalFileManagerImpl> localFileManagerImplProvider;

  private final Provider<DvtMediaStoreHelper> mediaStoreHelperProvider;

  private final Provider<Build> buildProvider;

  private final Provider<Log> logProvider;

  private final Provider<CloudAppDataStorage> cloudAppDataStorageProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider;

  private final Provider<RandomAccessFileFactory> randomAccessFileFactoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TypeRecognized> typeRecognizedProvider;

  @Override
  public CloudAppMediaStoreFileManagerImpl get() {
    // Java evaluates arguments left to right, so the providers are asked in this fixed order, from
    // the local file manager through to TypeRecognized. If a provider throws, the later providers
    // are not asked and the module is never reached.
    return provideCloudAppMediaStoreFileManagerImpl(
        module,
        localFileManagerImplProvider.get(),
        mediaStoreHelperProvider.get(),
        buildProvider.get(),
        logProvider.get(),
        cloudAppDataStorageProvider.get(),
        storageProvider.get(),
        fileOutputStreamFactoryProvider.get(),
        randomAccessFileFactoryProvider.get(),
        contextProvider.get(),
        typeRecognizedProvider.get());
  }

  /**
   * Only stores references and does no null check, so a null provider shows up as a
   * NullPointerException the first time get() dereferences it.
   */
  public PrivateFolderHeadlessCommonModule_ProvideCloudAppMediaStoreFileManagerImplFactory(
      PrivateFolderHeadlessCommonModule module,
      Provider<LocalFileManagerImpl> localFileManagerImplProvider,
      Provider<DvtMediaStoreHelper> mediaStoreHelperProvider,
      Provider<Build> buildProvider,
      Provider<Log> logProvider,
      Provider<CloudAppDataStorage> cloudAppDataStorageProvider,
      Provider<Storage> storageProvider,
      Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider,
      Provider<RandomAccessFileFactory> randomAccessFileFactoryProvider,
      Provider<Context> contextProvider,
      Provider<TypeRecognized> typeRecognizedProvider) {
    this.module = module;
    this.localFileManagerImplProvider = localFileManagerImplProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.buildProvider = buildProvider;
    this.logProvider = logProvider;
    this.cloudAppDataStorageProvider = cloudAppDataStorageProvider;
    this.storageProvider = storageProvider;
    this.fileOutputStreamFactoryProvider = fileOutputStreamFactoryProvider;
    this.randomAccessFileFactoryProvider = randomAccessFileFactoryProvider;
    this.contextProvider = contextProvider;
    this.typeRecognizedProvider = typeRecognizedProvider;
  }

  /**
   * Static entry point with the same parameter order as the constructor; it adds no checks and no
   * caching.
   */
  public static PrivateFolderHeadlessCommonModule_ProvideCloudAppMediaStoreFileManagerImplFactory create(
      PrivateFolderHeadlessCommonModule module,
      Provider<LocalFileManagerImpl> localFileManagerImplProvider,
      Provider<DvtMediaStoreHelper> mediaStoreHelperProvider,
      Provider<Build> buildProvider,
      Provider<Log> logProvider,
      Provider<CloudAppDataStorage> cloudAppDataStorageProvider,
      Provider<Storage> storageProvider,
      Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider,
      Provider<RandomAccessFileFactory> randomAccessFileFactoryProvider,
      Provider<Context> contextProvider,
      Provider<TypeRecognized> typeRecognizedProvider) {
    return new PrivateFolderHeadlessCommonModule_ProvideCloudAppMediaStoreFileManagerImplFactory(module, localFileManagerImplProvider, mediaStoreHelperProvider, buildProvider, logProvider, cloudAppDataStorageProvider, storageProvider, fileOutputStreamFactoryProvider, randomAccessFileFactoryProvider, contextProvider, typeRecognizedProvider);
  }

  /**
   * Delegates straight to the module. checkNotNullFromProvides throws a NullPointerException if
   * the module returns null, so this method never yields null.
   */
  public static CloudAppMediaStoreFileManagerImpl provideCloudAppMediaStoreFileManagerImpl(
      PrivateFolderHeadlessCommonModule module,
      LocalFileManagerImpl localFileManagerImpl,
      DvtMediaStoreHelper mediaStoreHelper, Build build, Log log,
      CloudAppDataStorage cloudAppDataStorage, Storage storage,
      FileOutputStreamFactory fileOutputStreamFactory,
      RandomAccessFileFactory randomAccessFileFactory, Context context,
      TypeRecognized typeRecognized) {
    return Preconditions.checkNotNullFromProvides(module.provideCloudAppMediaStoreFileManagerImpl(localFileManagerImpl, mediaStoreHelper, build, log, cloudAppDataStorage, storage, fileOutputStreamFactory, randomAccessFileFactory, context, typeRecognized));
  }
}
