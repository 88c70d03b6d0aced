/*
 * Creates ActionSheetLauncher objects by pairing an ActionSheetCapability with an
 * ActionSheetViewModel, each fetched from its own provider when get() runs. No scope is recorded,
 * so each get() returns a new launcher. Whether the capability and view model inside it are shared
 * depends on how those two bindings are scoped.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet;

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.viewmodel.ActionSheetViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ActionSheetLauncher_Factory implements Factory<ActionSheetLauncher> {
  private final Provider<ActionSheetCapability> capabilityProvider;

  private final Provider<ActionSheetViewModel> viewModelProvider;

  public ActionSheetLauncher_Factory(Provider<ActionSheetCapability> capabilityProvider,
      Provider<ActionSheetViewModel> viewModelProvider) {
    this.capabilityProvider = capabilityProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ActionSheetLauncher get() {
    // The capability is fetched before the view model, matching the launcher constructor's
    // parameter order.
    return newInstance(capabilityProvider.get(), viewModelProvider.get());
  }

  public static ActionSheetLauncher_Factory create(
      Provider<ActionSheetCapability> capabilityProvider,
      Provider<ActionSheetViewModel> viewModelProvider) {
    return new ActionSheetLauncher_Factory(capabilityProvider, viewModelProvider);
  }

  public static ActionSheetLauncher newInstance(ActionSheetCapability capability,
      ActionSheetViewModel viewModel) {
    return new ActionSheetLauncher(capability, viewModel);
  }
}
