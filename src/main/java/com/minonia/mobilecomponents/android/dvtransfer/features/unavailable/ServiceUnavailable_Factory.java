/*
 * Builds ServiceUnavailable objects for dependency injection from a Log and a RetryAfterParser. It
 * resolves both providers on each get() and passes them to the constructor in that order. The
 * scope metadata is empty, which records an unscoped binding, so the framework does not cache the
 * result.
 */
package com.minonia.mobilecomponents.android.dvtransfer.features.unavailable;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.features.retry.RetryAfterParser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceUnavailable_Factory implements Factory<ServiceUnavailable> {
  private final Provider<Log> logProvider;

  private final Provider<RetryAfterParser> retryAfterParserProvider;

  public ServiceUnavailable_Factory(Provider<Log> logProvider,
      Provider<RetryAfterParser> retryAfterParserProvider) {
    this.logProvider = logProvider;
    this.retryAfterParserProvider = retryAfterParserProvider;
  }

  @Override
  public ServiceUnavailable get() {
    // A new ServiceUnavailable is built on every call. The RetryAfterParser is whatever its
    // provider returns at that moment.
    return newInstance(logProvider.get(), retryAfterParserProvider.get());
  }

  public static ServiceUnavailable_Factory create(Provider<Log> logProvider,
      Provider<RetryAfterParser> retryAfterParserProvider) {
    return new ServiceUnavailable_Factory(logProvider, retryAfterParserProvider);
  }

  // Lets callers build the object from values already in hand.
  public static ServiceUnavailable newInstance(Log log, RetryAfterParser retryAfterParser) {
    return new ServiceUnavailable(log, retryAfterParser);
  }
}
