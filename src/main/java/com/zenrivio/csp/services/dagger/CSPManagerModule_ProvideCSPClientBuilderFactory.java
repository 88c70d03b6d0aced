/*
 * Dagger-generated factory that obtains a CspApiClient.Builder by calling provideCSPClientBuilder
 * on a held CSPManagerModule, using the Application supplied by its provider.
 */
package com.zenrivio.csp.services.dagger;

import android.app.Application;

import com.zenrivio.csp.common.api.CspApiClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CSPManagerModule_ProvideCSPClientBuilderFactory implements Factory<CspApiClient.Builder> {
  private final CSPManagerModule module;

  private final Provider<Application> applicationProvider;

  public CSPManagerModule_ProvideCSPClientBuilderFactory(CSPManagerModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CspApiClient.Builder get() {
    // Resolves the Application on each call and delegates to the static helper, so the module
    // method runs once per get().
    return provideCSPClientBuilder(module, applicationProvider.get());
  }

  public static CSPManagerModule_ProvideCSPClientBuilderFactory create(CSPManagerModule module,
      Provider<Application> applicationProvider) {
    return new CSPManagerModule_ProvideCSPClientBuilderFactory(module, applicationProvider);
  }

  public static CspApiClient.Builder provideCSPClientBuilder(CSPManagerModule instance,
      Application application) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of get() never receive a null builder.
    return Preconditions.checkNotNullFromProvides(instance.provideCSPClientBuilder(application));
  }
}
