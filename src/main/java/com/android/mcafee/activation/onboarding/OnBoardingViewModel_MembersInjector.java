/*
 * Fills the three injectable fields of an OnBoardingViewModel that already exists, for objects
 * built outside OnBoardingViewModel_Factory. injectMembers reads each stored provider once and
 * hands the result to a static setter. OnBoardingViewModel_Factory.get() calls the same static
 * setters directly after construction, so both paths assign the fields the same way.
 */
package com.android.mcafee.activation.onboarding;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.providers.UserInfoProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class OnBoardingViewModel_MembersInjector implements MembersInjector<OnBoardingViewModel> {
  private final Provider<UserInfoProvider> userInfoProviderProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  public OnBoardingViewModel_MembersInjector(Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    this.userInfoProviderProvider = userInfoProviderProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  public static MembersInjector<OnBoardingViewModel> create(
      Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    return new OnBoardingViewModel_MembersInjector(userInfoProviderProvider, featureManagerProvider, ledgerManagerProvider);
  }

  /**
   * Assigns userInfoProvider, then mFeatureManager, then mLedgerManager. Each provider is queried
   * on every call, so injecting twice overwrites the fields with whatever the providers return at
   * that moment.
   */
  @Override
  public void injectMembers(OnBoardingViewModel instance) {
    injectUserInfoProvider(instance, userInfoProviderProvider.get());
    injectMFeatureManager(instance, featureManagerProvider.get());
    injectMLedgerManager(instance, ledgerManagerProvider.get());
  }

  /**
   * The annotation records the fully qualified target field. The direct assignment below compiles
   * only because that field is not private and this class shares its package.
   */
  @InjectedFieldSignature("com.android.mcafee.activation.onboarding.OnBoardingViewModel.userInfoProvider")
  public static void injectUserInfoProvider(OnBoardingViewModel instance,
      UserInfoProvider userInfoProvider) {
    instance.userInfoProvider = userInfoProvider;
  }

  @InjectedFieldSignature("com.android.mcafee.activation.onboarding.OnBoardingViewModel.mFeatureManager")
  public static void injectMFeatureManager(OnBoardingViewModel instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }

  /**
   * Like the other two setters, this stores its argument without any null check and replaces any
   * earlier value.
   */
  @InjectedFieldSignature("com.android.mcafee.activation.onboarding.OnBoardingViewModel.mLedgerManager")
  public static void injectMLedgerManager(OnBoardingViewModel instance,
      LedgerManager mLedgerManager) {
    instance.mLedgerManager = mLedgerManager;
  }
}
