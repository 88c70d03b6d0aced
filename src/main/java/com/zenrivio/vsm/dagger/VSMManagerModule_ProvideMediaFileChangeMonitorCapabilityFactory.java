/*
 * Dagger factory for the FileChangeMonitorCapability that
 * VSMManagerModule.provideMediaFileChangeMonitorCapability builds from the Application. Each call
 * to get resolves the Application and passes it through the static helper, which generated code
 * may also call directly. If the module returns null, checkNotNullFromProvides turns that into a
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
public final class VSMManagerModule_ProvideMediaFileChangeMonitorCapabilityFactory implements Factory<FileChangeMonitorCapability> {
  private final VSMManagerModule module;

  private final Provider<Application> applicationProvider;

  public VSMManagerModule_ProvideMediaFileChangeMonitorCapabilityFactory(VSMManagerModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FileChangeMonitorCapability get() {
    // This factory keeps no instance, so repeated calls to get ask the module again unless the
    // component scopes this binding.
    return provideMediaFileChangeMonitorCapability(module, applicationProvider.get());
  }

  public static VSMManagerModule_ProvideMediaFileChangeMonitorCapabilityFactory create(
      VSMManagerModule module, Provider<Application> applicationProvider) {
    return new VSMManagerModule_ProvideMediaFileChangeMonitorCapabilityFactory(module, applicationProvider);
  }

  public static FileChangeMonitorCapability provideMediaFileChangeMonitorCapability(
      VSMManagerModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideMediaFileChangeMonitorCapability(application));
  }
}
