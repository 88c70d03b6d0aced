/*
 * Builds PostSipEvents objects for dependency injection from a SipApi provider and a
 * SipConfiguration provider. get() resolves only the configuration and passes the SipApi provider
 * itself on unresolved.
 */
package com.minonia.android.analytics.service.sip.network;

import com.minonia.android.analytics.service.sip.SipConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PostSipEvents_Factory implements Factory<PostSipEvents> {
  private final Provider<SipApi> sipApiProvider;

  private final Provider<SipConfiguration> sipConfigurationProvider;

  public PostSipEvents_Factory(Provider<SipApi> sipApiProvider,
      Provider<SipConfiguration> sipConfigurationProvider) {
    this.sipApiProvider = sipApiProvider;
    this.sipConfigurationProvider = sipConfigurationProvider;
  }

  @Override
  public PostSipEvents get() {
    // sipApiProvider is passed as a provider, not as a resolved value, so PostSipEvents decides
    // when or whether to obtain a SipApi. The configuration is resolved here, once per get() call.
    return newInstance(sipApiProvider, sipConfigurationProvider.get());
  }

  public static PostSipEvents_Factory create(Provider<SipApi> sipApiProvider,
      Provider<SipConfiguration> sipConfigurationProvider) {
    return new PostSipEvents_Factory(sipApiProvider, sipConfigurationProvider);
  }

  public static PostSipEvents newInstance(Provider<SipApi> sipApiProvider,
      SipConfiguration sipConfiguration) {
    return new PostSipEvents(sipApiProvider, sipConfiguration);
  }
}
