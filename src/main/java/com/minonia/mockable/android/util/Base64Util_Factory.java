/*
 * A Dagger Factory for Base64Util, which takes no inputs. The create method returns one shared
 * factory from a lazily loaded holder, and get or newInstance builds a fresh Base64Util on every
 * call.
 */
package com.minonia.mockable.android.util;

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
public final class Base64Util_Factory implements Factory<Base64Util> {
  @Override
  public Base64Util get() {
    return newInstance();
  }

  public static Base64Util_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Base64Util newInstance() {
    return new Base64Util();
  }

  private static final class InstanceHolder {
    /**
     * This is set when InstanceHolder is first touched, and class loading makes that step
     * thread-safe.
     */
    private static final Base64Util_Factory INSTANCE = new Base64Util_Factory();
  }
}
