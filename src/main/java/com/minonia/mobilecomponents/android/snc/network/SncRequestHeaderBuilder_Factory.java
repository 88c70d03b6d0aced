/*
 * Supplies SncRequestHeaderBuilder instances to Dagger; since the builder takes no dependencies,
 * one shared factory object is enough, while get() still constructs a new builder on each call.
 */
package com.minonia.mobilecomponents.android.snc.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SncRequestHeaderBuilder_Factory implements Factory<SncRequestHeaderBuilder> {
  @Override
  public SncRequestHeaderBuilder get() {
    return newInstance();
  }

  public static SncRequestHeaderBuilder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SncRequestHeaderBuilder newInstance() {
    return new SncRequestHeaderBuilder();
  }

  /**
   * The JVM initializes this holder class once, the first time INSTANCE is read from create(), so
   * the single factory is created only when first needed.
   */
  public static final class InstanceHolder {
    private static final SncRequestHeaderBuilder_Factory INSTANCE = new SncRequestHeaderBuilder_Factory();

    private InstanceHolder() {}
  }
}
