/*
 * Dagger factory whose product is a ResourceUtils that
 * VSMManagerModule.provideResourceFileChangeMonitorCapabilityUtils builds from the Application.
 * This is the ResourceUtils input that the SDK config factory in this package takes. Each call to
 * get resolves the Application again and forwards it through the static helper.
 */
package com.zenrivio.vsm.dagger;

import android.app.Application;

import com.zenrivio.vsm.fw.utils.ResourceUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VSMManagerModule_ProvideResourceFileChangeMonitorCapabilityUtilsFactory implements Factory<ResourceUtils> {
  private final VSMManagerModule module;

  private final Provider<Application> applicationProvider;

  public VSMManagerModule_ProvideResourceFileChangeMonitorCapabilityUtilsFactory(
      VSMManagerModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ResourceUtils get() {
    return provideResourceFileChangeMonitorCapabilityUtils(module, applicationProvider.get());
  }

  public static VSMManagerModule_ProvideResourceFileChangeMonitorCapabilityUtilsFactory create(
      VSMManagerModule module, Provider<Application> applicationProvider) {
    return new VSMManagerModule_ProvideResourceFileChangeMonitorCapabilityUtilsFactory(module, applicationProvider);
  }

  public static ResourceUtils provideResourceFileChangeMonitorCapabilityUtils(
      VSMManagerModule instance, Application application) {
    // If the module returns null, a NullPointerException is thrown here instead of null being
    // passed on to the config factory.
    return Preconditions.checkNotNullFromProvides(instance.provideResourceFileChangeMonitorCapabilityUtils(application));
  }
}
