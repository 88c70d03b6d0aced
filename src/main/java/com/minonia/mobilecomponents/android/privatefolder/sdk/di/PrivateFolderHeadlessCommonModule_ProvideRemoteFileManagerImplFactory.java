/*
 * Supplies a RemoteFileManagerImpl, qualified with @Named, by passing a
 * CloudAppRemoteFileManagerImpl from its provider to the module's provideRemoteFileManagerImpl
 * method. Unlike the DvtRemoteFileManager factory, the bound type here is the concrete class
 * itself, built from the same input type. Each get() asks the provider, calls the module and
 * rejects null, and nothing is kept between calls.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.CloudAppRemoteFileManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RemoteFileManagerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class PrivateFolderHeadlessCommonModule_ProvideRemoteFileManagerImplFactory implements Factory<RemoteFileManagerImpl> {
  private final PrivateFolderHeadlessCommonModule module;

  /**
   * Called once per get(). The implementation it yields is passed straight to the module.
   */
  private final Provider<CloudAppRemoteFileManagerImpl> cloudAppRemoteFileManagerProvider;

  public PrivateFolderHeadlessCommonModule_ProvideRemoteFileManagerImplFactory(
      PrivateFolderHeadlessCommonModule module,
      Provider<CloudAppRemoteFileManagerImpl> cloudAppRemoteFileManagerProvider) {
    this.module = module;
    this.cloudAppRemoteFileManagerProvider = cloudAppRemoteFileManagerProvider;
  }

  @Override
  public RemoteFileManagerImpl get() {
    return provideRemoteFileManagerImpl(module, cloudAppRemoteFileManagerProvider.get());
  }

  public static PrivateFolderHeadlessCommonModule_ProvideRemoteFileManagerImplFactory create(
      PrivateFolderHeadlessCommonModule module,
      Provider<CloudAppRemoteFileManagerImpl> cloudAppRemoteFileManagerProvider) {
    return new PrivateFolderHeadlessCommonModule_ProvideRemoteFileManagerImplFactory(module, cloudAppRemoteFileManagerProvider);
  }

  public static RemoteFileManagerImpl provideRemoteFileManagerImpl(
      PrivateFolderHeadlessCommonModule instance,
      CloudAppRemoteFileManagerImpl cloudAppRemoteFileManagerImpl) {
    // Throws NullPointerException if the module hands back null, so the non-null binding holds.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteFileManagerImpl(cloudAppRemoteFileManagerImpl));
  }
}
