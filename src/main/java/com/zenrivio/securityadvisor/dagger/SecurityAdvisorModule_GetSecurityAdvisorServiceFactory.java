/*
 * Supplies a SecurityAdvisorService by passing the Retrofit from retrofitProvider to
 * SecurityAdvisorModule.getSecurityAdvisorService. get() fetches a Retrofit on each call. The
 * static method can also be called with an explicit module and Retrofit.
 */
package com.zenrivio.securityadvisor.dagger;

import com.zenrivio.securityadvisor.token.SecurityAdvisorService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "KotlinInternal"
})
public final class SecurityAdvisorModule_GetSecurityAdvisorServiceFactory implements Factory<SecurityAdvisorService> {
  private final SecurityAdvisorModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SecurityAdvisorModule_GetSecurityAdvisorServiceFactory(SecurityAdvisorModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SecurityAdvisorService get() {
    // The Retrofit is fetched from its provider at each get(), not when the factory is built.
    return getSecurityAdvisorService(module, retrofitProvider.get());
  }

  public static SecurityAdvisorModule_GetSecurityAdvisorServiceFactory create(
      SecurityAdvisorModule module, Provider<Retrofit> retrofitProvider) {
    return new SecurityAdvisorModule_GetSecurityAdvisorServiceFactory(module, retrofitProvider);
  }

  public static SecurityAdvisorService getSecurityAdvisorService(SecurityAdvisorModule instance,
      Retrofit retrofit) {
    // A null service from the module throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.getSecurityAdvisorService(retrofit));
  }
}
