/*
 * Builds the ActivityCompat binding from an ApiConfigManager. get() resolves
 * apiConfigManagerProvider and passes the instance to ModelNopModule.providesActivityCompat,
 * returning the result only if it is non-null. create() and the static providesActivityCompat()
 * let generated code build the factory or call the module step directly.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.mockable.android.support.v4.app.ActivityCompat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Class ModelNopModule_ProvidesActivityCompatFactory contains all methods to provide dependency instance
 * and auto generate by dagger
 */

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelNopModule_ProvidesActivityCompatFactory implements Factory<ActivityCompat> {
  private final ModelNopModule module;

  /**
   * ApiConfigManager is the only input; ModelNopModule decides how it is used.
   */
  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  public ModelNopModule_ProvidesActivityCompatFactory(ModelNopModule module,
      Provider<ApiConfigManager> apiConfigManagerProvider) {
    this.module = module;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
  }

  @Override
  public ActivityCompat get() {
    return providesActivityCompat(module, apiConfigManagerProvider.get());
  }

  public static ModelNopModule_ProvidesActivityCompatFactory create(
      ModelNopModule module, Provider<ApiConfigManager> apiConfigManagerProvider) {
    return new ModelNopModule_ProvidesActivityCompatFactory(module, apiConfigManagerProvider);
  }

  public static ActivityCompat providesActivityCompat(ModelNopModule instance,
      ApiConfigManager apiConfigManager) {
    // Throws NullPointerException when the module returns null, so callers of get() never receive
    // a null ActivityCompat.
    return Preconditions.checkNotNullFromProvides(instance.providesActivityCompat(apiConfigManager));
  }
}
