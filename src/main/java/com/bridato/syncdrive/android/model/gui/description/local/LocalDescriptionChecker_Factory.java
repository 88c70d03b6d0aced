/*
 * Dagger-generated factory that builds LocalDescriptionChecker from two providers, resolving both
 * dependencies only when an instance is requested.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import com.bridato.syncdrive.android.model.util.sync.SyncServiceChecker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata is empty, so the binding is unscoped and every get call produces a new
 * checker.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocalDescriptionChecker_Factory implements Factory<LocalDescriptionChecker> {
  private final Provider<SyncServiceChecker> syncServiceCheckerProvider;

  private final Provider<LocalDescriptionChecker.LocalContentsInfoUpdater> localContentsInfoUpdaterProvider;

  public LocalDescriptionChecker_Factory(Provider<SyncServiceChecker> syncServiceCheckerProvider,
      Provider<LocalDescriptionChecker.LocalContentsInfoUpdater> localContentsInfoUpdaterProvider) {
    this.syncServiceCheckerProvider = syncServiceCheckerProvider;
    this.localContentsInfoUpdaterProvider = localContentsInfoUpdaterProvider;
  }

  /**
   * Pulls the sync checker and the updater from their providers on each call and hands them to
   * newInstance.
   */
  @Override
  public LocalDescriptionChecker get() {
    return newInstance(syncServiceCheckerProvider.get(), localContentsInfoUpdaterProvider.get());
  }

  /**
   * Static entry point the component uses to wrap its providers into this factory.
   */
  public static LocalDescriptionChecker_Factory create(Provider<SyncServiceChecker> syncServiceCheckerProvider, Provider<LocalDescriptionChecker.LocalContentsInfoUpdater> localContentsInfoUpdaterProvider) {
    return new LocalDescriptionChecker_Factory(syncServiceCheckerProvider, localContentsInfoUpdaterProvider);
  }

  /**
   * Calls the constructor directly with already-resolved dependencies, with no providers involved.
   */
  public static LocalDescriptionChecker newInstance(SyncServiceChecker syncServiceChecker, LocalDescriptionChecker.LocalContentsInfoUpdater localContentsInfoUpdater) {
    return new LocalDescriptionChecker(syncServiceChecker, localContentsInfoUpdater);
  }
}
