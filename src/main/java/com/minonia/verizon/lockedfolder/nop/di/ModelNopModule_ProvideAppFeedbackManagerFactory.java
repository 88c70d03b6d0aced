/*
 * Feeds AppFeedbackManager to Dagger from ModelNopModule, taking a NopAppFeedbackManager as the
 * single argument of the module method. The flow runs from get to provider.get, then to the static
 * provideAppFeedbackManager, which forwards to the module and null-checks the result.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import com.minonia.android.features.appfeedback.AppFeedbackManager;
import com.minonia.verizon.lockedfolder.nop.NopAppFeedbackManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelNopModule_ProvideAppFeedbackManagerFactory implements Factory<AppFeedbackManager> {
  private final ModelNopModule module;

  private final Provider<NopAppFeedbackManager> appFeedbackManagerProvider;

  public ModelNopModule_ProvideAppFeedbackManagerFactory(ModelNopModule module,
      Provider<NopAppFeedbackManager> appFeedbackManagerProvider) {
    this.module = module;
    this.appFeedbackManagerProvider = appFeedbackManagerProvider;
  }

  @Override
  public AppFeedbackManager get() {
    // The provider is resolved before the module method runs, so a failure inside the provider
    // stops the call before the module is reached.
    return provideAppFeedbackManager(module, appFeedbackManagerProvider.get());
  }

  public static ModelNopModule_ProvideAppFeedbackManagerFactory create(ModelNopModule module,
      Provider<NopAppFeedbackManager> appFeedbackManagerProvider) {
    return new ModelNopModule_ProvideAppFeedbackManagerFactory(module, appFeedbackManagerProvider);
  }

  /**
   * Usable without a factory object when the caller already holds the dependency.
   */
  public static AppFeedbackManager provideAppFeedbackManager(ModelNopModule instance,
      NopAppFeedbackManager appFeedbackManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppFeedbackManager(appFeedbackManager));
  }
}
