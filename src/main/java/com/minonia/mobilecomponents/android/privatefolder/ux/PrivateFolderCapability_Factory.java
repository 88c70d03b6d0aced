/*
 * Supplies PrivateFolderCapability objects, built from a ViewModelProvider.Factory and a
 * FeatureManager, through Dagger's Factory interface. The providers are stored at construction and
 * only resolved in get(), which passes both values to newInstance.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux;

import androidx.lifecycle.ViewModelProvider;

import com.bridato.syncdrive.android.model.configuration.FeatureManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded here as metadata. Nothing in this class caches, so each
 * get() call on this factory still constructs a new capability.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class PrivateFolderCapability_Factory implements Factory<PrivateFolderCapability> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public PrivateFolderCapability_Factory(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public PrivateFolderCapability get() {
    return newInstance(viewModelFactoryProvider.get(), featureManagerProvider.get());
  }

  public static PrivateFolderCapability_Factory create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new PrivateFolderCapability_Factory(viewModelFactoryProvider, featureManagerProvider);
  }

  /**
   * Builds from values the caller already holds, without touching any provider. get() delegates
   * here after resolving its providers.
   */
  public static PrivateFolderCapability newInstance(ViewModelProvider.Factory viewModelFactory,
      FeatureManager featureManager) {
    return new PrivateFolderCapability(viewModelFactory, featureManager);
  }
}
