/*
 * Exposes the module's AppConfigHandler binding to Dagger, with NopAppConfigHandler as its only
 * input. get resolves that input from its provider first, then lets the module turn it into the
 * AppConfigHandler it returns. create and the constructor only capture the module and the provider
 * for later use.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import com.minonia.android.appconfigs.api.AppConfigHandler;
import com.minonia.verizon.lockedfolder.nop.NopAppConfigHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records Singleton scope for the binding, but this class keeps no instance, so any reuse depends
 * on whatever wraps the factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelNopModule_ProvideAppConfigHandler$lockedfolder_sdk_releaseFactory implements Factory<AppConfigHandler> {
  private final ModelNopModule module;

  private final Provider<NopAppConfigHandler> appConfigHandlerProvider;

  public ModelNopModule_ProvideAppConfigHandler$lockedfolder_sdk_releaseFactory(
      ModelNopModule module, Provider<NopAppConfigHandler> appConfigHandlerProvider) {
    this.module = module;
    this.appConfigHandlerProvider = appConfigHandlerProvider;
  }

  @Override
  public AppConfigHandler get() {
    return provideAppConfigHandler$lockedfolder_sdk_release(module, appConfigHandlerProvider.get());
  }

  public static ModelNopModule_ProvideAppConfigHandler$lockedfolder_sdk_releaseFactory create(
      ModelNopModule module, Provider<NopAppConfigHandler> appConfigHandlerProvider) {
    return new ModelNopModule_ProvideAppConfigHandler$lockedfolder_sdk_releaseFactory(module, appConfigHandlerProvider);
  }

  public static AppConfigHandler provideAppConfigHandler$lockedfolder_sdk_release(
      ModelNopModule instance, NopAppConfigHandler appConfigHandler) {
    // A null from the module becomes a NullPointerException here instead of reaching an injected
    // field.
    return Preconditions.checkNotNullFromProvides(instance.provideAppConfigHandler$lockedfolder_sdk_release(appConfigHandler));
  }
}
