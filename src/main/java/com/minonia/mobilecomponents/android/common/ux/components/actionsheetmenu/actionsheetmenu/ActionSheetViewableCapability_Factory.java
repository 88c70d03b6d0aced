/*
 * Builds ActionSheetViewableCapability objects for Dagger from a ViewModelProvider.Factory, which
 * the qualifier metadata marks as supplied through a javax.inject.Named binding.
 */
package com.minonia.mobilecomponents.android.common.ux.components.actionsheetmenu.actionsheetmenu;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ActionSheetViewableCapability_Factory implements Factory<ActionSheetViewableCapability> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ActionSheetViewableCapability_Factory(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public ActionSheetViewableCapability get() {
    // The factory provider is queried once per call, and the capability returned is new each time
    // because no scope is recorded.
    return newInstance(viewModelFactoryProvider.get());
  }

  public static ActionSheetViewableCapability_Factory create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ActionSheetViewableCapability_Factory(viewModelFactoryProvider);
  }

  public static ActionSheetViewableCapability newInstance(ViewModelProvider.Factory viewModelFactory) {
    return new ActionSheetViewableCapability(viewModelFactory);
  }
}
