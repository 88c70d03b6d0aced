/*
 * Supplies ServiceDiscovery objects to Dagger by calling
 * ServiceDiscoveryModule.provideServiceDiscoveryModule with a ConfigManager taken from its
 * provider on each get() call.
 */
package com.android.mcafee.servicediscovery.dagger;

import com.android.mcafee.providers.ConfigManager;
import com.android.mcafee.servicediscovery.ServiceDiscovery;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ServiceDiscoveryModule_ProvideServiceDiscoveryModuleFactory implements Factory<ServiceDiscovery> {
  private final ServiceDiscoveryModule module;

  private final Provider<ConfigManager> configManagerProvider;

  public ServiceDiscoveryModule_ProvideServiceDiscoveryModuleFactory(ServiceDiscoveryModule module,
      Provider<ConfigManager> configManagerProvider) {
    this.module = module;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public ServiceDiscovery get() {
    // Each call asks configManagerProvider for a ConfigManager at that moment. Whether the same
    // ConfigManager is reused depends on that provider's scoping, not on this factory.
    return provideServiceDiscoveryModule(module, configManagerProvider.get());
  }

  public static ServiceDiscoveryModule_ProvideServiceDiscoveryModuleFactory create(
      ServiceDiscoveryModule module, Provider<ConfigManager> configManagerProvider) {
    return new ServiceDiscoveryModule_ProvideServiceDiscoveryModuleFactory(module, configManagerProvider);
  }

  public static ServiceDiscovery provideServiceDiscoveryModule(ServiceDiscoveryModule instance,
      ConfigManager configManager) {
    // checkNotNullFromProvides throws if the module method returns null, so a null
    // ServiceDiscovery fails here instead of reaching an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideServiceDiscoveryModule(configManager));
  }
}
