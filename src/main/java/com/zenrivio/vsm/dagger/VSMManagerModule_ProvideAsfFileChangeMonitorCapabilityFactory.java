/*
 * Dagger factory for the FileChangeMonitorCapability that
 * VSMManagerModule.provideAsfFileChangeMonitorCapability builds from the Application. Each call to
 * get resolves the Application and passes it through the static helper, which generated code may
 * also call directly. If the module returns null, checkNotNullFromProvides stops it with a
 * NullPointerException.
 */
package com.zenrivio.vsm.dagger;

import android.app.Application;

import com.zenrivio.capability.filesystemsecurity.FileChangeMonitorCapability;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VSMManagerModule_ProvideAsfFileChangeMonitorCapabilityFactory implements Factory<FileChangeMonitorCapability> {
  private final VSMManagerModule module;

  private final Provider<Application> applicationProvider;

  public VSMManagerModule_ProvideAsfFileChangeMonitorCapabilityFactory(VSMManagerModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FileChangeMonitorCapability get() {
    // Nothing is kept between calls, so every get asks the module for a capability again unless
    // the component adds a scope.
    return provideAsfFileChangeMonitorCapability(module, applicationProvider.get());
  }

  public static VSMManagerModule_ProvideAsfFileChangeMonitorCapabilityFactory create(
      VSMManagerModule module, Provider<Application> applicationProvider) {
    return new VSMManagerModule_ProvideAsfFileChangeMonitorCapabilityFactory(module, applicationProvider);
  }

  public static FileChangeMonitorCapability provideAsfFileChangeMonitorCapability(
      VSMManagerModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideAsfFileChangeMonitorCapability(application));
  }
}
