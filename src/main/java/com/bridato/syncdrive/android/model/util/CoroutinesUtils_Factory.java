/*
 * Dagger factory that builds CoroutinesUtils from a CoroutineContextProvider. get() resolves the
 * provider and creates a new instance on each call; the singleton scope is applied by the
 * component.
 */
package com.bridato.syncdrive.android.model.util;

import com.minonia.android.coroutines.CoroutineContextProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CoroutinesUtils_Factory implements Factory<CoroutinesUtils> {
  private final Provider<CoroutineContextProvider> contextPoolProvider;

  public CoroutinesUtils_Factory(Provider<CoroutineContextProvider> contextPoolProvider) {
    this.contextPoolProvider = contextPoolProvider;
  }

  @Override
  public CoroutinesUtils get() {
    // The provider is resolved here, not in the constructor.
    return newInstance(contextPoolProvider.get());
  }

  public static CoroutinesUtils_Factory create(
      Provider<CoroutineContextProvider> contextPoolProvider) {
    return new CoroutinesUtils_Factory(contextPoolProvider);
  }

  public static CoroutinesUtils newInstance(CoroutineContextProvider contextPool) {
    return new CoroutinesUtils(contextPool);
  }
}
