/*
 * Supplies a List of DataClassTransfer by calling DvtModelModule.providesListOfDataClassTransfer,
 * which takes no arguments. No scope is recorded, so each get() call returns the list from a fresh
 * module call. A null list throws NullPointerException, while an empty list passes the check.
 */
package com.minonia.android.di;

import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DvtModelModule_ProvidesListOfDataClassTransferFactory implements Factory<List<DataClassTransfer>> {
  // The module instance is the only state held, since the module method needs no dependency
  // provider.
  private final DvtModelModule module;

  public DvtModelModule_ProvidesListOfDataClassTransferFactory(DvtModelModule module) {
    this.module = module;
  }

  @Override
  public List<DataClassTransfer> get() {
    return providesListOfDataClassTransfer(module);
  }

  public static DvtModelModule_ProvidesListOfDataClassTransferFactory create(
      DvtModelModule module) {
    return new DvtModelModule_ProvidesListOfDataClassTransferFactory(module);
  }

  public static List<DataClassTransfer> providesListOfDataClassTransfer(DvtModelModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesListOfDataClassTransfer());
  }
}
