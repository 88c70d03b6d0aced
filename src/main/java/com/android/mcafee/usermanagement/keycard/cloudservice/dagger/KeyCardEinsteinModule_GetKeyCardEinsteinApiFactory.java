/*
 * Supplies a KeyCardEinsteinApi by obtaining a Retrofit from its provider and passing it to
 * KeyCardEinsteinModule.getKeyCardEinsteinApi. The work is repeated on every get call, so whether
 * the same API object is reused depends on the provider and the module.
 */
package com.android.mcafee.usermanagement.keycard.cloudservice.dagger;

import com.android.mcafee.usermanagement.keycard.cloudservice.KeyCardEinsteinApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class KeyCardEinsteinModule_GetKeyCardEinsteinApiFactory implements Factory<KeyCardEinsteinApi> {
  private final KeyCardEinsteinModule module;

  private final Provider<Retrofit> retrofitProvider;

  public KeyCardEinsteinModule_GetKeyCardEinsteinApiFactory(KeyCardEinsteinModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public KeyCardEinsteinApi get() {
    return getKeyCardEinsteinApi(module, retrofitProvider.get());
  }

  public static KeyCardEinsteinModule_GetKeyCardEinsteinApiFactory create(
      KeyCardEinsteinModule module, Provider<Retrofit> retrofitProvider) {
    return new KeyCardEinsteinModule_GetKeyCardEinsteinApiFactory(module, retrofitProvider);
  }

  /**
   * Throws a NullPointerException if the module method returns null, because a provided dependency
   * may not be null.
   */
  public static KeyCardEinsteinApi getKeyCardEinsteinApi(KeyCardEinsteinModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.getKeyCardEinsteinApi(retrofit));
  }
}
