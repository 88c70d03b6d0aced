/*
 * Dagger Factory for UsageManagerReqestBuilder. It holds Providers for the config manager,
 * authentication manager and header builder, and each get() takes one value from each and passes
 * them to newInstance, which calls the constructor. create stores the Providers for wiring, and
 * newInstance accepts values already in hand. No instance is cached, so every get() yields a new
 * builder.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.network.RequestHeaderBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UsageManagerReqestBuilder_Factory implements Factory<UsageManagerReqestBuilder> {
  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;

  public UsageManagerReqestBuilder_Factory(
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
  }

  @Override
  public UsageManagerReqestBuilder get() {
    // The three Providers are queried once each per call, in constructor order, so the argument
    // order here must stay aligned with newInstance.
    return newInstance(apiConfigManagerProvider.get(), authenticationManagerProvider.get(), requestHeaderBuilderProvider.get());
  }

  public static UsageManagerReqestBuilder_Factory create(
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider) {
    // Fetches nothing from the Providers; they are only read later, in get().
    return new UsageManagerReqestBuilder_Factory(apiConfigManagerProvider, authenticationManagerProvider, requestHeaderBuilderProvider);
  }

  public static UsageManagerReqestBuilder newInstance(ApiConfigManager apiConfigManager,
      AuthenticationManager authenticationManager, RequestHeaderBuilder requestHeaderBuilder) {
    return new UsageManagerReqestBuilder(apiConfigManager, authenticationManager, requestHeaderBuilder);
  }
}
