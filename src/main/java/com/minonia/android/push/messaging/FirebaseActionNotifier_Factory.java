/*
 * Builds FirebaseActionNotifier objects from a Context taken from the injected provider. Singleton
 * scope is only recorded as metadata here, so caching is left to the component that holds this
 * factory.
 */
package com.minonia.android.push.messaging;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FirebaseActionNotifier_Factory implements Factory<FirebaseActionNotifier> {
  private final Provider<Context> contextProvider;

  public FirebaseActionNotifier_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseActionNotifier get() {
    // The provider is read anew on every call, and newInstance constructs a fresh notifier each
    // time.
    return newInstance(contextProvider.get());
  }

  public static FirebaseActionNotifier_Factory create(Provider<Context> contextProvider) {
    return new FirebaseActionNotifier_Factory(contextProvider);
  }

  public static FirebaseActionNotifier newInstance(Context context) {
    return new FirebaseActionNotifier(context);
  }
}
