/*
 * Builds QueryLogicHelper instances for Dagger from a log provider and a print-folder provider.
 * Each get() resolves both providers and passes the results to the constructor through
 * newInstance.
 */
package com.bridato.syncdrive.android.model.gui.fragments;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class QueryLogicHelper_Factory implements Factory<QueryLogicHelper> {
  private final Provider<Log> logProvider;

  private final Provider<VaultContract.PrintFolder> printFolderProvider;

  public QueryLogicHelper_Factory(Provider<Log> logProvider,
      Provider<VaultContract.PrintFolder> printFolderProvider) {
    this.logProvider = logProvider;
    this.printFolderProvider = printFolderProvider;
  }

  @Override
  public QueryLogicHelper get() {
    // Resolves both providers afresh on every call, so each get() returns a new QueryLogicHelper.
    // The factory itself keeps no instance.
    return newInstance(logProvider.get(), printFolderProvider.get());
  }

  public static QueryLogicHelper_Factory create(Provider<Log> logProvider,
      Provider<VaultContract.PrintFolder> printFolderProvider) {
    return new QueryLogicHelper_Factory(logProvider, printFolderProvider);
  }

  /**
   * Static entry point that skips the providers, for callers that already hold both dependencies.
   */
  public static QueryLogicHelper newInstance(Log log, VaultContract.PrintFolder printFolder) {
    return new QueryLogicHelper(log, printFolder);
  }
}
