/*
 * Supplies a ScheduledExecutorService by calling
 * CloudAppModelLibraryModule.scheduledExecutorService, which takes no other inputs. No scope is
 * recorded, so nothing here keeps a single instance: each get() call returns whatever the module
 * method returns on that call.
 */
package com.minonia.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.ScheduledExecutorService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppModelLibraryModule_ScheduledExecutorServiceFactory implements Factory<ScheduledExecutorService> {
  private final CloudAppModelLibraryModule module;

  public CloudAppModelLibraryModule_ScheduledExecutorServiceFactory(
      CloudAppModelLibraryModule module) {
    this.module = module;
  }

  @Override
  public ScheduledExecutorService get() {
    return scheduledExecutorService(module);
  }

  public static CloudAppModelLibraryModule_ScheduledExecutorServiceFactory create(
      CloudAppModelLibraryModule module) {
    return new CloudAppModelLibraryModule_ScheduledExecutorServiceFactory(module);
  }

  public static ScheduledExecutorService scheduledExecutorService(
      CloudAppModelLibraryModule instance) {
    // No Provider fields are needed because the module method takes no arguments. A null result
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.scheduledExecutorService());
  }
}
