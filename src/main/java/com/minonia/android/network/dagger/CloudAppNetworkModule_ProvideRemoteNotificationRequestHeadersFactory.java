/*
 * Supplies a map of String headers to Dagger, produced by CloudAppNetworkModule from a
 * CloudAppRequestHeaderBuilder. get() obtains the builder from its provider and delegates to the
 * static provideRemoteNotificationRequestHeaders. That method calls the module method of the same
 * name and checks its result for null. create builds the factory from the module and the builder
 * provider.
 */
package com.minonia.android.network.dagger;

import com.bridato.syncdrive.android.model.network.CloudAppRequestHeaderBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class CloudAppNetworkModule_ProvideRemoteNotificationRequestHeadersFactory
        implements Factory<Map<String, String>> {
  private final CloudAppNetworkModule module;

  /**
   * The builder is fetched anew on each get(), so the headers reflect whatever builder the
   * provider hands out at that moment.
   */
  private final Provider<CloudAppRequestHeaderBuilder> cloudAppRequestHeaderBuilderProvider;

  public CloudAppNetworkModule_ProvideRemoteNotificationRequestHeadersFactory(
      CloudAppNetworkModule module,
      Provider<CloudAppRequestHeaderBuilder> cloudAppRequestHeaderBuilderProvider) {
    this.module = module;
    this.cloudAppRequestHeaderBuilderProvider = cloudAppRequestHeaderBuilderProvider;
  }

  @Override
  public Map<String, String> get() {
    return provideRemoteNotificationRequestHeaders(module, cloudAppRequestHeaderBuilderProvider.get());
  }

  public static CloudAppNetworkModule_ProvideRemoteNotificationRequestHeadersFactory create(
      CloudAppNetworkModule module,
      Provider<CloudAppRequestHeaderBuilder> cloudAppRequestHeaderBuilderProvider) {
    return new CloudAppNetworkModule_ProvideRemoteNotificationRequestHeadersFactory(module, cloudAppRequestHeaderBuilderProvider);
  }

  public static Map<String, String> provideRemoteNotificationRequestHeaders(
      CloudAppNetworkModule instance, CloudAppRequestHeaderBuilder cloudAppRequestHeaderBuilder) {
    // A null map from the module triggers a NullPointerException; an empty map passes the check.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteNotificationRequestHeaders(cloudAppRequestHeaderBuilder));
  }
}
