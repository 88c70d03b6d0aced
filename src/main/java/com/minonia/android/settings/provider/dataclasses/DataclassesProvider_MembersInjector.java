/*
 * Fills the three @Inject fields of DataclassesProvider. injectMembers draws one value from each
 * Provider on every call and assigns it through a static setter per field. The setters write the
 * package-private fields directly, which is why this class lives in the same package.
 */
package com.minonia.android.settings.provider.dataclasses;

import com.minonia.android.util.Log;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataclassesProvider_MembersInjector implements MembersInjector<DataclassesProvider> {
  private final Provider<Log> logProvider;

  private final Provider<DataClassStats> dataClassStatsProvider;

  private final Provider<DataclassesDatabaseHelper> dataclassesDatabaseHelperProvider;

  // Only the providers are stored here; no dependency is created until injectMembers runs.
  public DataclassesProvider_MembersInjector(Provider<Log> logProvider,
      Provider<DataClassStats> dataClassStatsProvider,
      Provider<DataclassesDatabaseHelper> dataclassesDatabaseHelperProvider) {
    this.logProvider = logProvider;
    this.dataClassStatsProvider = dataClassStatsProvider;
    this.dataclassesDatabaseHelperProvider = dataclassesDatabaseHelperProvider;
  }

  public static MembersInjector<DataclassesProvider> create(Provider<Log> logProvider,
      Provider<DataClassStats> dataClassStatsProvider,
      Provider<DataclassesDatabaseHelper> dataclassesDatabaseHelperProvider) {
    return new DataclassesProvider_MembersInjector(logProvider, dataClassStatsProvider, dataclassesDatabaseHelperProvider);
  }

  @Override
  public void injectMembers(DataclassesProvider instance) {
    // Each injection calls get on all three providers, in the order log, stats, database helper.
    injectLog(instance, logProvider.get());
    injectDataClassStats(instance, dataClassStatsProvider.get());
    injectDataclassesDatabaseHelper(instance, dataclassesDatabaseHelperProvider.get());
  }

  @InjectedFieldSignature("com.minonia.android.settings.provider.dataclasses.DataclassesProvider.dataClassStats")
  public static void injectDataClassStats(DataclassesProvider instance, DataClassStats dataClassStats) {
    instance.dataClassStats = dataClassStats;
  }

  @InjectedFieldSignature("com.minonia.android.settings.provider.dataclasses.DataclassesProvider.dataclassesDatabaseHelper")
  public static void injectDataclassesDatabaseHelper(DataclassesProvider instance,
      Object dataclassesDatabaseHelper) {
    instance.dataclassesDatabaseHelper = (DataclassesDatabaseHelper) dataclassesDatabaseHelper;
  }

  @InjectedFieldSignature("com.minonia.android.settings.provider.dataclasses.DataclassesProvider.log")
  public static void injectLog(DataclassesProvider instance, Log log) {
    instance.log = log;
  }
}
