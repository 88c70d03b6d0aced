/*
 * Dagger factory that builds BasicSaltConfigurationImpl from one String provider, which is marked
 * with a javax.inject.Named qualifier. get reads the provider on every call and passes the value
 * to newInstance, which calls the constructor directly.
 */
package com.bridato.syncdrive.android.model.salt.config;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty ScopeMetadata marks the binding as unscoped, so each get call builds a new
 * configuration object.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class BasicSaltConfigurationImpl_Factory implements Factory<BasicSaltConfigurationImpl> {
  private final Provider<String> mediaUrlProvider;

  public BasicSaltConfigurationImpl_Factory(Provider<String> mediaUrlProvider) {
    this.mediaUrlProvider = mediaUrlProvider;
  }

  @Override
  public BasicSaltConfigurationImpl get() {
    return newInstance(mediaUrlProvider.get());
  }

  public static BasicSaltConfigurationImpl_Factory create(Provider<String> mediaUrlProvider) {
    return new BasicSaltConfigurationImpl_Factory(mediaUrlProvider);
  }

  /**
   * Static path used by get, so both routes construct the object the same way.
   */
  public static BasicSaltConfigurationImpl newInstance(String mediaUrl) {
    return new BasicSaltConfigurationImpl(mediaUrl);
  }
}
