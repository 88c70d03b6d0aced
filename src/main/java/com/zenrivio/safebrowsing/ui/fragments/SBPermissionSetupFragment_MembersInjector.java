/*
 * Fills four fields of an SBPermissionSetupFragment from providers: commonPhoneUtils,
 * appStateManager, mPermissionUtils and viewModelFactory. injectMembers takes each value from its
 * provider in a fixed order and hands it to a static per-field method that assigns it directly.
 * Because these static methods write the fields from another class, the fields cannot be private.
 * Renaming a field means updating the matching method and its InjectedFieldSignature string.
 * Values are not checked for null, and calling injectMembers again replaces earlier values with
 * fresh provider results.
 */
package com.zenrivio.safebrowsing.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.CommonPhoneUtils;
import com.android.mcafee.util.PermissionUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SBPermissionSetupFragment_MembersInjector implements MembersInjector<SBPermissionSetupFragment> {
  // One provider per injected field. Each is held unchanged and asked again every time
  // injectMembers runs.
  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SBPermissionSetupFragment_MembersInjector(
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  // Returns the MembersInjector interface instead of the concrete class. The four providers must
  // be given in the same order as the constructor parameters.
  public static MembersInjector<SBPermissionSetupFragment> create(
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SBPermissionSetupFragment_MembersInjector(commonPhoneUtilsProvider, appStateManagerProvider, permissionUtilsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SBPermissionSetupFragment instance) {
    // Fields are set in this order: commonPhoneUtils, appStateManager, mPermissionUtils,
    // viewModelFactory. If a provider throws, the fields after it keep their previous values.
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.safebrowsing.ui.fragments.SBPermissionSetupFragment.commonPhoneUtils")
  public static void injectCommonPhoneUtils(SBPermissionSetupFragment instance,
      CommonPhoneUtils commonPhoneUtils) {
    instance.commonPhoneUtils = commonPhoneUtils;
  }

  @InjectedFieldSignature("com.zenrivio.safebrowsing.ui.fragments.SBPermissionSetupFragment.appStateManager")
  public static void injectAppStateManager(SBPermissionSetupFragment instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  // The method name follows the field name mPermissionUtils, which differs from the provider name
  // permissionUtilsProvider.
  @InjectedFieldSignature("com.zenrivio.safebrowsing.ui.fragments.SBPermissionSetupFragment.mPermissionUtils")
  public static void injectMPermissionUtils(SBPermissionSetupFragment instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }

  // The InjectedFieldSignature string names the exact field this method writes, so it has to
  // change whenever the field is renamed or moved.
  @InjectedFieldSignature("com.zenrivio.safebrowsing.ui.fragments.SBPermissionSetupFragment.viewModelFactory")
  public static void injectViewModelFactory(SBPermissionSetupFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
