/*
 * Builds BackUpSdk objects for Dagger by drawing a BackUpManager from an injected provider and
 * handing it to the BackUpSdk constructor. The constructor and create() only store the provider,
 * so no BackUpManager is resolved until get() runs.
 */
package com.minonia.mobilecomponents.android.common.backup.manager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BackUpSdk_Factory implements Factory<BackUpSdk> {
  private final Provider<BackUpManager> backUpManagerProvider;

  public BackUpSdk_Factory(Provider<BackUpManager> backUpManagerProvider) {
    this.backUpManagerProvider = backUpManagerProvider;
  }

  @Override
  public BackUpSdk get() {
    // Queries the provider again on each call, so whether successive BackUpSdk objects share one
    // manager depends on how that provider is scoped.
    return newInstance(backUpManagerProvider.get());
  }

  public static BackUpSdk_Factory create(Provider<BackUpManager> backUpManagerProvider) {
    return new BackUpSdk_Factory(backUpManagerProvider);
  }

  public static BackUpSdk newInstance(BackUpManager backUpManager) {
    return new BackUpSdk(backUpManager);
  }
}
