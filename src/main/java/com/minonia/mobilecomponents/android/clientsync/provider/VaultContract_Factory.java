/*
 * Creates VaultContract objects for Dagger from a Context and a UriUtils, both taken from their
 * providers on every get. The Singleton scope recorded in @ScopeMetadata is not enforced here,
 * because each get constructs a new VaultContract.
 */
package com.minonia.mobilecomponents.android.clientsync.provider;

import android.content.Context;

import com.minonia.mockable.android.net.UriUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VaultContract_Factory implements Factory<VaultContract> {
  private final Provider<Context> contextProvider;

  private final Provider<UriUtils> uriUtilsProvider;

  public VaultContract_Factory(Provider<Context> contextProvider,
      Provider<UriUtils> uriUtilsProvider) {
    this.contextProvider = contextProvider;
    this.uriUtilsProvider = uriUtilsProvider;
  }

  @Override
  public VaultContract get() {
    // Fetches the Context before the UriUtils, the same order as the constructor's parameters.
    return newInstance(contextProvider.get(), uriUtilsProvider.get());
  }

  public static VaultContract_Factory create(Provider<Context> contextProvider,
      Provider<UriUtils> uriUtilsProvider) {
    return new VaultContract_Factory(contextProvider, uriUtilsProvider);
  }

  public static VaultContract newInstance(Context context, UriUtils uriUtils) {
    return new VaultContract(context, uriUtils);
  }
}
