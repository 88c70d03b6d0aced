package com.minonia.verizon.lockedfolder.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class SolutionSdkProviderModule_ProvideStringWarningDialogTitleIdFactory implements Factory<String> {
  private final SolutionSdkProviderModule module;

  /**
   * The Context is fetched anew on every get() rather than kept in a field, so this factory never
   * holds on to a Context instance itself.
   */
  private final Provider<Context> contextProvider;

  public SolutionSdkProviderModule_ProvideStringWarningDialogTitleIdFactory(
      SolutionSdkProviderModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideStringWarningDialogTitleId(module, contextProvider.get());
  }

  public static SolutionSdkProviderModule_ProvideStringWarningDialogTitleIdFactory create(
      SolutionSdkProviderModule module, Provider<Context> contextProvider) {
    return new SolutionSdkProviderModule_ProvideStringWarningDialogTitleIdFactory(module, contextProvider);
  }

  public static String provideStringWarningDialogTitleId(SolutionSdkProviderModule instance,
      Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a missing string fails here, at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideStringWarningDialogTitleId(context));
  }
}
