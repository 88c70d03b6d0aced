/*
 * Exposes a CloudAppRestoreFolderItemTransferObserver as a FolderItemTransferObservable by passing
 * the observer from its provider into the module's provideRestoreFolderItemTransferObservable
 * method. The module decides which object stands behind the observable type, and this class only
 * wires that call and adds a null check. The factory holds the module and the provider from
 * construction onward and resolves nothing until get is called. Creating the factory therefore has
 * no effect on when an observer is obtained.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable;
import com.minonia.mobilecomponents.android.dvtransfer.download.CloudAppRestoreFolderItemTransferObserver;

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
public final class PrivateFolderHeadlessModule_ProvideRestoreFolderItemTransferObservableFactory implements Factory<FolderItemTransferObservable> {
  private final PrivateFolderHeadlessModule module;

  private final Provider<CloudAppRestoreFolderItemTransferObserver> cloudAppRestoreFolderItemTransferObserverProvider;

  public PrivateFolderHeadlessModule_ProvideRestoreFolderItemTransferObservableFactory(
      PrivateFolderHeadlessModule module,
      Provider<CloudAppRestoreFolderItemTransferObserver> cloudAppRestoreFolderItemTransferObserverProvider) {
    this.module = module;
    this.cloudAppRestoreFolderItemTransferObserverProvider = cloudAppRestoreFolderItemTransferObserverProvider;
  }

  @Override
  public FolderItemTransferObservable get() {
    // Each get makes a new request to the observer provider. If that provider hands back distinct
    // observers, callers receive whatever distinct observables the module returns for them.
    return provideRestoreFolderItemTransferObservable(module, cloudAppRestoreFolderItemTransferObserverProvider.get());
  }

  public static PrivateFolderHeadlessModule_ProvideRestoreFolderItemTransferObservableFactory create(
      PrivateFolderHeadlessModule module,
      Provider<CloudAppRestoreFolderItemTransferObserver> cloudAppRestoreFolderItemTransferObserverProvider) {
    return new PrivateFolderHeadlessModule_ProvideRestoreFolderItemTransferObservableFactory(module, cloudAppRestoreFolderItemTransferObserverProvider);
  }

  public static FolderItemTransferObservable provideRestoreFolderItemTransferObservable(
      PrivateFolderHeadlessModule instance,
      CloudAppRestoreFolderItemTransferObserver cloudAppRestoreFolderItemTransferObserver) {
    // A null from the module method raises a NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideRestoreFolderItemTransferObservable(cloudAppRestoreFolderItemTransferObserver));
  }
}
