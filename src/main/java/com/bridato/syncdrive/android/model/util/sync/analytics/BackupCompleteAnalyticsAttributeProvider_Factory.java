/*
 * Supplies BackupCompleteAnalyticsAttributeProvider objects, which have no dependencies. One
 * shared factory instance is kept in a holder class, and its get builds a fresh object on every
 * call.
 */
package com.bridato.syncdrive.android.model.util.sync.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BackupCompleteAnalyticsAttributeProvider_Factory implements Factory<BackupCompleteAnalyticsAttributeProvider> {
  @Override
  public BackupCompleteAnalyticsAttributeProvider get() {
    // The factory caches nothing, so two calls give two distinct objects.
    return newInstance();
  }

  public static BackupCompleteAnalyticsAttributeProvider_Factory create() {
    // The holder class is first loaded here, which creates the shared factory lazily and only
    // once.
    return InstanceHolder.INSTANCE;
  }

  public static BackupCompleteAnalyticsAttributeProvider newInstance() {
    return new BackupCompleteAnalyticsAttributeProvider();
  }

  public static final class InstanceHolder {
    private static final BackupCompleteAnalyticsAttributeProvider_Factory INSTANCE = new BackupCompleteAnalyticsAttributeProvider_Factory();

    private InstanceHolder() {}
  }
}
