/*
 * Supplies GetCardDetailListApi by calling the module's getCardDetailListApi method and passing it
 * a Retrofit object from a provider. The module is held as a plain reference rather than through a
 * provider, so every call goes to the same module object.
 */
package com.android.mcafee.ngm.msging.cloudservice.dagger;

import com.android.mcafee.ngm.msging.cloudservice.GetCardDetailListApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class GetCardDetailLinkServiceImplModule_GetCardDetailListApiFactory implements Factory<GetCardDetailListApi> {
  private final GetCardDetailLinkServiceImplModule module;

  private final Provider<Retrofit> retrofitProvider;

  public GetCardDetailLinkServiceImplModule_GetCardDetailListApiFactory(
      GetCardDetailLinkServiceImplModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GetCardDetailListApi get() {
    return getCardDetailListApi(module, retrofitProvider.get());
  }

  public static GetCardDetailLinkServiceImplModule_GetCardDetailListApiFactory create(
      GetCardDetailLinkServiceImplModule module, Provider<Retrofit> retrofitProvider) {
    return new GetCardDetailLinkServiceImplModule_GetCardDetailListApiFactory(module, retrofitProvider);
  }

  public static GetCardDetailListApi getCardDetailListApi(GetCardDetailLinkServiceImplModule instance,
      Retrofit _retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null API is never injected. The Retrofit value is fetched anew on each get call.
    return Preconditions.checkNotNullFromProvides(instance.getCardDetailListApi(_retrofit));
  }
}
