/*
 * Builds RetryAfterParser objects for dependency injection. It resolves a Log, an HttpDateTime and
 * a DvtConfigurable and passes them, in that order, to the parser's constructor. The binding is
 * recorded as singleton-scoped, yet get() itself constructs a new parser on every call, so any
 * single shared instance comes from whatever wraps this factory.
 */
package com.minonia.mobilecomponents.android.dvtransfer.features.retry;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.util.HttpDateTime;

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
public final class RetryAfterParser_Factory implements Factory<RetryAfterParser> {
  private final Provider<Log> logProvider;

  private final Provider<HttpDateTime> httpDateTimeProvider;

  private final Provider<DvtConfigurable> dvtConfigurableProvider;

  public RetryAfterParser_Factory(Provider<Log> logProvider,
      Provider<HttpDateTime> httpDateTimeProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider) {
    this.logProvider = logProvider;
    this.httpDateTimeProvider = httpDateTimeProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
  }

  @Override
  public RetryAfterParser get() {
    // Resolves the three providers in constructor order at call time. Each get() therefore
    // receives whatever the providers return at that moment.
    return newInstance(logProvider.get(), httpDateTimeProvider.get(), dvtConfigurableProvider.get());
  }

  public static RetryAfterParser_Factory create(Provider<Log> logProvider,
      Provider<HttpDateTime> httpDateTimeProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider) {
    return new RetryAfterParser_Factory(logProvider, httpDateTimeProvider, dvtConfigurableProvider);
  }

  // Lets callers build a parser directly from resolved values, without going through providers.
  public static RetryAfterParser newInstance(Log log, HttpDateTime httpDateTime,
      DvtConfigurable dvtConfigurable) {
    return new RetryAfterParser(log, httpDateTime, dvtConfigurable);
  }
}
