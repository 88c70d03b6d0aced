/*
 * A Dagger Factory for TextUtils, which has no dependencies. Every create call returns the one
 * shared factory, but get still builds a new TextUtils each time.
 */
package com.minonia.mockable.android.text;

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
public final class TextUtils_Factory implements Factory<TextUtils> {
  @Override
  public TextUtils get() {
    return newInstance();
  }

  public static TextUtils_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TextUtils newInstance() {
    return new TextUtils();
  }

  // The JVM loads this holder class on first use, so the shared factory is created lazily and
  // without locking.
  private static final class InstanceHolder {
    private static final TextUtils_Factory INSTANCE = new TextUtils_Factory();
  }
}
