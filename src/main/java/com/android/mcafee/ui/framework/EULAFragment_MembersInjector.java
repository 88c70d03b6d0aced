/*
 * Injects the three fields an EULAFragment needs: a ViewModelProvider.Factory, a CommonPhoneUtils
 * and a LedgerManager. injectMembers reads each one from its stored provider and passes it to a
 * static setter, in the order viewModelFactory, commonPhoneUtils, mLedgerManager. The setters can
 * also be used one at a time.
 */
package com.android.mcafee.ui.framework;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.ledger.LedgerManager;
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
public final class EULAFragment_MembersInjector implements MembersInjector<EULAFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  // A LedgerManager is also handed to EULAViewModel by its factory, so the fragment and its view
  // model hold the same instance when the provider is scoped.
  private final Provider<LedgerManager> ledgerManagerProvider;

  public EULAFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  // Only captures the providers; nothing is fetched until injectMembers runs.
  public static MembersInjector<EULAFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    return new EULAFragment_MembersInjector(viewModelFactoryProvider, commonPhoneUtilsProvider, ledgerManagerProvider);
  }

  @Override
  public void injectMembers(EULAFragment instance) {
    // Providers are asked again on each call, and each assignment overwrites the field's earlier
    // value, so injecting twice replaces all three.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
    injectMLedgerManager(instance, ledgerManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ui.framework.EULAFragment.viewModelFactory")
  public static void injectViewModelFactory(EULAFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.framework.EULAFragment.commonPhoneUtils")
  public static void injectCommonPhoneUtils(EULAFragment instance,
      CommonPhoneUtils commonPhoneUtils) {
    instance.commonPhoneUtils = commonPhoneUtils;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.framework.EULAFragment.mLedgerManager")
  public static void injectMLedgerManager(EULAFragment instance, LedgerManager mLedgerManager) {
    // Direct field write, so mLedgerManager cannot be private in EULAFragment.
    instance.mLedgerManager = mLedgerManager;
  }
}
