/*
 * Builds EulaRepositoryImpl through its constructor, supplying an ExternalDataProvider, a
 * ModuleStateManager and an EulaGetLinkService drawn from providers. create() wraps the three
 * providers. get() resolves them in constructor order and calls newInstance, which can also be
 * used directly when the dependencies are already in hand. This factory does no field injection
 * after construction; everything goes through the constructor.
 */
package com.android.mcafee.activation.eula;

import com.android.mcafee.activation.eula.cloudserviceeulalink.EulaGetLinkService;
import com.android.mcafee.activation.providers.ExternalDataProvider;
import com.android.mcafee.activation.storage.ModuleStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class EulaRepositoryImpl_Factory implements Factory<EulaRepositoryImpl> {
  private final Provider<ExternalDataProvider> externalDataProvider;

  private final Provider<ModuleStateManager> moduleStateManagerProvider;

  private final Provider<EulaGetLinkService> eulaGetLinkServiceProvider;

  public EulaRepositoryImpl_Factory(Provider<ExternalDataProvider> externalDataProvider,
      Provider<ModuleStateManager> moduleStateManagerProvider,
      Provider<EulaGetLinkService> eulaGetLinkServiceProvider) {
    this.externalDataProvider = externalDataProvider;
    this.moduleStateManagerProvider = moduleStateManagerProvider;
    this.eulaGetLinkServiceProvider = eulaGetLinkServiceProvider;
  }

  @Override
  public EulaRepositoryImpl get() {
    // The providers are asked in constructor-argument order, which is also the order in which
    // these dependencies get created if they are not already cached.
    return newInstance(externalDataProvider.get(), moduleStateManagerProvider.get(), eulaGetLinkServiceProvider.get());
  }

  public static EulaRepositoryImpl_Factory create(
      Provider<ExternalDataProvider> externalDataProvider,
      Provider<ModuleStateManager> moduleStateManagerProvider,
      Provider<EulaGetLinkService> eulaGetLinkServiceProvider) {
    return new EulaRepositoryImpl_Factory(externalDataProvider, moduleStateManagerProvider, eulaGetLinkServiceProvider);
  }

  public static EulaRepositoryImpl newInstance(ExternalDataProvider externalDataProvider,
      ModuleStateManager moduleStateManager, EulaGetLinkService eulaGetLinkService) {
    return new EulaRepositoryImpl(externalDataProvider, moduleStateManager, eulaGetLinkService);
  }
}
