/*
 * Produces a PrivateFolderAllContentCapability through Dagger's Factory interface. Its only input
 * is a ViewModelProvider.Factory, held as a provider and resolved once per get() call before being
 * passed to newInstance.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.content;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class PrivateFolderAllContentCapability_Factory implements Factory<PrivateFolderAllContentCapability> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PrivateFolderAllContentCapability_Factory(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public PrivateFolderAllContentCapability get() {
    // No caching happens here, so two get() calls give two capabilities, even if the provider
    // returns the same view-model factory both times.
    return newInstance(viewModelFactoryProvider.get());
  }

  public static PrivateFolderAllContentCapability_Factory create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PrivateFolderAllContentCapability_Factory(viewModelFactoryProvider);
  }

  public static PrivateFolderAllContentCapability newInstance(ViewModelProvider.Factory viewModelFactory) {
    return new PrivateFolderAllContentCapability(viewModelFactory);
  }
}
