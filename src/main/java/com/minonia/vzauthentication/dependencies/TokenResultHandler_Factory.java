/*
 * Dagger factory that builds a TokenResultHandler from a context, shared preferences and a log.
 * create wraps the three providers. get pulls one value from each and hands them to newInstance,
 * which calls the constructor directly.
 */
package com.minonia.vzauthentication.dependencies;

import android.content.Context;
import android.content.SharedPreferences;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
@SuppressWarnings("nullness")
public final class TokenResultHandler_Factory implements Factory<TokenResultHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Log> logProvider;

  public TokenResultHandler_Factory(
      Provider<Context> contextProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Log> logProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.logProvider = logProvider;
  }

  @Override
  public TokenResultHandler get() {
    // Each call queries every provider again and constructs a new handler; whether its
    // dependencies are shared depends on how the providers are bound.
    return newInstance(contextProvider.get(), preferencesProvider.get(), logProvider.get());
  }

  public static TokenResultHandler_Factory create(
      Provider<Context> contextProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Log> logProvider) {
    return new TokenResultHandler_Factory(contextProvider, preferencesProvider, logProvider);
  }

  /**
   * Direct construction path for callers that already hold the three dependencies.
   */
  public static TokenResultHandler newInstance(Context context, SharedPreferences preferences, Log log) {
    return new TokenResultHandler(context, preferences, log);
  }
}
