/*
 * Builds SettingsIndexView objects for Dagger from a ViewModelProvider.Factory taken from a stored
 * provider. The qualifier metadata records that a javax.inject.Named qualifier applies to that
 * dependency, so it comes from a named binding rather than a plain ViewModelProvider.Factory one.
 */
package com.minonia.mobilecomponents.android.common.ux.capabilities.settingsmorecog;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class SettingsIndexView_Factory implements Factory<SettingsIndexView> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SettingsIndexView_Factory(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public SettingsIndexView get() {
    // No scope is recorded, so each call yields a new view and repeats the provider lookup for its
    // ViewModelProvider.Factory.
    return newInstance(viewModelFactoryProvider.get());
  }

  public static SettingsIndexView_Factory create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SettingsIndexView_Factory(viewModelFactoryProvider);
  }

  public static SettingsIndexView newInstance(ViewModelProvider.Factory viewModelFactory) {
    return new SettingsIndexView(viewModelFactory);
  }
}
