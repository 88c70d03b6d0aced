/*
 * Builds SipEventsCacheRepository objects for dependency injection. The four providers are stored
 * once by the constructor or by create(). Each get() then resolves every provider and hands the
 * values to newInstance, which only calls the repository constructor. Nothing is cached here, so
 * every get() builds a new repository.
 */
package com.minonia.android.analytics.service.sip.event.repository.cache;

import com.google.gson.Gson;
import com.minonia.android.analytics.service.sip.event.database.SipEventDao;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SipEventsCacheRepository_Factory implements Factory<SipEventsCacheRepository> {
  private final Provider<Log> logProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SipEventDao> sipEventDaoProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  public SipEventsCacheRepository_Factory(Provider<Log> logProvider,
      Provider<Gson> gsonProvider, Provider<SipEventDao> sipEventDaoProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.logProvider = logProvider;
    this.gsonProvider = gsonProvider;
    this.sipEventDaoProvider = sipEventDaoProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public SipEventsCacheRepository get() {
    // Each provider is resolved on every call. The argument order (log, Gson, DAO, coroutine
    // context) must match the repository constructor's parameter order, because newInstance passes
    // them straight through.
    return newInstance(logProvider.get(), gsonProvider.get(), sipEventDaoProvider.get(), coroutineContextProvider.get());
  }

  public static SipEventsCacheRepository_Factory create(Provider<Log> logProvider,
      Provider<Gson> gsonProvider, Provider<SipEventDao> sipEventDaoProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new SipEventsCacheRepository_Factory(logProvider, gsonProvider, sipEventDaoProvider, coroutineContextProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build the repository without providers.
   */
  public static SipEventsCacheRepository newInstance(Log log, Gson gson, SipEventDao sipEventDao,
      CoroutineContextProvider coroutineContextProvider) {
    return new SipEventsCacheRepository(log, gson, sipEventDao, coroutineContextProvider);
  }
}
