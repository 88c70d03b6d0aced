/*
 * Fills three fields of a NewCreditAlertsFragment: appStateManager, commonPhoneUtils and
 * viewModelFactory. Three Providers are captured at construction, and injectMembers reads them one
 * after another, passing each result to its own static setter. Each get() happens just before its
 * assignment, so a failure in a later provider leaves the earlier fields already set.
 */
package com.zenrivio.creditmonitoring.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.CommonPhoneUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class NewCreditAlertsFragment_MembersInjector implements MembersInjector<NewCreditAlertsFragment> {
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Argument order matches create: app state, phone utilities, then view model factory. The three
   * types differ, so passing them in the wrong order fails to compile.
   */
  public NewCreditAlertsFragment_MembersInjector(Provider<AppStateManager> appStateManagerProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NewCreditAlertsFragment> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new NewCreditAlertsFragment_MembersInjector(appStateManagerProvider, commonPhoneUtilsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NewCreditAlertsFragment instance) {
    // Order matters only for failures: if commonPhoneUtilsProvider.get() throws, appStateManager
    // is already assigned and viewModelFactory is not.
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Each setter is static and writes one field, so callers can set a single dependency without the
   * others.
   */
  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.NewCreditAlertsFragment.appStateManager")
  public static void injectAppStateManager(NewCreditAlertsFragment instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.NewCreditAlertsFragment.commonPhoneUtils")
  public static void injectCommonPhoneUtils(NewCreditAlertsFragment instance,
      CommonPhoneUtils commonPhoneUtils) {
    instance.commonPhoneUtils = commonPhoneUtils;
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.NewCreditAlertsFragment.viewModelFactory")
  public static void injectViewModelFactory(NewCreditAlertsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Like the other two setters, this is a plain assignment with no null check.
    instance.viewModelFactory = viewModelFactory;
  }
}
