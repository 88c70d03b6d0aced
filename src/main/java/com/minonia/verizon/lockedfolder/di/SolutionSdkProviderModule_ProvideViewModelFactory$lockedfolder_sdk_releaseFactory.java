package com.minonia.verizon.lockedfolder.di;

import androidx.lifecycle.ViewModelProvider;

import com.minonia.mobilecomponents.android.common.ux.viewmodel.ViewModelFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class SolutionSdkProviderModule_ProvideViewModelFactory$lockedfolder_sdk_releaseFactory implements Factory<ViewModelProvider.Factory> {
  private final SolutionSdkProviderModule module;

  /**
   * Resolved on every get(). The ViewModelFactory is only passed through to the module and is
   * never stored here.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SolutionSdkProviderModule_ProvideViewModelFactory$lockedfolder_sdk_releaseFactory(
      SolutionSdkProviderModule module, Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.module = module;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideViewModelFactory$lockedfolder_sdk_release(module, viewModelFactoryProvider.get());
  }

  public static SolutionSdkProviderModule_ProvideViewModelFactory$lockedfolder_sdk_releaseFactory create(
      SolutionSdkProviderModule module, Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SolutionSdkProviderModule_ProvideViewModelFactory$lockedfolder_sdk_releaseFactory(module, viewModelFactoryProvider);
  }

  public static ViewModelProvider.Factory provideViewModelFactory$lockedfolder_sdk_release(
      SolutionSdkProviderModule instance, ViewModelFactory viewModelFactory) {
    // Fails with a NullPointerException if the module returns null, so callers never receive a
    // null ViewModelProvider.Factory.
    return Preconditions.checkNotNullFromProvides(instance.provideViewModelFactory$lockedfolder_sdk_release(viewModelFactory));
  }
}
