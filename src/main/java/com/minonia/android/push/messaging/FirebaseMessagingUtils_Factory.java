/*
 * Builds FirebaseMessagingUtils from a Log and a CoroutineContextProvider, each taken from its own
 * provider. create wraps the providers in a factory, while newInstance takes ready values.
 * Singleton scope appears only as metadata, so any reuse of one instance depends on the enclosing
 * component.
 */
package com.minonia.android.push.messaging;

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
public final class FirebaseMessagingUtils_Factory implements Factory<FirebaseMessagingUtils> {
  private final Provider<Log> logProvider;

  private final Provider<CoroutineContextProvider> contextPoolProvider;

  public FirebaseMessagingUtils_Factory(Provider<Log> logProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    this.logProvider = logProvider;
    this.contextPoolProvider = contextPoolProvider;
  }

  @Override
  public FirebaseMessagingUtils get() {
    // Both providers are queried on every call, log first, and their results are passed in the
    // constructor's order.
    return newInstance(logProvider.get(), contextPoolProvider.get());
  }

  public static FirebaseMessagingUtils_Factory create(Provider<Log> logProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    return new FirebaseMessagingUtils_Factory(logProvider, contextPoolProvider);
  }

  public static FirebaseMessagingUtils newInstance(Log log,
      CoroutineContextProvider contextPool) {
    return new FirebaseMessagingUtils(log, contextPool);
  }
}
