/*
 * Dagger factory for NopLocalContentsInfoUpdater, which needs no dependencies, so one shared
 * factory object serves every caller of create.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NopLocalContentsInfoUpdater_Factory implements Factory<NopLocalContentsInfoUpdater> {
  @Override
  public NopLocalContentsInfoUpdater get() {
    // Builds a new updater on each call; only the factory itself is shared.
    return newInstance();
  }

  public static NopLocalContentsInfoUpdater_Factory create() {
    // Returns the holder's single instance, created when InstanceHolder is first initialized,
    // rather than a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static NopLocalContentsInfoUpdater newInstance() {
    return new NopLocalContentsInfoUpdater();
  }

  public static final class InstanceHolder {
    private static final NopLocalContentsInfoUpdater_Factory INSTANCE = new NopLocalContentsInfoUpdater_Factory();

    private InstanceHolder() {}
  }
}
