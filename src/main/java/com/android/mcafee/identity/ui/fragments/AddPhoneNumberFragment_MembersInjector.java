/*
 * Sets the single injected viewModelFactory field of an AddPhoneNumberFragment. injectMembers asks
 * the stored provider for a ViewModelProvider.Factory and passes it to the static
 * injectViewModelFactory, which assigns the field directly. That static method can also be called
 * alone when a factory is already at hand.
 */
package com.android.mcafee.identity.ui.fragments;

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
public final class AddPhoneNumberFragment_MembersInjector implements MembersInjector<AddPhoneNumberFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AddPhoneNumberFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AddPhoneNumberFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AddPhoneNumberFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AddPhoneNumberFragment instance) {
    // One provider lookup per call; injecting again overwrites the field with the newest value.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // Records the fully qualified name of the field that is assigned.
  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.AddPhoneNumberFragment.viewModelFactory")
  public static void injectViewModelFactory(AddPhoneNumberFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
