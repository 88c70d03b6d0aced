/*
 * Dagger factory for the FileChangeMonitorCapabilityStrategy. It depends only on the module, so
 * get forwards straight to VSMManagerModule.provideFileChangeMonitorCapabilityStrategy through the
 * static helper. The file-change capability factory takes this type as its strategy input. A null
 * result from the module ends in a NullPointerException.
 */
package com.zenrivio.vsm.dagger;

import com.zenrivio.capability.filesystemsecurity.FileChangeMonitorCapabilityStrategy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VSMManagerModule_ProvideFileChangeMonitorCapabilityStrategyFactory implements Factory<FileChangeMonitorCapabilityStrategy> {
  private final VSMManagerModule module;

  public VSMManagerModule_ProvideFileChangeMonitorCapabilityStrategyFactory(
      VSMManagerModule module) {
    this.module = module;
  }

  @Override
  public FileChangeMonitorCapabilityStrategy get() {
    return provideFileChangeMonitorCapabilityStrategy(module);
  }

  public static VSMManagerModule_ProvideFileChangeMonitorCapabilityStrategyFactory create(
      VSMManagerModule module) {
    return new VSMManagerModule_ProvideFileChangeMonitorCapabilityStrategyFactory(module);
  }

  public static FileChangeMonitorCapabilityStrategy provideFileChangeMonitorCapabilityStrategy(
      VSMManagerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFileChangeMonitorCapabilityStrategy());
  }
}
