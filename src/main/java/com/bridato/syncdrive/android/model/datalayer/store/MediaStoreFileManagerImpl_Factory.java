/*
 * Dagger Factory that builds a MediaStoreFileManagerImpl from three providers: a concrete
 * LocalFileManagerImpl, a DvtMediaStoreHelper and a TypeRecognized. get() pulls one value from
 * each provider and passes them to newInstance, which calls the constructor. Unlike
 * LocalFileManagerImpl, this class receives TypeRecognized as a constructor argument, so no
 * separate field-injection step follows.
 */
package com.bridato.syncdrive.android.model.datalayer.store;

import com.bridato.syncdrive.android.model.gui.description.TypeRecognized;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class MediaStoreFileManagerImpl_Factory implements Factory<MediaStoreFileManagerImpl> {
  // Asks for the concrete LocalFileManagerImpl, so its own factory, including the typeRecognized
  // field injection, produces the object passed in.
  private final Provider<LocalFileManagerImpl> localFileManagerProvider;

  private final Provider<DvtMediaStoreHelper> mediaStoreHelperProvider;

  private final Provider<TypeRecognized> typeRecognizedProvider;

  public MediaStoreFileManagerImpl_Factory(Provider<LocalFileManagerImpl> localFileManagerProvider,
      Provider<DvtMediaStoreHelper> mediaStoreHelperProvider,
      Provider<TypeRecognized> typeRecognizedProvider) {
    this.localFileManagerProvider = localFileManagerProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.typeRecognizedProvider = typeRecognizedProvider;
  }

  @Override
  public MediaStoreFileManagerImpl get() {
    // Each call builds a new manager; the argument order must match the constructor.
    return newInstance(localFileManagerProvider.get(), mediaStoreHelperProvider.get(), typeRecognizedProvider.get());
  }

  public static MediaStoreFileManagerImpl_Factory create(
      Provider<LocalFileManagerImpl> localFileManagerProvider,
      Provider<DvtMediaStoreHelper> mediaStoreHelperProvider,
      Provider<TypeRecognized> typeRecognizedProvider) {
    return new MediaStoreFileManagerImpl_Factory(localFileManagerProvider, mediaStoreHelperProvider, typeRecognizedProvider);
  }

  // Builds the manager from objects already in hand, skipping the providers.
  public static MediaStoreFileManagerImpl newInstance(LocalFileManagerImpl localFileManager,
      DvtMediaStoreHelper mediaStoreHelper, TypeRecognized typeRecognized) {
    return new MediaStoreFileManagerImpl(localFileManager, mediaStoreHelper, typeRecognized);
  }
}
