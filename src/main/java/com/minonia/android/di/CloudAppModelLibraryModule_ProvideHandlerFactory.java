/*
 * Supplies an android Handler by calling CloudAppModelLibraryModule.provideHandler with no other
 * inputs and returning its result after a null check; no scope is recorded, so each get() makes a
 * new module call.
 */
package com.minonia.android.di;

import android.os.Handler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideHandlerFactory implements Factory<Handler> {
  private final CloudAppModelLibraryModule module;

  public CloudAppModelLibraryModule_ProvideHandlerFactory(CloudAppModelLibraryModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    return provideHandler(module);
  }

  public static CloudAppModelLibraryModule_ProvideHandlerFactory create(
      CloudAppModelLibraryModule module) {
    return new CloudAppModelLibraryModule_ProvideHandlerFactory(module);
  }

  public static Handler provideHandler(CloudAppModelLibraryModule instance) {
    // A null Handler from the module triggers a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideHandler());
  }
}
