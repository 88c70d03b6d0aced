/*
 * Supplies Id3AuthenticatorImpl objects to Dagger, taking a Log and an Id3AuthRestService from two
 * providers. get() pulls both and forwards them, log first, to newInstance, which calls the
 * constructor. create only stores the providers.
 */
package com.minonia.android;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope is recorded here only as metadata. get() itself keeps no instance and
 * constructs a new authenticator on each call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class Id3AuthenticatorImpl_Factory implements Factory<Id3AuthenticatorImpl> {
  private final Provider<Log> logProvider;

  private final Provider<Id3AuthRestService> id3AuthRestServiceProvider;

  public Id3AuthenticatorImpl_Factory(Provider<Log> logProvider,
      Provider<Id3AuthRestService> id3AuthRestServiceProvider) {
    this.logProvider = logProvider;
    this.id3AuthRestServiceProvider = id3AuthRestServiceProvider;
  }

  @Override
  public Id3AuthenticatorImpl get() {
    return newInstance(logProvider.get(), id3AuthRestServiceProvider.get());
  }

  public static Id3AuthenticatorImpl_Factory create(Provider<Log> logProvider,
      Provider<Id3AuthRestService> id3AuthRestServiceProvider) {
    return new Id3AuthenticatorImpl_Factory(logProvider, id3AuthRestServiceProvider);
  }

  public static Id3AuthenticatorImpl newInstance(Log log, Id3AuthRestService id3AuthRestService) {
    return new Id3AuthenticatorImpl(log, id3AuthRestService);
  }
}
