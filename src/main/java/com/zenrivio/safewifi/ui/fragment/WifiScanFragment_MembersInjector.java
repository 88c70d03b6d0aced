/*
 * Fills the six dependency fields of a WifiScanFragment through Dagger's MembersInjector contract.
 * The constructor and create only store the providers and fetch nothing. Each injectMembers call
 * asks every provider for a value with get() and passes it to a matching static setter. Each
 * setter writes one field directly, so the target fields must be non-final and visible from this
 * package. A setter can also be called on its own to replace a single field.
 */
package com.zenrivio.safewifi.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.flow.FlowStateManager;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.safewifi.ui.database.trustedwifi.TrustedWifiDBManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class WifiScanFragment_MembersInjector implements MembersInjector<WifiScanFragment> {
  /**
   * Providers are held instead of values, so each injectMembers call receives whatever get()
   * yields at that moment.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FlowStateManager> flowStateManagerProvider;

  private final Provider<TrustedWifiDBManager> trustedWifiDBManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * Each parameter has a different Provider type argument, so passing two of them in swapped order
   * fails to compile instead of wiring the wrong object.
   */
  public WifiScanFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FlowStateManager> flowStateManagerProvider,
      Provider<TrustedWifiDBManager> trustedWifiDBManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.flowStateManagerProvider = flowStateManagerProvider;
    this.trustedWifiDBManagerProvider = trustedWifiDBManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  /**
   * Builds a new injector on every call, with nothing cached, and returns it typed as
   * MembersInjector<WifiScanFragment>.
   */
  public static MembersInjector<WifiScanFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FlowStateManager> flowStateManagerProvider,
      Provider<TrustedWifiDBManager> trustedWifiDBManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new WifiScanFragment_MembersInjector(viewModelFactoryProvider, appLocalStateManagerProvider, appStateManagerProvider, flowStateManagerProvider, trustedWifiDBManagerProvider, featureManagerProvider);
  }

  /**
   * Arguments are evaluated before each setter runs, so with a null instance
   * viewModelFactoryProvider.get() is still called before injectViewModelFactory throws
   * NullPointerException. If any get() throws, the fields set by earlier lines stay set and the
   * later ones are left untouched.
   */
  @Override
  public void injectMembers(WifiScanFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMAppLocalStateManager(instance, appLocalStateManagerProvider.get());
    injectMStateManager(instance, appStateManagerProvider.get());
    injectFlowStateManager(instance, flowStateManagerProvider.get());
    injectTrustWifiDBManager(instance, trustedWifiDBManagerProvider.get());
    injectMFeatureManager(instance, featureManagerProvider.get());
  }

  /**
   * The annotation string names the exact field the assignment below writes, so renaming that
   * field means changing both the string and the assignment.
   */
  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.WifiScanFragment.viewModelFactory")
  public static void injectViewModelFactory(WifiScanFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.WifiScanFragment.mAppLocalStateManager")
  public static void injectMAppLocalStateManager(WifiScanFragment instance,
      AppLocalStateManager mAppLocalStateManager) {
    instance.mAppLocalStateManager = mAppLocalStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.WifiScanFragment.mStateManager")
  public static void injectMStateManager(WifiScanFragment instance, AppStateManager mStateManager) {
    instance.mStateManager = mStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.WifiScanFragment.flowStateManager")
  public static void injectFlowStateManager(WifiScanFragment instance,
      FlowStateManager flowStateManager) {
    instance.flowStateManager = flowStateManager;
  }

  /**
   * The target field is trustWifiDBManager while its provider is trustedWifiDBManagerProvider. The
   * annotation string follows the field name, not the provider name.
   */
  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.WifiScanFragment.trustWifiDBManager")
  public static void injectTrustWifiDBManager(WifiScanFragment instance,
      TrustedWifiDBManager trustWifiDBManager) {
    instance.trustWifiDBManager = trustWifiDBManager;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.WifiScanFragment.mFeatureManager")
  public static void injectMFeatureManager(WifiScanFragment instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }
}
