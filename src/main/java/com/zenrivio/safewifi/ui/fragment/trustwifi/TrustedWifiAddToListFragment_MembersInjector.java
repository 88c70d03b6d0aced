/*
 * Fills three fields of a TrustedWifiAddToListFragment through Dagger member injection: an
 * AppStateManager, a ViewModelProvider.Factory and a FeatureManager. The injector holds one
 * provider per field, set once by the constructor or create. injectMembers pulls a value from each
 * provider and passes it to the matching static inject method, which assigns the field directly.
 * The three fields are distinct, so the order of the steps changes no result, and nothing is read
 * back from the fragment.
 */
package com.zenrivio.safewifi.ui.fragment.trustwifi;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class TrustedWifiAddToListFragment_MembersInjector implements MembersInjector<TrustedWifiAddToListFragment> {
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * Parameter order must match create and any generated code that calls it. The three provider
   * types differ, so a misordered call fails to compile rather than miswiring a field.
   */
  public TrustedWifiAddToListFragment_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  public static MembersInjector<TrustedWifiAddToListFragment> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new TrustedWifiAddToListFragment_MembersInjector(appStateManagerProvider, viewModelFactoryProvider, featureManagerProvider);
  }

  @Override
  public void injectMembers(TrustedWifiAddToListFragment instance) {
    injectMStateManager(instance, appStateManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMFeatureManager(instance, featureManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.trustwifi.TrustedWifiAddToListFragment.mStateManager")
  public static void injectMStateManager(TrustedWifiAddToListFragment instance,
      AppStateManager mStateManager) {
    instance.mStateManager = mStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.trustwifi.TrustedWifiAddToListFragment.viewModelFactory")
  public static void injectViewModelFactory(TrustedWifiAddToListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.trustwifi.TrustedWifiAddToListFragment.mFeatureManager")
  public static void injectMFeatureManager(TrustedWifiAddToListFragment instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }
}
