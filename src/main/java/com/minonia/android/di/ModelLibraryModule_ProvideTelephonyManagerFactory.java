/*
 * Supplies the platform TelephonyManager, recorded as Singleton-scoped, by passing a Context from
 * its provider to the module's provideTelephonyManager. The static helper makes the same call for
 * a caller that already holds a Context, and both paths reject a null result.
 */
package com.minonia.android.di;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelLibraryModule_ProvideTelephonyManagerFactory
    implements Factory<TelephonyManager> {
  private final ModelLibraryModule module;

  private final Provider<Context> contextProvider;

  public ModelLibraryModule_ProvideTelephonyManagerFactory(
      ModelLibraryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TelephonyManager get() {
    // A null TelephonyManager from the module raises an exception here rather than being injected;
    // nothing is cached, so each get() calls the module again.
    return Preconditions.checkNotNullFromProvides(
        module.provideTelephonyManager(contextProvider.get()));
  }

  public static ModelLibraryModule_ProvideTelephonyManagerFactory create(
      ModelLibraryModule module, Provider<Context> contextProvider) {
    return new ModelLibraryModule_ProvideTelephonyManagerFactory(module, contextProvider);
  }

  public static TelephonyManager provideTelephonyManager(
      ModelLibraryModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideTelephonyManager(context));
  }
}
