/*
 * Supplies a FolderItemTransferObservable under a @Named qualifier by passing a
 * RestoreFolderItemTransferObserver from its provider to the module. The binding is marked
 * singleton, yet get() holds no instance. Each call asks the provider for an observer, hands it to
 * the module and rejects a null result. Any single shared observable has to come from whatever
 * holds this factory, not from the factory itself.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable;
import com.minonia.mobilecomponents.android.dvtransfer.download.RestoreFolderItemTransferObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class PrivateFolderHeadlessCommonModule_ProvideRestoreFolderItemTransferObserverFactory implements Factory<FolderItemTransferObservable> {
  private final PrivateFolderHeadlessCommonModule module;

  /**
   * The observer comes from this provider, with one request per get().
   */
  private final Provider<RestoreFolderItemTransferObserver> restoreFolderItemTransferObserverProvider;

  public PrivateFolderHeadlessCommonModule_ProvideRestoreFolderItemTransferObserverFactory(
      PrivateFolderHeadlessCommonModule module,
      Provider<RestoreFolderItemTransferObserver> restoreFolderItemTransferObserverProvider) {
    this.module = module;
    this.restoreFolderItemTransferObserverProvider = restoreFolderItemTransferObserverProvider;
  }

  @Override
  public FolderItemTransferObservable get() {
    return provideRestoreFolderItemTransferObserver(module, restoreFolderItemTransferObserverProvider.get());
  }

  public static PrivateFolderHeadlessCommonModule_ProvideRestoreFolderItemTransferObserverFactory create(
      PrivateFolderHeadlessCommonModule module,
      Provider<RestoreFolderItemTransferObserver> restoreFolderItemTransferObserverProvider) {
    return new PrivateFolderHeadlessCommonModule_ProvideRestoreFolderItemTransferObserverFactory(module, restoreFolderItemTransferObserverProvider);
  }

  public static FolderItemTransferObservable provideRestoreFolderItemTransferObserver(
      PrivateFolderHeadlessCommonModule instance,
      RestoreFolderItemTransferObserver restoreFolderItemTransferObserver) {
    // A null observable from the module raises NullPointerException instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.provideRestoreFolderItemTransferObserver(restoreFolderItemTransferObserver));
  }
}
