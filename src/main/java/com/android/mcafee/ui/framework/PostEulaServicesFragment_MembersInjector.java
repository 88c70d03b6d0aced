/*
 * Fills four fields of a PostEulaServicesFragment that was created elsewhere. injectMembers takes
 * one value from each held provider and passes it to a matching static method that assigns the
 * field directly. Because the assignment is direct, those fields cannot be private and must stay
 * reachable from this package. The fragment takes none of these values in a constructor, so its
 * fields hold nothing injected until injectMembers runs.
 */
package com.android.mcafee.ui.framework;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.ledger.LedgerManager;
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
public final class PostEulaServicesFragment_MembersInjector implements MembersInjector<PostEulaServicesFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public PostEulaServicesFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<PostEulaServicesFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new PostEulaServicesFragment_MembersInjector(viewModelFactoryProvider, commonPhoneUtilsProvider, ledgerManagerProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(PostEulaServicesFragment instance) {
    // Fields are set in this fixed order, view model factory first. Each provider is queried once
    // per call, and nothing checks for null, so a null from a provider is stored as is.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
    injectMLedgerManager(instance, ledgerManagerProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ui.framework.PostEulaServicesFragment.commonPhoneUtils")
  public static void injectCommonPhoneUtils(PostEulaServicesFragment instance,
      CommonPhoneUtils commonPhoneUtils) {
    instance.commonPhoneUtils = commonPhoneUtils;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.framework.PostEulaServicesFragment.mAppStateManager")
  public static void injectMAppStateManager(PostEulaServicesFragment instance,
      AppStateManager appStateManager) {
    instance.mAppStateManager = appStateManager;
  }

  // The method name carries the field's m prefix, so the field mLedgerManager is written by
  // injectMLedgerManager, while the provider it comes from is plain ledgerManagerProvider.
  @InjectedFieldSignature("com.android.mcafee.ui.framework.PostEulaServicesFragment.mLedgerManager")
  public static void injectMLedgerManager(PostEulaServicesFragment instance,
      LedgerManager ledgerManager) {
    instance.mLedgerManager = ledgerManager;
  }

  // Public and static, so the view model factory can be assigned without building an injector, for
  // example in a test.
  @InjectedFieldSignature("com.android.mcafee.ui.framework.PostEulaServicesFragment.viewModelFactory")
  public static void injectViewModelFactory(PostEulaServicesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
