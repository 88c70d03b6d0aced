/*
 * Fills a WifiThreatConfirmBottomSheet with a ViewModelProvider.Factory, an AppStateManager and a
 * FlowStateManager. Each injectMembers call takes one value from each stored Provider via get()
 * and hands it to the static setter that writes the matching field. It keeps no state of its own
 * between calls.
 */
package com.zenrivio.onboarding.scan.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.flow.FlowStateManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Operates on a sheet already constructed elsewhere, so the values arrive through fields rather
 * than constructor arguments.
 */
@DaggerGenerated
public final class WifiThreatConfirmBottomSheet_MembersInjector implements MembersInjector<WifiThreatConfirmBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FlowStateManager> flowStateManagerProvider;

  public WifiThreatConfirmBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FlowStateManager> flowStateManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.flowStateManagerProvider = flowStateManagerProvider;
  }

  public static MembersInjector<WifiThreatConfirmBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FlowStateManager> flowStateManagerProvider) {
    // A plain wrapper over the constructor; the three Provider types differ, so swapped arguments
    // fail to compile.
    return new WifiThreatConfirmBottomSheet_MembersInjector(viewModelFactoryProvider, appStateManagerProvider, flowStateManagerProvider);
  }

  @Override
  public void injectMembers(WifiThreatConfirmBottomSheet instance) {
    // The order is fixed: factory, app state, then flow state. A throwing get() stops it with the
    // earlier fields already assigned.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectFlowStateManager(instance, flowStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.WifiThreatConfirmBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(WifiThreatConfirmBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.WifiThreatConfirmBottomSheet.mAppStateManager")
  public static void injectMAppStateManager(WifiThreatConfirmBottomSheet instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.WifiThreatConfirmBottomSheet.flowStateManager")
  public static void injectFlowStateManager(WifiThreatConfirmBottomSheet instance,
      FlowStateManager flowStateManager) {
    // Overwrites the field, which must not be private for this assignment to compile, and a null
    // value is stored as is.
    instance.flowStateManager = flowStateManager;
  }
}
