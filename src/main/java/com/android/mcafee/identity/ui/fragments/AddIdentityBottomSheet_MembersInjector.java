/*
 * Fills the viewModelFactory, flowStateManager and mProductSettings fields of an
 * AddIdentityBottomSheet. The constructor or create stores providers for the three values, and
 * they are read only inside injectMembers. That method takes one value from each provider and
 * hands it to the matching static setter. Every setter is a plain field assignment, so the target
 * fields must be visible from this package.
 */
package com.android.mcafee.identity.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.flow.FlowStateManager;
import com.android.mcafee.productsettings.ProductSettings;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddIdentityBottomSheet_MembersInjector implements MembersInjector<AddIdentityBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  // Read once per injectMembers call; whether it yields the same FlowStateManager each time
  // depends on the binding behind it.
  private final Provider<FlowStateManager> flowStateManagerProvider;

  private final Provider<ProductSettings> mProductSettingsProvider;

  public AddIdentityBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FlowStateManager> flowStateManagerProvider,
      Provider<ProductSettings> mProductSettingsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.flowStateManagerProvider = flowStateManagerProvider;
    this.mProductSettingsProvider = mProductSettingsProvider;
  }

  public static MembersInjector<AddIdentityBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FlowStateManager> flowStateManagerProvider,
      Provider<ProductSettings> mProductSettingsProvider) {
    return new AddIdentityBottomSheet_MembersInjector(viewModelFactoryProvider, flowStateManagerProvider, mProductSettingsProvider);
  }

  @Override
  public void injectMembers(AddIdentityBottomSheet instance) {
    // The fields are written one after another in this order; if a provider throws, the fields
    // after it keep their previous values.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectFlowStateManager(instance, flowStateManagerProvider.get());
    injectMProductSettings(instance, mProductSettingsProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.AddIdentityBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(AddIdentityBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  // The annotation gives the fully qualified name of the field written below.
  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.AddIdentityBottomSheet.flowStateManager")
  public static void injectFlowStateManager(AddIdentityBottomSheet instance,
      FlowStateManager flowStateManager) {
    instance.flowStateManager = flowStateManager;
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.AddIdentityBottomSheet.mProductSettings")
  public static void injectMProductSettings(AddIdentityBottomSheet instance,
      ProductSettings mProductSettings) {
    // A null instance throws a NullPointerException here; a null value is stored unchecked.
    instance.mProductSettings = mProductSettings;
  }
}
