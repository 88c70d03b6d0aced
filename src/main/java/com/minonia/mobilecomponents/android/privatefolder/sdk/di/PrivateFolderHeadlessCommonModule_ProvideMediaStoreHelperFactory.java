/*
 * Exposes a DvtMediaStoreHelper as the MediaStoreHelper binding. get() resolves the
 * DvtMediaStoreHelper, and the module returns it through the more general interface after a null
 * check.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton only in metadata; the factory calls the module every time it is asked.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderHeadlessCommonModule_ProvideMediaStoreHelperFactory implements Factory<MediaStoreHelper> {
  private final PrivateFolderHeadlessCommonModule module;

  /**
   * Despite its name, this supplies the concrete DvtMediaStoreHelper, not the interface type this
   * factory returns.
   */
  private final Provider<DvtMediaStoreHelper> mediaStoreHelperProvider;

  public PrivateFolderHeadlessCommonModule_ProvideMediaStoreHelperFactory(
      PrivateFolderHeadlessCommonModule module,
      Provider<DvtMediaStoreHelper> mediaStoreHelperProvider) {
    this.module = module;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
  }

  @Override
  public MediaStoreHelper get() {
    // The DvtMediaStoreHelper is resolved first, so its own dependencies are built before the
    // module runs.
    return provideMediaStoreHelper(module, mediaStoreHelperProvider.get());
  }

  public static PrivateFolderHeadlessCommonModule_ProvideMediaStoreHelperFactory create(
      PrivateFolderHeadlessCommonModule module,
      Provider<DvtMediaStoreHelper> mediaStoreHelperProvider) {
    return new PrivateFolderHeadlessCommonModule_ProvideMediaStoreHelperFactory(module, mediaStoreHelperProvider);
  }

  public static MediaStoreHelper provideMediaStoreHelper(PrivateFolderHeadlessCommonModule instance,
      DvtMediaStoreHelper mediaStoreHelper) {
    // A null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMediaStoreHelper(mediaStoreHelper));
  }
}
