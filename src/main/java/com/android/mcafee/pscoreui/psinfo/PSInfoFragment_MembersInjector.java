/*
 * Injects a PSInfoFragment's single ViewModelProvider.Factory field. injectMembers fetches one
 * factory from the provider per call and assigns it through the static setter, which writes the
 * field directly.
 */
package com.android.mcafee.pscoreui.psinfo;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "SuppressWarnings",
    "deprecation"
})
public final class PSInfoFragment_MembersInjector implements MembersInjector<PSInfoFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PSInfoFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PSInfoFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PSInfoFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PSInfoFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // Because the assignment is direct, the viewModelFactory field must not be private. The fragment
  // needs this injection before it asks for its view model, since nothing else here sets the
  // field.
  @InjectedFieldSignature("com.android.mcafee.pscoreui.psinfo.PSInfoFragment.viewModelFactory")
  public static void injectViewModelFactory(PSInfoFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
