/*
 * Supplies a second SharedPreferences instance by passing the Context from its provider to the
 * module's providesChPreferences method and null-checking the result. Its shape matches the
 * analytics preferences factory; only the module method it calls differs.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PrivateFolderHeadlessCommonModule_ProvidesChPreferencesFactory implements Factory<SharedPreferences> {
  private final PrivateFolderHeadlessCommonModule module;

  private final Provider<Context> contextProvider;

  public PrivateFolderHeadlessCommonModule_ProvidesChPreferencesFactory(
      PrivateFolderHeadlessCommonModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return providesChPreferences(module, contextProvider.get());
  }

  public static PrivateFolderHeadlessCommonModule_ProvidesChPreferencesFactory create(
      PrivateFolderHeadlessCommonModule module, Provider<Context> contextProvider) {
    return new PrivateFolderHeadlessCommonModule_ProvidesChPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences providesChPreferences(PrivateFolderHeadlessCommonModule instance,
      Context context) {
    // A null from providesChPreferences makes checkNotNullFromProvides throw a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesChPreferences(context));
  }
}
