/*
 * Supplies a single Named-qualified DataClassTransfer from the module's
 * provideMessageCallLogsRestoreDataClassTransfer method, unlike the backup binding, which yields a
 * list.
 */
package com.minonia.mobilecomponents.android.messageminder.dagger;

import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class MMDaggerModule_ProvideMessageCallLogsRestoreDataClassTransferFactory implements Factory<DataClassTransfer> {
  // Sole input; the factory needs nothing from the graph besides the module itself.
  private final MMDaggerModule module;

  public MMDaggerModule_ProvideMessageCallLogsRestoreDataClassTransferFactory(
      MMDaggerModule module) {
    this.module = module;
  }

  @Override
  public DataClassTransfer get() {
    // The module method runs on every get(); this class keeps no instance between calls.
    return provideMessageCallLogsRestoreDataClassTransfer(module);
  }

  public static MMDaggerModule_ProvideMessageCallLogsRestoreDataClassTransferFactory create(
      MMDaggerModule module) {
    return new MMDaggerModule_ProvideMessageCallLogsRestoreDataClassTransferFactory(module);
  }

  public static DataClassTransfer provideMessageCallLogsRestoreDataClassTransfer(
      MMDaggerModule instance) {
    // A null from the module method throws here rather than reaching the code that injects the
    // transfer.
    return Preconditions.checkNotNullFromProvides(instance.provideMessageCallLogsRestoreDataClassTransfer());
  }
}
