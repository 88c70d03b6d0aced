/*
 * Dagger-generated factory for LinkItemUtils: get() takes an ApiConfigManager and a LinkBuilder
 * from their providers on each call and passes them to the constructor through newInstance. The
 * scope metadata records the Singleton scope, which the Dagger component applies by caching the
 * instance; this factory does not cache it.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.salt.LinkBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class LinkItemUtils_Factory
  implements Factory<LinkItemUtils>
{
  private final Provider<ApiConfigManager> apiConfigManagerProvider;
  private final Provider<LinkBuilder> linkBuilderProvider;

  public LinkItemUtils_Factory(Provider<ApiConfigManager> apiConfigManagerProvider, Provider<LinkBuilder> linkBuilderProvider)
  {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.linkBuilderProvider = linkBuilderProvider;
  }

  /**
   * Static entry point a component uses to wire in the two providers.
   */
  public static LinkItemUtils_Factory create(Provider<ApiConfigManager> apiConfigManagerProvider, Provider<LinkBuilder> linkBuilderProvider)
  {
    return new LinkItemUtils_Factory(apiConfigManagerProvider, linkBuilderProvider);
  }

  public static LinkItemUtils newInstance(ApiConfigManager apiConfigManager, LinkBuilder linkBuilder)
  {
    return new LinkItemUtils(apiConfigManager, linkBuilder);
  }

  @Override
  public LinkItemUtils get()
  {
    // Builds a new instance on every call.
    return newInstance(this.apiConfigManagerProvider.get(), this.linkBuilderProvider.get());
  }
}
