/*
 * Supplies a Boolean flag from the module. The flag is read again on each get(), because the
 * factory stores nothing but the module.
 */
package com.minonia.mobilecomponents.android.dvtransfer.dagger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope is recorded. Unlike the other factories in this package there is no null check, because
 * the module returns a primitive boolean that get() boxes into a Boolean.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class DvtDaggerModule_ProvideShouldUseTimelineLibFactory implements Factory<Boolean> {
  private final DvtDaggerModule module;

  public DvtDaggerModule_ProvideShouldUseTimelineLibFactory(DvtDaggerModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return provideShouldUseTimelineLib(module);
  }

  public static DvtDaggerModule_ProvideShouldUseTimelineLibFactory create(DvtDaggerModule module) {
    return new DvtDaggerModule_ProvideShouldUseTimelineLibFactory(module);
  }

  public static boolean provideShouldUseTimelineLib(DvtDaggerModule instance) {
    return instance.provideShouldUseTimelineLib();
  }
}
