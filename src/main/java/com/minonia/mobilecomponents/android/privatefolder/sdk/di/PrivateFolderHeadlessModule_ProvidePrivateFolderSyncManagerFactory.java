/*
 * Produces the PrivateFolderSyncManager binding: get asks its provider for a
 * PrivateFolderSyncManagerImpl and passes it to the module's providePrivateFolderSyncManager,
 * returning whatever the module gives back. create and the constructor only keep both references
 * for later use.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderSyncManager;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderSyncManagerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PrivateFolderHeadlessModule_ProvidePrivateFolderSyncManagerFactory implements Factory<PrivateFolderSyncManager> {
  private final PrivateFolderHeadlessModule module;

  private final Provider<PrivateFolderSyncManagerImpl> privateFolderSyncManagerImplProvider;

  public PrivateFolderHeadlessModule_ProvidePrivateFolderSyncManagerFactory(
      PrivateFolderHeadlessModule module,
      Provider<PrivateFolderSyncManagerImpl> privateFolderSyncManagerImplProvider) {
    this.module = module;
    this.privateFolderSyncManagerImplProvider = privateFolderSyncManagerImplProvider;
  }

  @Override
  public PrivateFolderSyncManager get() {
    // The order is fixed: the implementation is obtained first, then the module method runs. A
    // failure in the provider surfaces here before the module is touched.
    return providePrivateFolderSyncManager(module, privateFolderSyncManagerImplProvider.get());
  }

  public static PrivateFolderHeadlessModule_ProvidePrivateFolderSyncManagerFactory create(
      PrivateFolderHeadlessModule module,
      Provider<PrivateFolderSyncManagerImpl> privateFolderSyncManagerImplProvider) {
    return new PrivateFolderHeadlessModule_ProvidePrivateFolderSyncManagerFactory(module, privateFolderSyncManagerImplProvider);
  }

  public static PrivateFolderSyncManager providePrivateFolderSyncManager(
      PrivateFolderHeadlessModule instance,
      PrivateFolderSyncManagerImpl privateFolderSyncManagerImpl) {
    // checkNotNullFromProvides turns a null from the module into an immediate
    // NullPointerException, so a missing sync manager is never injected.
    return Preconditions.checkNotNullFromProvides(instance.providePrivateFolderSyncManager(privateFolderSyncManagerImpl));
  }
}
