/*
 * Dagger Factory that builds a SearchQueryResultHelper from six providers. get resolves every
 * provider except the Calendar one, which is handed over unresolved so the helper can request a
 * Calendar for each date range it parses. create and newInstance are the static ways to build the
 * factory or the helper directly.
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

import com.bridato.syncdrive.android.model.util.Converter;
import com.minonia.android.clientsync.ClientSyncUtil;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Calendar;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchQueryResultHelper_Factory implements Factory<SearchQueryResultHelper> {
  private final Provider<Log> logProvider;

  private final Provider<Converter> converterProvider;

  // This provider is kept and never resolved here, matching the helper's Provider<Calendar>
  // constructor parameter.
  private final Provider<Calendar> calendarProvider;

  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider;

  private final Provider<ClientSyncUtil> clientSyncUtilProvider;

  public SearchQueryResultHelper_Factory(Provider<Log> logProvider,
      Provider<Converter> converterProvider, Provider<Calendar> calendarProvider,
      Provider<TextUtils> textUtilsProvider,
      Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider,
      Provider<ClientSyncUtil> clientSyncUtilProvider) {
    this.logProvider = logProvider;
    this.converterProvider = converterProvider;
    this.calendarProvider = calendarProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.clientSyncManagerFactoryProvider = clientSyncManagerFactoryProvider;
    this.clientSyncUtilProvider = clientSyncUtilProvider;
  }

  @Override
  public SearchQueryResultHelper get() {
    // Every call builds a new SearchQueryResultHelper, and through its constructor a new
    // ClientSyncManager from the factory; this class caches no instance.
    return newInstance(logProvider.get(), converterProvider.get(), calendarProvider, textUtilsProvider.get(), clientSyncManagerFactoryProvider.get(), clientSyncUtilProvider.get());
  }

  public static SearchQueryResultHelper_Factory create(Provider<Log> logProvider,
      Provider<Converter> converterProvider, Provider<Calendar> calendarProvider,
      Provider<TextUtils> textUtilsProvider,
      Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider,
      Provider<ClientSyncUtil> clientSyncUtilProvider) {
    return new SearchQueryResultHelper_Factory(logProvider, converterProvider, calendarProvider, textUtilsProvider, clientSyncManagerFactoryProvider, clientSyncUtilProvider);
  }

  public static SearchQueryResultHelper newInstance(Log log, Converter converter,
      Provider<Calendar> calendarProvider, TextUtils textUtils,
      ClientSyncManagerFactory clientSyncManagerFactory, ClientSyncUtil clientSyncUtil) {
    // Calls the @Inject constructor directly, so the argument order must match it: log, converter,
    // calendarProvider, textUtils, clientSyncManagerFactory, clientSyncUtil.
    return new SearchQueryResultHelper(log, converter, calendarProvider, textUtils, clientSyncManagerFactory, clientSyncUtil);
  }
}
