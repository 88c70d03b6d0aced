/*
 * Supplies ProtectionScoreApi by asking ProtectionScoreServiceImplModule to derive it from a
 * Retrofit instance. Each get call fetches a Retrofit from retrofitProvider and passes it, with
 * the held module, to the static getPScoreApi. Callers that already hold both objects can call
 * getPScoreApi directly.
 */
package com.android.mcafee.pscore.msging.cloudservice.dagger;

import com.android.mcafee.pscore.msging.cloudservice.ProtectionScoreApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class ProtectionScoreServiceImplModule_GetPScoreApiFactory implements Factory<ProtectionScoreApi> {
  private final ProtectionScoreServiceImplModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProtectionScoreServiceImplModule_GetPScoreApiFactory(
      ProtectionScoreServiceImplModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProtectionScoreApi get() {
    return getPScoreApi(module, retrofitProvider.get());
  }

  public static ProtectionScoreServiceImplModule_GetPScoreApiFactory create(
      ProtectionScoreServiceImplModule module, Provider<Retrofit> retrofitProvider) {
    return new ProtectionScoreServiceImplModule_GetPScoreApiFactory(module, retrofitProvider);
  }

  public static ProtectionScoreApi getPScoreApi(ProtectionScoreServiceImplModule instance,
      Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null API fails here rather than later in a consumer.
    return Preconditions.checkNotNullFromProvides(instance.getPScoreApi(retrofit));
  }
}
