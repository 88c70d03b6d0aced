/*
 * Exposes the CloudContentFetcherModel interface binding. get takes a CloudContentFetcherModelImpl
 * from the provider and hands it to the module's provide method, whose return value becomes the
 * binding. The work is split three ways: create stores the module and provider, get resolves the
 * provider, and the static method makes the module call and the null check. With no scope, each
 * get requests the implementation anew and calls the module method again.
 */
package com.minonia.mobilecomponents.android.common.ux.di;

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
public final class CommonUxLibraryModule_ProvideCloudContentFetcherModel$common_ux_releaseFactory implements Factory<CloudContentFetcherModel> {
  private final CommonUxLibraryModule module;

  private final Provider<CloudContentFetcherModelImpl> cloudContentFetcherModelImplProvider;

  public CommonUxLibraryModule_ProvideCloudContentFetcherModel$common_ux_releaseFactory(
      CommonUxLibraryModule module,
      Provider<CloudContentFetcherModelImpl> cloudContentFetcherModelImplProvider) {
    this.module = module;
    this.cloudContentFetcherModelImplProvider = cloudContentFetcherModelImplProvider;
  }

  @Override
  public CloudContentFetcherModel get() {
    return provideCloudContentFetcherModel$common_ux_release(module, cloudContentFetcherModelImplProvider.get());
  }

  public static CommonUxLibraryModule_ProvideCloudContentFetcherModel$common_ux_releaseFactory create(
      CommonUxLibraryModule module,
      Provider<CloudContentFetcherModelImpl> cloudContentFetcherModelImplProvider) {
    return new CommonUxLibraryModule_ProvideCloudContentFetcherModel$common_ux_releaseFactory(module, cloudContentFetcherModelImplProvider);
  }

  public static CloudContentFetcherModel provideCloudContentFetcherModel$common_ux_release(
      CommonUxLibraryModule instance, CloudContentFetcherModelImpl elementFetcherModelImpl) {
    // The parameter is named elementFetcherModelImpl but receives the same
    // CloudContentFetcherModelImpl that get pulled. If the module returns null,
    // checkNotNullFromProvides throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCloudContentFetcherModel$common_ux_release(elementFetcherModelImpl));
  }
}
