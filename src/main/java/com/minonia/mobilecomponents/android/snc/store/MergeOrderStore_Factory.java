/*
 * Dagger factory that builds a MergeOrderStore from a Gson and a PreferenceManager, each drawn
 * from its provider when get is called.
 */
package com.minonia.mobilecomponents.android.snc.store;

import com.google.gson.Gson;
import com.bridato.syncdrive.android.model.util.PreferenceManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records the Singleton scope. get itself still constructs a new instance on each call, so sharing
 * one instance depends on how the component wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MergeOrderStore_Factory implements Factory<MergeOrderStore> {
  private final Provider<Gson> gsonProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  public MergeOrderStore_Factory(Provider<Gson> gsonProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.gsonProvider = gsonProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public MergeOrderStore get() {
    // Arguments are evaluated left to right, so the Gson provider is asked before the preference
    // manager provider.
    return newInstance(gsonProvider.get(), preferenceManagerProvider.get());
  }

  public static MergeOrderStore_Factory create(Provider<Gson> gsonProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new MergeOrderStore_Factory(gsonProvider, preferenceManagerProvider);
  }

  public static MergeOrderStore newInstance(Gson gson, PreferenceManager preferenceManager) {
    return new MergeOrderStore(gson, preferenceManager);
  }
}
