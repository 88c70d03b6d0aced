/*
 * Dagger provider for LooperUtils: create() returns the one factory kept in InstanceHolder, and
 * get() forwards to newInstance(), which returns a brand-new LooperUtils each time.
 */
package com.minonia.mockable.android.os;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LooperUtils_Factory implements Factory<LooperUtils> {
  @Override
  public LooperUtils get() {
    return newInstance();
  }

  public static LooperUtils_Factory create() {
    return InstanceHolder.getLooperUtilsFactoryInstance();
  }

  public static LooperUtils newInstance() {
    return new LooperUtils();
  }

  /**
   * Holder idiom: the JVM initializes this nested class, and with it INSTANCE, lazily and once, on
   * the first getLooperUtilsFactoryInstance call.
   */
  public static final class InstanceHolder {
    private static final LooperUtils_Factory INSTANCE = new LooperUtils_Factory();

    private InstanceHolder() {
    }

    public static LooperUtils_Factory getLooperUtilsFactoryInstance() {
      return INSTANCE;
    }
  }
}
