/*
 * Fills the two injectable fields of a RemovePhoneNumberBottomSheet, a view-model factory and an
 * app state manager. The Providers are kept from construction, and injectMembers takes one value
 * from each and passes it to the static setter for that field. The setters write the sheet's
 * fields directly and work on their own as well.
 */
package com.android.mcafee.usermanagement.myaccount;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class RemovePhoneNumberBottomSheet_MembersInjector implements MembersInjector<RemovePhoneNumberBottomSheet> {
  /**
   * Stores suppliers, not objects, so nothing is created until injectMembers calls get().
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppStateManager> mAppStateManagerProvider;

  public RemovePhoneNumberBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> mAppStateManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mAppStateManagerProvider = mAppStateManagerProvider;
  }

  public static MembersInjector<RemovePhoneNumberBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> mAppStateManagerProvider) {
    return new RemovePhoneNumberBottomSheet_MembersInjector(viewModelFactoryProvider, mAppStateManagerProvider);
  }

  @Override
  public void injectMembers(RemovePhoneNumberBottomSheet instance) {
    // Sets the factory first, then the state manager; if the first get() throws, the second field
    // is never set.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMAppStateManager(instance, mAppStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.usermanagement.myaccount.RemovePhoneNumberBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(RemovePhoneNumberBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The setter's name comes from the field name mAppStateManager with its first letter
   * capitalised; the annotation records that field's full name, and the field must not be private
   * because it is assigned from this class.
   */
  @InjectedFieldSignature("com.android.mcafee.usermanagement.myaccount.RemovePhoneNumberBottomSheet.mAppStateManager")
  public static void injectMAppStateManager(RemovePhoneNumberBottomSheet instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }
}
