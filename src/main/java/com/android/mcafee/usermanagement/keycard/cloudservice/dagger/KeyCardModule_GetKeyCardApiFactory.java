/*
 * Supplies a KeyCardApi by taking a Retrofit from its provider and passing it to
 * KeyCardModule.getKeyCardApi. This is the KeyCardModule counterpart of the Einstein API factory,
 * and it builds the API again on each get.
 */
package com.android.mcafee.usermanagement.keycard.cloudservice.dagger;

import com.android.mcafee.usermanagement.keycard.cloudservice.KeyCardApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class KeyCardModule_GetKeyCardApiFactory implements Factory<KeyCardApi> {
  private final KeyCardModule module;

  private final Provider<Retrofit> retrofitProvider;

  public KeyCardModule_GetKeyCardApiFactory(KeyCardModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public KeyCardApi get() {
    return getKeyCardApi(module, retrofitProvider.get());
  }

  public static KeyCardModule_GetKeyCardApiFactory create(KeyCardModule module,
      Provider<Retrofit> retrofitProvider) {
    return new KeyCardModule_GetKeyCardApiFactory(module, retrofitProvider);
  }

  /**
   * A null result from the module raises a NullPointerException.
   */
  public static KeyCardApi getKeyCardApi(KeyCardModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.getKeyCardApi(retrofit));
  }
}
