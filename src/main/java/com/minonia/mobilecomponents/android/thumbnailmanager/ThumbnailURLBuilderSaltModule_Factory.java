/*
 * Dagger factory that builds a ThumbnailURLBuilderSaltModule from a single ThumbnailConfigurable
 * provider, asking the provider afresh at every get() call.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import com.minonia.mobilecomponents.android.thumbnailmanager.interfaces.ThumbnailConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, so each get() returns a new ThumbnailURLBuilderSaltModule.
 */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ThumbnailURLBuilderSaltModule_Factory
    implements Factory<ThumbnailURLBuilderSaltModule> {
  private final Provider<ThumbnailConfigurable> thumbnailConfigurableProvider;

  /**
   * Keeps the provider unresolved; the ThumbnailConfigurable is fetched only when get() runs.
   */
  public ThumbnailURLBuilderSaltModule_Factory(
      Provider<ThumbnailConfigurable> thumbnailConfigurableProvider) {
    this.thumbnailConfigurableProvider = thumbnailConfigurableProvider;
  }

  @Override
  public ThumbnailURLBuilderSaltModule get() {
    return newInstance(thumbnailConfigurableProvider.get());
  }

  public static ThumbnailURLBuilderSaltModule_Factory create(
      Provider<ThumbnailConfigurable> thumbnailConfigurableProvider) {
    return new ThumbnailURLBuilderSaltModule_Factory(thumbnailConfigurableProvider);
  }

  /**
   * Direct construction path for callers that already hold the ThumbnailConfigurable, skipping the
   * provider.
   */
  public static ThumbnailURLBuilderSaltModule newInstance(
      ThumbnailConfigurable thumbnailConfigurable) {
    return new ThumbnailURLBuilderSaltModule(thumbnailConfigurable);
  }
}
