/*
 * Supplies a @Named-qualified String by passing a Context from its provider to the module's
 * provideStringInformationDialogTitleId method. Unlike the error-dialog title factory, this
 * binding is marked with Singleton scope, though the class itself caches nothing and recomputes on
 * each get().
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
@ScopeMetadata("javax.inject.Singleton")
public final class SolutionSdkProviderModule_ProvideStringInformationDialogTitleIdFactory implements Factory<String> {
  private final SolutionSdkProviderModule module;

  /**
   * Provider of the Context handed to the module; it is read only inside get().
   */
  private final Provider<Context> contextProvider;

  public SolutionSdkProviderModule_ProvideStringInformationDialogTitleIdFactory(
      SolutionSdkProviderModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideStringInformationDialogTitleId(module, contextProvider.get());
  }

  public static SolutionSdkProviderModule_ProvideStringInformationDialogTitleIdFactory create(
      SolutionSdkProviderModule module, Provider<Context> contextProvider) {
    return new SolutionSdkProviderModule_ProvideStringInformationDialogTitleIdFactory(module, contextProvider);
  }

  public static String provideStringInformationDialogTitleId(SolutionSdkProviderModule instance,
      Context context) {
    // Throws a NullPointerException if the module returns null, so the String reaching injection
    // sites is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideStringInformationDialogTitleId(context));
  }
}
