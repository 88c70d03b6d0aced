/*
 * Supplies a Named-qualified list of DataClassTransfer objects straight from the module's
 * provideMessageCallLogsBackupDataClassTransfer method, with no dependencies besides the module.
 */
package com.minonia.mobilecomponents.android.messageminder.dagger;

import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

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
public final class MMDaggerModule_ProvideMessageCallLogsBackupDataClassTransferFactory implements Factory<List<DataClassTransfer>> {
  // Only dependency; the list's contents are decided entirely by the module method.
  private final MMDaggerModule module;

  public MMDaggerModule_ProvideMessageCallLogsBackupDataClassTransferFactory(MMDaggerModule module) {
    this.module = module;
  }

  @Override
  public List<DataClassTransfer> get() {
    // Each get() calls the module method again, so whether the same list comes back depends on the
    // module.
    return provideMessageCallLogsBackupDataClassTransfer(module);
  }

  public static MMDaggerModule_ProvideMessageCallLogsBackupDataClassTransferFactory create(
      MMDaggerModule module) {
    return new MMDaggerModule_ProvideMessageCallLogsBackupDataClassTransferFactory(module);
  }

  public static List<DataClassTransfer> provideMessageCallLogsBackupDataClassTransfer(
      MMDaggerModule instance) {
    // Only the list reference is checked for null; its elements are passed through unchecked.
    return Preconditions.checkNotNullFromProvides(instance.provideMessageCallLogsBackupDataClassTransfer());
  }
}
