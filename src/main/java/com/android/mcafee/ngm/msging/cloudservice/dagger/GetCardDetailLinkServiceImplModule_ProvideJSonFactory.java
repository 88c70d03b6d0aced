/*
 * Supplies a Gson instance by calling the module's provideJSon method. That method takes no
 * inputs, so the factory needs only the module reference.
 */
package com.android.mcafee.ngm.msging.cloudservice.dagger;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class GetCardDetailLinkServiceImplModule_ProvideJSonFactory implements Factory<Gson> {
  private final GetCardDetailLinkServiceImplModule module;

  public GetCardDetailLinkServiceImplModule_ProvideJSonFactory(
      GetCardDetailLinkServiceImplModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideJSon(module);
  }

  public static GetCardDetailLinkServiceImplModule_ProvideJSonFactory create(
      GetCardDetailLinkServiceImplModule module) {
    return new GetCardDetailLinkServiceImplModule_ProvideJSonFactory(module);
  }

  public static Gson provideJSon(GetCardDetailLinkServiceImplModule instance) {
    // The result is checked for null. Each get call invokes the module method again, so whether
    // one Gson is shared depends on that method.
    return Preconditions.checkNotNullFromProvides(instance.provideJSon());
  }
}
