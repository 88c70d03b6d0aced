/*
 * Dagger factory that builds PageCountHelper from a provider of ApiConfigManager.
 */
package com.bridato.syncdrive.android.model;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PageCountHelper_Factory implements Factory<PageCountHelper> {
  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  public PageCountHelper_Factory(Provider<ApiConfigManager> apiConfigManagerProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
  }

  @Override
  public PageCountHelper get() {
    // Pulls a config manager from the provider and constructs a new helper on each call; this
    // class keeps no instance, so sharing one helper depends on scoping applied around the
    // factory.
    return newInstance(apiConfigManagerProvider.get());
  }

  public static PageCountHelper_Factory create(
      Provider<ApiConfigManager> apiConfigManagerProvider) {
    return new PageCountHelper_Factory(apiConfigManagerProvider);
  }

  // Static creation path that skips the provider, passing the given manager straight to the
  // constructor.
  public static PageCountHelper newInstance(ApiConfigManager apiConfigManager) {
    return new PageCountHelper(apiConfigManager);
  }
}
