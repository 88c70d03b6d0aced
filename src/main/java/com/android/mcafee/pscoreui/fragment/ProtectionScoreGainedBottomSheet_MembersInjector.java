/*
 * Fills the two injectable fields of a ProtectionScoreGainedBottomSheet: its AppStateManager and
 * its ViewModelProvider.Factory. injectMembers takes one value from each provider and hands it to
 * a static per-field setter. Each setter writes straight into the sheet's field, so the sheet must
 * get this call before it reads either field.
 */
package com.android.mcafee.pscoreui.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "SuppressWarnings",
    "deprecation"
})
public final class ProtectionScoreGainedBottomSheet_MembersInjector implements MembersInjector<ProtectionScoreGainedBottomSheet> {
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ProtectionScoreGainedBottomSheet_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ProtectionScoreGainedBottomSheet> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ProtectionScoreGainedBottomSheet_MembersInjector(appStateManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProtectionScoreGainedBottomSheet instance) {
    // Fields are set in a fixed order, app state manager first and then the view-model factory.
    // Each provider is asked exactly once per injectMembers call.
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // The annotation records which field this setter fills. The assignment needs that field to be
  // reachable from this package, so making it private would break this code.
  @InjectedFieldSignature("com.android.mcafee.pscoreui.fragment.ProtectionScoreGainedBottomSheet.mAppStateManager")
  public static void injectMAppStateManager(ProtectionScoreGainedBottomSheet instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.android.mcafee.pscoreui.fragment.ProtectionScoreGainedBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(ProtectionScoreGainedBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
