/*
 * Supplies the module's ThreadFactory to Dagger: get() forwards to the static
 * provideDvtThreadFactory, which calls the module method and returns the result only if it is
 * non-null.
 */
package com.minonia.mobilecomponents.android.dvtransfer.dagger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.ThreadFactory;

/**
 * The Singleton and Named entries are metadata only, and this class keeps no instance, so each
 * get() asks the module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class DvtDaggerModule_ProvideDvtThreadFactoryFactory implements Factory<ThreadFactory> {
  private final DvtDaggerModule module;

  public DvtDaggerModule_ProvideDvtThreadFactoryFactory(DvtDaggerModule module) {
    this.module = module;
  }

  @Override
  public ThreadFactory get() {
    return provideDvtThreadFactory(module);
  }

  public static DvtDaggerModule_ProvideDvtThreadFactoryFactory create(DvtDaggerModule module) {
    return new DvtDaggerModule_ProvideDvtThreadFactoryFactory(module);
  }

  /**
   * A null from the module makes checkNotNullFromProvides throw NullPointerException, so callers
   * never receive null.
   */
  public static ThreadFactory provideDvtThreadFactory(DvtDaggerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDvtThreadFactory());
  }
}
