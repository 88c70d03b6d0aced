/*
 * get() builds a new TopAppBarDataImpl on every call, while create() returns the single
 * dependency-free factory kept in InstanceHolder.
 */
package com.minonia.mobilecomponents.android.common.ux.topbar;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TopAppBarDataImpl_Factory implements Factory<TopAppBarDataImpl> {
  @Override
  public TopAppBarDataImpl get() {
    return newInstance();
  }

  public static TopAppBarDataImpl_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static TopAppBarDataImpl newInstance() {
    return new TopAppBarDataImpl();
  }

  public static final class InstanceHolder {
    /**
     * Set when InstanceHolder is first loaded on the first create() call; the JVM runs this
     * initialiser once.
     */
    private static final TopAppBarDataImpl_Factory INSTANCE = new TopAppBarDataImpl_Factory();

    private InstanceHolder() {}

    public static TopAppBarDataImpl_Factory getInstance() {
      return INSTANCE;
    }
  }
}
