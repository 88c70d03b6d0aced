/*
 * Fills the injectable field of a SupportFragment for Dagger. The injector keeps a provider of
 * ViewModelProvider.Factory, and when injectMembers runs it takes a factory from that provider and
 * writes it into the fragment's mViewModelFactory field.
 */
package com.android.mcafee.ui.dashboard.settings.support;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SupportFragment_MembersInjector implements MembersInjector<SupportFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SupportFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SupportFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SupportFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SupportFragment instance) {
    // Each injection makes a new get() call on the provider, so the provider's scope decides
    // whether fragments share one factory.
    injectMViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.settings.support.SupportFragment.mViewModelFactory")
  public static void injectMViewModelFactory(SupportFragment instance,
      ViewModelProvider.Factory mViewModelFactory) {
    // Plain field write with no null check; being static, it lets a caller set the field from an
    // existing value without going through a provider.
    instance.mViewModelFactory = mViewModelFactory;
  }
}
