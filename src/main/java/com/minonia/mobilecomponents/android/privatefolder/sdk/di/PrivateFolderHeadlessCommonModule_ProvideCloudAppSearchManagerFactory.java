/*
 * Binds the CloudAppSearchManager interface to CloudAppSearchManagerImpl by passing the resolved
 * implementation through PrivateFolderHeadlessCommonModule.provideCloudAppSearchManager. The
 * factory stores only the module and one provider. Each get() resolves the provider and delegates
 * to the static provide method, which null-checks the module's result.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.CloudAppSearchManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.CloudAppSearchManagerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PrivateFolderHeadlessCommonModule_ProvideCloudAppSearchManagerFactory implements Factory<CloudAppSearchManager> {
  private final PrivateFolderHeadlessCommonModule module;

  private final Provider<CloudAppSearchManagerImpl> cloudAppSearchManagerProvider;

  @Override
  public CloudAppSearchManager get() {
    // The provider is evaluated before the module call, so an exception from it propagates out of
    // get() and the module is never reached.
    return provideCloudAppSearchManager(module, cloudAppSearchManagerProvider.get());
  }

  public PrivateFolderHeadlessCommonModule_ProvideCloudAppSearchManagerFactory(
      PrivateFolderHeadlessCommonModule module,
      Provider<CloudAppSearchManagerImpl> cloudAppSearchManagerProvider) {
    this.module = module;
    this.cloudAppSearchManagerProvider = cloudAppSearchManagerProvider;
  }

  public static PrivateFolderHeadlessCommonModule_ProvideCloudAppSearchManagerFactory create(
      PrivateFolderHeadlessCommonModule module,
      Provider<CloudAppSearchManagerImpl> cloudAppSearchManagerProvider) {
    return new PrivateFolderHeadlessCommonModule_ProvideCloudAppSearchManagerFactory(module, cloudAppSearchManagerProvider);
  }

  public static CloudAppSearchManager provideCloudAppSearchManager(
      PrivateFolderHeadlessCommonModule module, CloudAppSearchManagerImpl cloudAppSearchManager) {
    return Preconditions.checkNotNullFromProvides(module.provideCloudAppSearchManager(cloudAppSearchManager));
  }
}
