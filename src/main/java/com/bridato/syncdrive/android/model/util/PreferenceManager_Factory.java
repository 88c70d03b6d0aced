/*
 * Supplies PreferenceManager objects for Dagger from providers of Log, Context and Encryption.
 * get() fetches one value from each provider at call time and passes them to newInstance, which
 * calls the PreferenceManager constructor with the same three arguments in that order. Nothing is
 * stored between calls, so each get() returns a distinct PreferenceManager.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.minonia.android.encryption.Encryption;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PreferenceManager_Factory implements Factory<PreferenceManager> {
  private final Provider<Log> logProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Encryption> encryptionProvider;

  public PreferenceManager_Factory(
      Provider<Log> logProvider,
      Provider<Context> contextProvider,
      Provider<Encryption> encryptionProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.encryptionProvider = encryptionProvider;
  }

  @Override
  public PreferenceManager get() {
    // The order must match the constructor: log, context, then encryption. The three types differ,
    // so a swapped order would not compile.
    return newInstance(
        logProvider.get(), contextProvider.get(), encryptionProvider.get());
  }

  public static PreferenceManager_Factory create(
      Provider<Log> logProvider,
      Provider<Context> contextProvider,
      Provider<Encryption> encryptionProvider) {
    return new PreferenceManager_Factory(logProvider, contextProvider, encryptionProvider);
  }

  public static PreferenceManager newInstance(
      Log log, Context context, Encryption encryption) {
    return new PreferenceManager(log, context, encryption);
  }
}
