/*
 * Creates ResourceUtils from the Application by calling VPNManagerUIModule.provideResourceUtils.
 * ResourceUtils is also one of the inputs of provideVPNManagerUI in this package.
 */
package com.zenrivio.vpn.dagger;

import android.app.Application;

import com.zenrivio.vpn.ResourceUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VPNManagerUIModule_ProvideResourceUtilsFactory implements Factory<ResourceUtils> {
  private final VPNManagerUIModule module;

  private final Provider<Application> applicationProvider;

  public VPNManagerUIModule_ProvideResourceUtilsFactory(VPNManagerUIModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ResourceUtils get() {
    // The Application is requested on each get(). The factory stores only the provider, not the
    // Application or the result.
    return provideResourceUtils(module, applicationProvider.get());
  }

  public static VPNManagerUIModule_ProvideResourceUtilsFactory create(VPNManagerUIModule module,
      Provider<Application> applicationProvider) {
    return new VPNManagerUIModule_ProvideResourceUtilsFactory(module, applicationProvider);
  }

  public static ResourceUtils provideResourceUtils(VPNManagerUIModule instance,
      Application application) {
    // A null from provideResourceUtils throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideResourceUtils(application));
  }
}
