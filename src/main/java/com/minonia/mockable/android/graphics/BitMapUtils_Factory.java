/*
 * Dagger factory for BitMapUtils, which has no dependencies: create hands out the single factory
 * held in InstanceHolder, while get and newInstance construct a new BitMapUtils on every call.
 */
package com.minonia.mockable.android.graphics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BitMapUtils_Factory implements Factory<BitMapUtils> {
  @Override
  public BitMapUtils get() {
    return newInstance();
  }

  public static BitMapUtils_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BitMapUtils newInstance() {
    return new BitMapUtils();
  }

  private static final class InstanceHolder {
    private static final BitMapUtils_Factory INSTANCE = new BitMapUtils_Factory();
  }
}
