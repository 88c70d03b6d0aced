/*
 * Constructs a CloudAppMediaStoreFileManagerImpl through the module from ten dependencies. These
 * cover local file management, a media store helper, build information, logging, app data storage,
 * general storage, stream and random-access file factories, an Android Context and a type
 * recognizer. Every dependency is resolved to an instance in get() before the module is called.
 * The binding carries empty scope metadata, so each get() resolves all ten providers again and
 * calls the module again. The result is returned as the concrete implementation type, not an
 * interface, and is null-checked on the way out.
 */
package com.minonia.android.di;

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
 * No scope is recorded, so this factory's get() runs every time the binding is requested.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CloudAppModelLibraryModule_ProvideCloudAppMediaStoreFileManagerImplFactory implements Factory<CloudAppMediaStoreFileManagerImpl> {
  private final CloudAppModelLibraryModule module;

  // The first of the ten dependency providers. Each one is resolved exactly once per get() call.
  private final Provider<LocalFileManagerImpl> localFileManagerImplProvider;

  private final Provider<DvtMediaStoreHelper> mediaStoreHelperProvider;

  // Supplies the Build wrapper from the mockable package, not android.os.Build directly, so build
  // information reaches the module as an injected object.
  private final Provider<Build> buildProvider;

  private final Provider<Log> logProvider;

  private final Provider<CloudAppDataStorage> cloudAppDataStorageProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider;

  private final Provider<RandomAccessFileFactory> randomAccessFileFactoryProvider;

  // Supplies the Android Context, which is resolved like the others and passed on as an instance.
  private final Provider<Context> contextProvider;

  private final Provider<TypeRecognized> typeRecognizedProvider;

  // The parameter order defines how arguments line up with the fields. Because ten providers share
  // this one signature, changing the order would mis-assign them only where two types happen to
  // match.
  public CloudAppModelLibraryModule_ProvideCloudAppMediaStoreFileManagerImplFactory(
      CloudAppModelLibraryModule module, Provider<LocalFileManagerImpl> localFileManagerImplProvider,
      Provider<DvtMediaStoreHelper> mediaStoreHelperProvider, Provider<Build> buildProvider,
      Provider<Log> logProvider, Provider<CloudAppDataStorage> cloudAppDataStorageProvider,
      Provider<Storage> storageProvider,
      Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider,
      Provider<RandomAccessFileFactory> randomAccessFileFactoryProvider,
      Provider<Context> contextProvider, Provider<TypeRecognized> typeRecognizedProvider) {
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

  @Override
  public CloudAppMediaStoreFileManagerImpl get() {
    // Java evaluates arguments left to right, so the providers are resolved in declaration order,
    // from localFileManagerImpl through typeRecognized. If one of them throws, the later ones are
    // never resolved and the module is not called.
    return provideCloudAppMediaStoreFileManagerImpl(module, localFileManagerImplProvider.get(), mediaStoreHelperProvider.get(), buildProvider.get(), logProvider.get(), cloudAppDataStorageProvider.get(), storageProvider.get(), fileOutputStreamFactoryProvider.get(), randomAccessFileFactoryProvider.get(), contextProvider.get(), typeRecognizedProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideCloudAppMediaStoreFileManagerImplFactory create(
      CloudAppModelLibraryModule module,
      Provider<LocalFileManagerImpl> localFileManagerImplProvider,
      Provider<DvtMediaStoreHelper> mediaStoreHelperProvider, Provider<Build> buildProvider,
      Provider<Log> logProvider, Provider<CloudAppDataStorage> cloudAppDataStorageProvider,
      Provider<Storage> storageProvider,
      Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider,
      Provider<RandomAccessFileFactory> randomAccessFileFactoryProvider,
      Provider<Context> contextProvider, Provider<TypeRecognized> typeRecognizedProvider) {
    // Forwards all ten providers in the same order as the constructor. It only stores them and
    // triggers no resolution.
    return new CloudAppModelLibraryModule_ProvideCloudAppMediaStoreFileManagerImplFactory(module, localFileManagerImplProvider, mediaStoreHelperProvider, buildProvider, logProvider, cloudAppDataStorageProvider, storageProvider, fileOutputStreamFactoryProvider, randomAccessFileFactoryProvider, contextProvider, typeRecognizedProvider);
  }

  // Takes already-resolved instances, so code outside this factory can call it directly with
  // objects of its own.
  public static CloudAppMediaStoreFileManagerImpl provideCloudAppMediaStoreFileManagerImpl(
      CloudAppModelLibraryModule instance, LocalFileManagerImpl localFileManagerImpl,
      DvtMediaStoreHelper mediaStoreHelper, Build build, Log log,
      CloudAppDataStorage cloudAppDataStorage, Storage storage,
      FileOutputStreamFactory fileOutputStreamFactory,
      RandomAccessFileFactory randomAccessFileFactory, Context context,
      TypeRecognized typeRecognized) {
    // checkNotNullFromProvides turns a null return from the module into a NullPointerException, so
    // a CloudAppMediaStoreFileManagerImpl obtained from this factory is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideCloudAppMediaStoreFileManagerImpl(localFileManagerImpl, mediaStoreHelper, build, log, cloudAppDataStorage, storage, fileOutputStreamFactory, randomAccessFileFactory, context, typeRecognized));
  }
}
