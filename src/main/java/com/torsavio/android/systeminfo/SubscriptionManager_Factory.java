/*
 * Dagger Factory for SubscriptionManager that works the same way. Four providers (log, context,
 * preference manager, build) are kept unresolved and read on each get(), and newInstance passes
 * their values in that order to the constructor. The Singleton scope is metadata only; every get()
 * returns a new SubscriptionManager.
 */
package com.torsavio.android.systeminfo;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.Build;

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
public final class SubscriptionManager_Factory implements Factory<SubscriptionManager> {
  // Held as providers so that get() resolves each one at call time, not when the factory is built.
  private final Provider<Log> logProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<Build> buildProvider;

  public SubscriptionManager_Factory(Provider<Log> logProvider, Provider<Context> contextProvider,
      Provider<PreferenceManager> preferenceManagerProvider, Provider<Build> buildProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.buildProvider = buildProvider;
  }

  @Override
  public SubscriptionManager get() {
    return newInstance(logProvider.get(), contextProvider.get(), preferenceManagerProvider.get(), buildProvider.get());
  }

  public static SubscriptionManager_Factory create(Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<PreferenceManager> preferenceManagerProvider,
      Provider<Build> buildProvider) {
    return new SubscriptionManager_Factory(logProvider, contextProvider, preferenceManagerProvider, buildProvider);
  }

  // create() only builds the factory; the object itself is constructed here, with values passed by
  // position to the constructor.
  public static SubscriptionManager newInstance(Log log, Context context,
      PreferenceManager preferenceManager, Build build) {
    return new SubscriptionManager(log, context, preferenceManager, build);
  }
}
