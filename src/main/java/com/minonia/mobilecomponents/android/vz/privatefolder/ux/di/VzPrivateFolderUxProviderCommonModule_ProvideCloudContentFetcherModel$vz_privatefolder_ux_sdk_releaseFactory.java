/*
 * Supplies the CloudContentFetcherModel binding by handing a CloudContentFetcherModelImpl from its
 * provider to the module's provide method. The binding is unscoped, so every get call asks the
 * provider for an implementation and calls the module again. The static helpers let a component
 * call the module method directly without holding a factory.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.di;

import com.minonia.mobilecomponents.android.common.ux.cloudcontent.CloudContentFetcherModel;
import com.minonia.mobilecomponents.android.common.ux.cloudcontent.CloudContentFetcherModelImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderUxProviderCommonModule_ProvideCloudContentFetcherModel$vz_privatefolder_ux_sdk_releaseFactory implements Factory<CloudContentFetcherModel> {
  /**
   * Module instance whose provide method maps the implementation to the interface; the same module
   * object is reused on every get call.
   */
  private final VzPrivateFolderUxProviderCommonModule module;

  private final Provider<CloudContentFetcherModelImpl> cloudContentFetcherModelImplProvider;

  public VzPrivateFolderUxProviderCommonModule_ProvideCloudContentFetcherModel$vz_privatefolder_ux_sdk_releaseFactory(
      VzPrivateFolderUxProviderCommonModule module,
      Provider<CloudContentFetcherModelImpl> cloudContentFetcherModelImplProvider) {
    this.module = module;
    this.cloudContentFetcherModelImplProvider = cloudContentFetcherModelImplProvider;
  }

  /**
   * The provider is read on every call, not once at construction, so whether the implementation is
   * shared is decided by that provider's scope.
   */
  @Override
  public CloudContentFetcherModel get() {
    return provideCloudContentFetcherModel$vz_privatefolder_ux_sdk_release(module, cloudContentFetcherModelImplProvider.get());
  }

  public static VzPrivateFolderUxProviderCommonModule_ProvideCloudContentFetcherModel$vz_privatefolder_ux_sdk_releaseFactory create(
      VzPrivateFolderUxProviderCommonModule module,
      Provider<CloudContentFetcherModelImpl> cloudContentFetcherModelImplProvider) {
    return new VzPrivateFolderUxProviderCommonModule_ProvideCloudContentFetcherModel$vz_privatefolder_ux_sdk_releaseFactory(module, cloudContentFetcherModelImplProvider);
  }

  public static CloudContentFetcherModel provideCloudContentFetcherModel$vz_privatefolder_ux_sdk_release(
      VzPrivateFolderUxProviderCommonModule instance,
      CloudContentFetcherModelImpl cloudContentFetcherModelImpl) {
    // A null return from the module method throws a NullPointerException here rather than reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideCloudContentFetcherModel$vz_privatefolder_ux_sdk_release(cloudContentFetcherModelImpl));
  }
}
