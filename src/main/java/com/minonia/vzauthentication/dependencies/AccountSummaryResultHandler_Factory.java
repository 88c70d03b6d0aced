/*
 * Supplies AccountSummaryResultHandler instances. create stores three providers. Each get call
 * pulls a Context, a Log and a JsonStore from them and passes them to newInstance, which calls the
 * constructor directly. The factory keeps no instance of its own, so every get builds a new
 * handler. Keeping one instance depends on the Singleton scope recorded in ScopeMetadata.
 */
package com.minonia.vzauthentication.dependencies;

import android.content.Context;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@SuppressWarnings("unused")
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AccountSummaryResultHandler_Factory
  implements Factory<AccountSummaryResultHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  private final Provider<JsonStore> jsonStoreProvider;

  public AccountSummaryResultHandler_Factory(
      Provider<Context> contextProvider,
      Provider<Log> logProvider,
      Provider<JsonStore> jsonStoreProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.jsonStoreProvider = jsonStoreProvider;
  }

  @Override
  public AccountSummaryResultHandler get() {
    // The providers are read in constructor argument order: context, log, then JSON store.
    return newInstance(contextProvider.get(), logProvider.get(), jsonStoreProvider.get());
  }

  public static AccountSummaryResultHandler_Factory create(
      Provider<Context> contextProvider,
      Provider<Log> logProvider,
      Provider<JsonStore> jsonStoreProvider) {
    return new AccountSummaryResultHandler_Factory(contextProvider, logProvider, jsonStoreProvider);
  }

  public static AccountSummaryResultHandler newInstance(Context context, Log log,
      JsonStore jsonStore) {
    return new AccountSummaryResultHandler(context, log, jsonStore);
  }
}
