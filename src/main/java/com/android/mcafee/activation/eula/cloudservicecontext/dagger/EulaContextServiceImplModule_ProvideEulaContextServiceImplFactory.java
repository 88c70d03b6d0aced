/*
 * Supplies EulaContextServiceImpl through the module's provideEulaContextServiceImpl method rather
 * than by calling the constructor directly. On each get() it resolves the API provider, then the
 * external data provider, and hands both, with the module, to the static method. That method
 * returns the module's result after a null check. The factory keeps no built service, so any reuse
 * of one instance has to come from outside it.
 */
package com.android.mcafee.activation.eula.cloudservicecontext.dagger;

import com.android.mcafee.activation.eula.cloudservicecontext.EulaContextApi;
import com.android.mcafee.activation.eula.cloudservicecontext.EulaContextServiceImpl;
import com.android.mcafee.activation.providers.ExternalDataProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class EulaContextServiceImplModule_ProvideEulaContextServiceImplFactory implements Factory<EulaContextServiceImpl> {
  private final EulaContextServiceImplModule module;

  private final Provider<EulaContextApi> apiProvider;

  private final Provider<ExternalDataProvider> externalDataProvider;

  public EulaContextServiceImplModule_ProvideEulaContextServiceImplFactory(
      EulaContextServiceImplModule module, Provider<EulaContextApi> apiProvider,
      Provider<ExternalDataProvider> externalDataProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.externalDataProvider = externalDataProvider;
  }

  @Override
  public EulaContextServiceImpl get() {
    return provideEulaContextServiceImpl(module, apiProvider.get(), externalDataProvider.get());
  }

  public static EulaContextServiceImplModule_ProvideEulaContextServiceImplFactory create(
      EulaContextServiceImplModule module, Provider<EulaContextApi> apiProvider,
      Provider<ExternalDataProvider> externalDataProvider) {
    return new EulaContextServiceImplModule_ProvideEulaContextServiceImplFactory(module, apiProvider, externalDataProvider);
  }

  public static EulaContextServiceImpl provideEulaContextServiceImpl(
      EulaContextServiceImplModule instance, EulaContextApi api,
      ExternalDataProvider externalDataProvider) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a null service never reaches the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideEulaContextServiceImpl(api, externalDataProvider));
  }
}
