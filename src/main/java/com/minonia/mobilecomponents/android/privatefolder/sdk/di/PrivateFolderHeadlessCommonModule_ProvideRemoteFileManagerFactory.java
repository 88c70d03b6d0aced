/*
 * Supplies a DvtRemoteFileManager by feeding a CloudAppRemoteFileManagerImpl from its provider
 * into the module's provideRemoteFileManager method. The binding carries a @Named qualifier and no
 * scope. Every get() asks the provider for the implementation, hands it to the module and refuses
 * a null result.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.CloudAppRemoteFileManagerImpl;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class PrivateFolderHeadlessCommonModule_ProvideRemoteFileManagerFactory implements Factory<DvtRemoteFileManager> {
  private final PrivateFolderHeadlessCommonModule module;

  /**
   * This is the same dependency type the RemoteFileManagerImpl factory takes. Whether both
   * factories receive one instance depends on the provider passed in.
   */
  private final Provider<CloudAppRemoteFileManagerImpl> cloudAppRemoteFileManagerProvider;

  public PrivateFolderHeadlessCommonModule_ProvideRemoteFileManagerFactory(
      PrivateFolderHeadlessCommonModule module,
      Provider<CloudAppRemoteFileManagerImpl> cloudAppRemoteFileManagerProvider) {
    this.module = module;
    this.cloudAppRemoteFileManagerProvider = cloudAppRemoteFileManagerProvider;
  }

  @Override
  public DvtRemoteFileManager get() {
    // The provider is queried before the module method runs. A failure in building the
    // implementation therefore surfaces here, before the module is reached.
    return provideRemoteFileManager(module, cloudAppRemoteFileManagerProvider.get());
  }

  public static PrivateFolderHeadlessCommonModule_ProvideRemoteFileManagerFactory create(
      PrivateFolderHeadlessCommonModule module,
      Provider<CloudAppRemoteFileManagerImpl> cloudAppRemoteFileManagerProvider) {
    return new PrivateFolderHeadlessCommonModule_ProvideRemoteFileManagerFactory(module, cloudAppRemoteFileManagerProvider);
  }

  public static DvtRemoteFileManager provideRemoteFileManager(
      PrivateFolderHeadlessCommonModule instance,
      CloudAppRemoteFileManagerImpl cloudAppRemoteFileManagerImpl) {
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteFileManager(cloudAppRemoteFileManagerImpl));
  }
}
