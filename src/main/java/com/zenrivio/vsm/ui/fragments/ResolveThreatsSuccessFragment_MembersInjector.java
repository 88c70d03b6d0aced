/*
 * Fills the viewModelFactory and dwsBasicScan fields of a ResolveThreatsSuccessFragment. The two
 * providers are stored at construction, and each injectMembers call reads each provider once and
 * routes its value through a matching static setter. That setter writes the package-visible field
 * of the fragment.
 */
package com.zenrivio.vsm.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.identity.utils.DarkWebBasicScan;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ResolveThreatsSuccessFragment_MembersInjector implements MembersInjector<ResolveThreatsSuccessFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<DarkWebBasicScan> dwsBasicScanProvider;

  public ResolveThreatsSuccessFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DarkWebBasicScan> dwsBasicScanProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.dwsBasicScanProvider = dwsBasicScanProvider;
  }

  public static MembersInjector<ResolveThreatsSuccessFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DarkWebBasicScan> dwsBasicScanProvider) {
    return new ResolveThreatsSuccessFragment_MembersInjector(viewModelFactoryProvider, dwsBasicScanProvider);
  }

  @Override
  public void injectMembers(ResolveThreatsSuccessFragment instance) {
    // The factory is fetched and assigned before the DarkWebBasicScan provider is touched. If
    // either get throws, injection stops there and the fields not yet reached keep their previous
    // values.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDwsBasicScan(instance, dwsBasicScanProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.fragments.ResolveThreatsSuccessFragment.viewModelFactory")
  public static void injectViewModelFactory(ResolveThreatsSuccessFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Callable on its own, for example to swap in a different DarkWebBasicScan for one fragment
   * without building an injector; the annotation names the field this assignment targets.
   */
  @InjectedFieldSignature("com.zenrivio.vsm.ui.fragments.ResolveThreatsSuccessFragment.dwsBasicScan")
  public static void injectDwsBasicScan(ResolveThreatsSuccessFragment instance,
      DarkWebBasicScan dwsBasicScan) {
    instance.dwsBasicScan = dwsBasicScan;
  }
}
