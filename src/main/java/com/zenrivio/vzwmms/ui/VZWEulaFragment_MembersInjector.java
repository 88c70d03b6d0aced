/*
 * Injects five fields into a VZWEulaFragment. The first three, the view model factory,
 * CommonPhoneUtils and LedgerManager, are written through the static helpers of
 * EULAFragment_MembersInjector. configgProvider and mPermissionUtils are written through this
 * class's own helpers. injectMembers resolves each provider just before its write, in the order
 * the providers are passed to the constructor.
 */
package com.zenrivio.vzwmms.ui;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.ui.framework.EULAFragment_MembersInjector;
import com.android.mcafee.util.CommonPhoneUtils;
import com.zenrivio.vzwmms.utils.VZPermissionUtil;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VZWEulaFragment_MembersInjector implements MembersInjector<VZWEulaFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  /**
   * The UserInfoProvider obtained here is stored in the field named configgProvider; the provider
   * and the field have different names but the same type.
   */
  private final Provider<UserInfoProvider> userInfoProvider;

  private final Provider<VZPermissionUtil> permissionUtilsProvider;

  public VZWEulaFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<UserInfoProvider> userInfoProvider,
      Provider<VZPermissionUtil> permissionUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
    this.userInfoProvider = userInfoProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
  }

  public static MembersInjector<VZWEulaFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<UserInfoProvider> userInfoProvider,
      Provider<VZPermissionUtil> permissionUtilsProvider) {
    return new VZWEulaFragment_MembersInjector(viewModelFactoryProvider, commonPhoneUtilsProvider, ledgerManagerProvider, userInfoProvider, permissionUtilsProvider);
  }

  @Override
  public void injectMembers(VZWEulaFragment instance) {
    // These three writes go through EULAFragment_MembersInjector, so the handling of those fields
    // lives there, not in this class.
    EULAFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    EULAFragment_MembersInjector.injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
    EULAFragment_MembersInjector.injectMLedgerManager(instance, ledgerManagerProvider.get());
    // Only these last two fields are written by this injector's own static helpers.
    injectConfiggProvider(instance, userInfoProvider.get());
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vzwmms.ui.VZWEulaFragment.configgProvider")
  public static void injectConfiggProvider(VZWEulaFragment instance,
      UserInfoProvider configgProvider) {
    // Stores the value as given; the helper can also be called directly with a UserInfoProvider
    // obtained elsewhere.
    instance.configgProvider = configgProvider;
  }

  @InjectedFieldSignature("com.zenrivio.vzwmms.ui.VZWEulaFragment.mPermissionUtils")
  public static void injectMPermissionUtils(VZWEulaFragment instance,
      VZPermissionUtil mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }
}
