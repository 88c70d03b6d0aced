/*
 * Fills the four injected fields of AddDeviceFragment from providers held since construction.
 * injectMembers asks each provider for a value at the moment it runs, in a fixed order: view model
 * factory, phone utilities, product settings, app state manager. Each static inject method sets
 * one field and can also be called on its own, which lets one field be set without the others.
 * create builds the same injector as the constructor.
 */
package com.android.mcafee.usermanagement.adddevice;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.CommonPhoneUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddDeviceFragment_MembersInjector implements MembersInjector<AddDeviceFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<CommonPhoneUtils> mCommonPhoneUtilsProvider;

  private final Provider<ProductSettings> mProductSettingsProvider;

  private final Provider<AppStateManager> mStateManagerProvider;

  // Only stores the providers. Nothing is fetched until injectMembers runs.
  public AddDeviceFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> mCommonPhoneUtilsProvider,
      Provider<ProductSettings> mProductSettingsProvider,
      Provider<AppStateManager> mStateManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mCommonPhoneUtilsProvider = mCommonPhoneUtilsProvider;
    this.mProductSettingsProvider = mProductSettingsProvider;
    this.mStateManagerProvider = mStateManagerProvider;
  }

  public static MembersInjector<AddDeviceFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> mCommonPhoneUtilsProvider,
      Provider<ProductSettings> mProductSettingsProvider,
      Provider<AppStateManager> mStateManagerProvider) {
    return new AddDeviceFragment_MembersInjector(viewModelFactoryProvider, mCommonPhoneUtilsProvider, mProductSettingsProvider, mStateManagerProvider);
  }

  // The providers' get calls happen here rather than in the constructor, so the values are fetched
  // each time a fragment is injected. Whether each value is a new object depends on that binding's
  // scope.
  @Override
  public void injectMembers(AddDeviceFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMCommonPhoneUtils(instance, mCommonPhoneUtilsProvider.get());
    injectMProductSettings(instance, mProductSettingsProvider.get());
    injectMStateManager(instance, mStateManagerProvider.get());
  }

  // The annotation names the field this method sets by its fully qualified path. The field has to
  // be visible from this package for the assignment below to compile.
  @InjectedFieldSignature("com.android.mcafee.usermanagement.adddevice.AddDeviceFragment.viewModelFactory")
  public static void injectViewModelFactory(AddDeviceFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.android.mcafee.usermanagement.adddevice.AddDeviceFragment.mCommonPhoneUtils")
  public static void injectMCommonPhoneUtils(AddDeviceFragment instance,
      CommonPhoneUtils mCommonPhoneUtils) {
    instance.mCommonPhoneUtils = mCommonPhoneUtils;
  }

  @InjectedFieldSignature("com.android.mcafee.usermanagement.adddevice.AddDeviceFragment.mProductSettings")
  public static void injectMProductSettings(AddDeviceFragment instance,
      ProductSettings mProductSettings) {
    instance.mProductSettings = mProductSettings;
  }

  @InjectedFieldSignature("com.android.mcafee.usermanagement.adddevice.AddDeviceFragment.mStateManager")
  public static void injectMStateManager(AddDeviceFragment instance,
      AppStateManager mStateManager) {
    instance.mStateManager = mStateManager;
  }
}
