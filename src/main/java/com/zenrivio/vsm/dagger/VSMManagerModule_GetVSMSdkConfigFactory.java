/*
 * Dagger factory that builds a VSMSDKConfig by resolving a ResourceUtils and an
 * ExternalDependencyProvider and passing both to VSMManagerModule.getVSMSdkConfig. The component
 * gets an instance through create, and the static getVSMSdkConfig lets other code call the module
 * method directly with values that are already resolved. Each call to get asks both providers
 * again, so whether the inputs are shared depends on how those providers are scoped, not on this
 * class.
 */
package com.zenrivio.vsm.dagger;

import com.zenrivio.sdk.vsm.builder.VSMSDKConfig;
import com.zenrivio.vsm.fw.utils.ResourceUtils;
import com.zenrivio.vsm.provider.ExternalDependencyProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VSMManagerModule_GetVSMSdkConfigFactory implements Factory<VSMSDKConfig> {
  private final VSMManagerModule module;

  private final Provider<ResourceUtils> resourceUtilsProvider;

  private final Provider<ExternalDependencyProvider> externalDependencyProvider;

  public VSMManagerModule_GetVSMSdkConfigFactory(VSMManagerModule module,
      Provider<ResourceUtils> resourceUtilsProvider,
      Provider<ExternalDependencyProvider> externalDependencyProvider) {
    this.module = module;
    this.resourceUtilsProvider = resourceUtilsProvider;
    this.externalDependencyProvider = externalDependencyProvider;
  }

  @Override
  public VSMSDKConfig get() {
    // The providers are resolved in the order of the module method's parameters: ResourceUtils
    // first, then ExternalDependencyProvider.
    return getVSMSdkConfig(module, resourceUtilsProvider.get(), externalDependencyProvider.get());
  }

  public static VSMManagerModule_GetVSMSdkConfigFactory create(VSMManagerModule module,
      Provider<ResourceUtils> resourceUtilsProvider,
      Provider<ExternalDependencyProvider> externalDependencyProvider) {
    return new VSMManagerModule_GetVSMSdkConfigFactory(module, resourceUtilsProvider, externalDependencyProvider);
  }

  public static VSMSDKConfig getVSMSdkConfig(VSMManagerModule instance, ResourceUtils resourceUtils,
      ExternalDependencyProvider externalDependencyProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, because
    // this @Provides result is not marked @Nullable.
    return Preconditions.checkNotNullFromProvides(instance.getVSMSdkConfig(resourceUtils, externalDependencyProvider));
  }
}
