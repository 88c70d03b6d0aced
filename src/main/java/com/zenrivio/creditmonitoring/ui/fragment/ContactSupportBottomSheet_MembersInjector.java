/*
 * Fills the viewModelFactory field of a ContactSupportBottomSheet. The injector holds a single
 * Provider. injectMembers resolves it and routes the value through the static setter, which can
 * also be called on its own to set the field without building an injector.
 */
package com.zenrivio.creditmonitoring.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ContactSupportBottomSheet_MembersInjector implements MembersInjector<ContactSupportBottomSheet> {
  /**
   * Held as a Provider rather than a factory, so resolution waits until each injectMembers call.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ContactSupportBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ContactSupportBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ContactSupportBottomSheet_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ContactSupportBottomSheet instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.ContactSupportBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(ContactSupportBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The field is written directly, so it must not be private in the sheet; nothing here checks
    // for null.
    instance.viewModelFactory = viewModelFactory;
  }
}
