/*
 * Supplies FontUtil to Dagger from a single AssetManager provider; get() resolves the manager and
 * calls newInstance(), which constructs a new FontUtil.
 */
package com.minonia.mobilecomponents.android.common.ux.util;

import android.content.res.AssetManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded; unless the component scopes the binding, each get()
 * returns a fresh FontUtil with its own empty cache.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FontUtil_Factory implements Factory<FontUtil> {
  private final Provider<AssetManager> assetManagerProvider;

  public FontUtil_Factory(Provider<AssetManager> assetManagerProvider) {
    this.assetManagerProvider = assetManagerProvider;
  }

  @Override
  public FontUtil get() {
    return newInstance(assetManagerProvider.get());
  }

  public static FontUtil_Factory create(Provider<AssetManager> assetManagerProvider) {
    return new FontUtil_Factory(assetManagerProvider);
  }

  public static FontUtil newInstance(AssetManager assetManager) {
    return new FontUtil(assetManager);
  }
}
