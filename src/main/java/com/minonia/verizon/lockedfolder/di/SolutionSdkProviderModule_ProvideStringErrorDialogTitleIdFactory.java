/*
 * Supplies a @Named-qualified String by passing a Context from its provider to the module's
 * provideStringErrorDialogTitleId method. The binding has no scope, so every get() fetches the
 * Context and calls the module method again.
 */
package com.minonia.verizon.lockedfolder.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class SolutionSdkProviderModule_ProvideStringErrorDialogTitleIdFactory implements Factory<String> {
  private final SolutionSdkProviderModule module;

  /**
   * Resolved on each get() call, not when the factory is built.
   */
  private final Provider<Context> contextProvider;

  public SolutionSdkProviderModule_ProvideStringErrorDialogTitleIdFactory(
      SolutionSdkProviderModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // The Context is the only input, so the String depends only on it and on the module.
    return provideStringErrorDialogTitleId(module, contextProvider.get());
  }

  public static SolutionSdkProviderModule_ProvideStringErrorDialogTitleIdFactory create(
      SolutionSdkProviderModule module, Provider<Context> contextProvider) {
    return new SolutionSdkProviderModule_ProvideStringErrorDialogTitleIdFactory(module, contextProvider);
  }

  public static String provideStringErrorDialogTitleId(SolutionSdkProviderModule instance,
      Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns a null String,
    // and otherwise returns it unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideStringErrorDialogTitleId(context));
  }
}
