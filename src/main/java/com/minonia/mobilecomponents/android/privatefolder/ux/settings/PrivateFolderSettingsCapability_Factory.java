/*
 * Provides PrivateFolderSettingsCapability instances, each built around a
 * ViewModelProvider.Factory from AndroidX lifecycle. The single dependency is resolved only when
 * get() runs.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.settings;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata({
    "javax.inject.Named"
})
@DaggerGenerated
public final class PrivateFolderSettingsCapability_Factory implements Factory<PrivateFolderSettingsCapability> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PrivateFolderSettingsCapability_Factory(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public PrivateFolderSettingsCapability get() {
    return newInstance(viewModelFactoryProvider.get());
  }

  public static PrivateFolderSettingsCapability_Factory create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PrivateFolderSettingsCapability_Factory(viewModelFactoryProvider);
  }

  public static PrivateFolderSettingsCapability newInstance(
      ViewModelProvider.Factory viewModelFactory) {
    return new PrivateFolderSettingsCapability(viewModelFactory);
  }
}
