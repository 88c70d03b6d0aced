/*
 * Supplies the ViewModelProvider.Factory binding by pulling a ViewModelFactory from its provider
 * and handing it to the module's provide method. get() resolves that dependency when it is called,
 * while the static helper lets a caller that already holds a ViewModelFactory skip the provider.
 */
package com.minonia.mobilecomponents.android.common.ux.di;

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
public final class CommonUxLibraryModule_ProvideViewModelFactory$common_ux_releaseFactory implements Factory<ViewModelProvider.Factory> {
  private final CommonUxLibraryModule module;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public CommonUxLibraryModule_ProvideViewModelFactory$common_ux_releaseFactory(
      CommonUxLibraryModule module, Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.module = module;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // viewModelFactoryProvider.get() runs on each call, so whether the same ViewModelFactory is
    // reused depends on how that provider is scoped.
    return provideViewModelFactory$common_ux_release(module, viewModelFactoryProvider.get());
  }

  public static CommonUxLibraryModule_ProvideViewModelFactory$common_ux_releaseFactory create(
      CommonUxLibraryModule module, Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new CommonUxLibraryModule_ProvideViewModelFactory$common_ux_releaseFactory(module, viewModelFactoryProvider);
  }

  /**
   * The module's result must not be null; checkNotNullFromProvides throws instead of letting a
   * null factory reach injection sites.
   */
  public static ViewModelProvider.Factory provideViewModelFactory$common_ux_release(
      CommonUxLibraryModule module, ViewModelFactory viewModelFactory) {
    return Preconditions.checkNotNullFromProvides(module.provideViewModelFactory$common_ux_release(viewModelFactory));
  }
}
