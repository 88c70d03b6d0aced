/*
 * Creates ActionSheetCapability objects from a single ViewModelProvider.Factory, resolving its
 * provider anew on each get(). get() injects no fields, so the @Named entry in the qualifier
 * metadata belongs to the constructor parameter. An unqualified ViewModelProvider.Factory binding
 * therefore will not satisfy it.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ActionSheetCapability_Factory implements Factory<ActionSheetCapability> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ActionSheetCapability_Factory(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public ActionSheetCapability get() {
    // No caching: each call builds a new capability around whatever factory the provider returns.
    return newInstance(viewModelFactoryProvider.get());
  }

  public static ActionSheetCapability_Factory create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ActionSheetCapability_Factory(viewModelFactoryProvider);
  }

  public static ActionSheetCapability newInstance(
      ViewModelProvider.Factory viewModelFactory) {
    return new ActionSheetCapability(viewModelFactory);
  }
}
