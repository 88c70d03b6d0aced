/*
 * Dagger factory for a Named Integer: it passes a Context from its provider to
 * ModelLibraryModule.providesTargetSdkVersion, and it is unscoped, so the module runs on each
 * get().
 */
package com.minonia.android.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata()
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ModelLibraryModule_ProvidesTargetSdkVersionFactory implements Factory<Integer> {
  private final ModelLibraryModule module;

  private final Provider<Context> contextProvider;

  public ModelLibraryModule_ProvidesTargetSdkVersionFactory(ModelLibraryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Integer get() {
    return providesTargetSdkVersion(module, contextProvider.get());
  }

  public static ModelLibraryModule_ProvidesTargetSdkVersionFactory create(ModelLibraryModule module, Provider<Context> contextProvider) {
    return new ModelLibraryModule_ProvidesTargetSdkVersionFactory(module, contextProvider);
  }

  /**
   * The module returns a primitive int, so there is no null check. get() boxes the value into the
   * Integer that Factory<Integer> requires.
   */
  public static int providesTargetSdkVersion(ModelLibraryModule instance, Context context) {
    return instance.providesTargetSdkVersion(context);
  }
}
