/*
 * Supplies the DataClassStats binding by asking a Provider for a NopDataClassStats and handing it
 * to ModelNopModule, whose method returns the object consumers see as DataClassStats. The
 * constructor and create() only store the module and provider, so nothing is built until get()
 * runs. Both get() and outside callers go through the static provide method, which holds the null
 * check.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import com.minonia.android.settings.provider.dataclasses.DataClassStats;
import com.minonia.verizon.lockedfolder.nop.NopDataClassStats;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded here. This class keeps no instance, so each get() asks the
 * provider and the module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelNopModule_ProvideDataClassStats$lockedfolder_sdk_releaseFactory implements Factory<DataClassStats> {
  private final ModelNopModule module;

  private final Provider<NopDataClassStats> dataClassStatsProvider;

  public ModelNopModule_ProvideDataClassStats$lockedfolder_sdk_releaseFactory(ModelNopModule module,
      Provider<NopDataClassStats> dataClassStatsProvider) {
    this.module = module;
    this.dataClassStatsProvider = dataClassStatsProvider;
  }

  @Override
  public DataClassStats get() {
    return provideDataClassStats$lockedfolder_sdk_release(module, dataClassStatsProvider.get());
  }

  public static ModelNopModule_ProvideDataClassStats$lockedfolder_sdk_releaseFactory create(
      ModelNopModule module, Provider<NopDataClassStats> dataClassStatsProvider) {
    return new ModelNopModule_ProvideDataClassStats$lockedfolder_sdk_releaseFactory(module, dataClassStatsProvider);
  }

  public static DataClassStats provideDataClassStats$lockedfolder_sdk_release(ModelNopModule instance,
      NopDataClassStats dataClassStats) {
    // Throws NullPointerException if the module returns null, so this path never yields a null
    // DataClassStats.
    return Preconditions.checkNotNullFromProvides(instance.provideDataClassStats$lockedfolder_sdk_release(dataClassStats));
  }
}
