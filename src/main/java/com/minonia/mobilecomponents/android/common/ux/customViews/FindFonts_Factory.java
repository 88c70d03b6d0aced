/*
 * Dagger factory for the no-argument FindFonts constructor; create() always returns the one shared
 * factory instance.
 */
package com.minonia.mobilecomponents.android.common.ux.customViews;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FindFonts_Factory implements Factory<FindFonts> {
  @Override
  public FindFonts get() {
    // Builds a new FindFonts on every call, so single-instance behaviour is not enforced here.
    return newInstance();
  }

  public static FindFonts_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FindFonts newInstance() {
    return new FindFonts();
  }

  // Lazy holder: the JVM builds INSTANCE only when InstanceHolder is first used, which happens on
  // the first create().
  public static final class InstanceHolder {
    private static final FindFonts_Factory INSTANCE = new FindFonts_Factory();

    private InstanceHolder() {}
  }
}
