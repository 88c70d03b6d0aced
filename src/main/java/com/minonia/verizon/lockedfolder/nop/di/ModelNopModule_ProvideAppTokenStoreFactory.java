/*
 * Binds the AppTokenStore interface to a CloudAppTokenStore through
 * ModelNopModule.provideAppTokenStore. On each call, get obtains a CloudAppTokenStore from the
 * stored provider and passes it to the module. It returns the result only after checking that it
 * is not null.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import com.minonia.android.authentication.AppTokenStore;
import com.minonia.android.authentication.CloudAppTokenStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelNopModule_ProvideAppTokenStoreFactory implements Factory<AppTokenStore> {
  private final ModelNopModule module;

  /**
   * Kept as a Provider rather than an instance, so building this factory does not force a
   * CloudAppTokenStore to exist yet.
   */
  private final Provider<CloudAppTokenStore> cloudAppTokenStoreProvider;

  public ModelNopModule_ProvideAppTokenStoreFactory(ModelNopModule module,
      Provider<CloudAppTokenStore> cloudAppTokenStoreProvider) {
    this.module = module;
    this.cloudAppTokenStoreProvider = cloudAppTokenStoreProvider;
  }

  @Override
  public AppTokenStore get() {
    return provideAppTokenStore(module, cloudAppTokenStoreProvider.get());
  }

  public static ModelNopModule_ProvideAppTokenStoreFactory create(ModelNopModule module,
      Provider<CloudAppTokenStore> cloudAppTokenStoreProvider) {
    return new ModelNopModule_ProvideAppTokenStoreFactory(module, cloudAppTokenStoreProvider);
  }

  public static AppTokenStore provideAppTokenStore(ModelNopModule instance,
      CloudAppTokenStore cloudAppTokenStore) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAppTokenStore(cloudAppTokenStore));
  }
}
