package com.minonia.android.di;

import com.minonia.mobilecomponents.android.common.feature.FeatureManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Two different FeatureManager types meet here. The bridato configuration FeatureManager is the
 * input, and the mobilecomponents FeatureManager is the output. Keep the fully qualified name so
 * the two are not confused.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelLibraryModule_ProvideFeatureManagerFactory implements Factory<FeatureManager> {
  private final ModelLibraryModule module;

  /**
   * This provider yields the bridato configuration type, not the interface this factory returns.
   */
  private final Provider<com.bridato.syncdrive.android.model.configuration.FeatureManager> featureManagerProvider;

  public ModelLibraryModule_ProvideFeatureManagerFactory(ModelLibraryModule module,
      Provider<com.bridato.syncdrive.android.model.configuration.FeatureManager> featureManagerProvider) {
    this.module = module;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public FeatureManager get() {
    // Singleton scope metadata means the component should call this once and reuse the adapted
    // FeatureManager.
    return provideFeatureManager(module, featureManagerProvider.get());
  }

  public static ModelLibraryModule_ProvideFeatureManagerFactory create(ModelLibraryModule module,
      Provider<com.bridato.syncdrive.android.model.configuration.FeatureManager> featureManagerProvider) {
    return new ModelLibraryModule_ProvideFeatureManagerFactory(module, featureManagerProvider);
  }

  public static FeatureManager provideFeatureManager(ModelLibraryModule instance,
      com.bridato.syncdrive.android.model.configuration.FeatureManager featureManager) {
    // A null adapter from the module throws during injection.
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureManager(featureManager));
  }
}
