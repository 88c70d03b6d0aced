/*
 * Supplies TopBarActionProvider objects for Dagger. The type needs no dependencies, so a single
 * shared factory instance can serve every caller.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TopBarActionProvider_Factory implements Factory<TopBarActionProvider> {
  @Override
  public TopBarActionProvider get() {
    // Still returns a new TopBarActionProvider on each call; only the factory itself is shared.
    return newInstance();
  }

  public static TopBarActionProvider_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static TopBarActionProvider newInstance() {
    return new TopBarActionProvider();
  }

  /**
   * The JVM initializes this holder class only on the first getInstance() call. INSTANCE is
   * therefore created once and lazily, with thread-safe class initialization.
   */
  public static final class InstanceHolder {
    private static final TopBarActionProvider_Factory INSTANCE = new TopBarActionProvider_Factory();

    private InstanceHolder() {}

    public static TopBarActionProvider_Factory getInstance() {
      return INSTANCE;
    }
  }
}
