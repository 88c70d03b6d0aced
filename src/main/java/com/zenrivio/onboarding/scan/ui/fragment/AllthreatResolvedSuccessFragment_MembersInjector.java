/*
 * Fills three fields of AllthreatResolvedSuccessFragment: a ViewModel factory, an AppStateManager
 * and a DarkWebBasicScan. The injector holds one javax.inject provider per field. Each
 * injectMembers call takes one value from every provider and passes it to a static setter that
 * writes the matching field. Callers can also use those setters alone to set a single field.
 */
package com.zenrivio.onboarding.scan.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.identity.utils.DarkWebBasicScan;
import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AllthreatResolvedSuccessFragment_MembersInjector implements MembersInjector<AllthreatResolvedSuccessFragment> {
  // These three fields hold providers, not values, so each injectMembers call asks for a value
  // again. Whether that returns a shared or a new object depends on how the binding is scoped.
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<DarkWebBasicScan> dwsBasicScanProvider;

  public AllthreatResolvedSuccessFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<DarkWebBasicScan> dwsBasicScanProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.dwsBasicScanProvider = dwsBasicScanProvider;
  }

  public static MembersInjector<AllthreatResolvedSuccessFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<DarkWebBasicScan> dwsBasicScanProvider) {
    return new AllthreatResolvedSuccessFragment_MembersInjector(viewModelFactoryProvider, appStateManagerProvider, dwsBasicScanProvider);
  }

  @Override
  public void injectMembers(AllthreatResolvedSuccessFragment instance) {
    // If a get throws, the assignments after it do not run and the fragment is left partly
    // injected. A null provider also fails here, not in the constructor.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectDwsBasicScan(instance, dwsBasicScanProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.AllthreatResolvedSuccessFragment.viewModelFactory")
  public static void injectViewModelFactory(AllthreatResolvedSuccessFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Writes the field directly from another class, so the fragment's field must not be private.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.AllthreatResolvedSuccessFragment.mAppStateManager")
  public static void injectMAppStateManager(AllthreatResolvedSuccessFragment instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.AllthreatResolvedSuccessFragment.dwsBasicScan")
  public static void injectDwsBasicScan(AllthreatResolvedSuccessFragment instance,
      DarkWebBasicScan dwsBasicScan) {
    instance.dwsBasicScan = dwsBasicScan;
  }
}
