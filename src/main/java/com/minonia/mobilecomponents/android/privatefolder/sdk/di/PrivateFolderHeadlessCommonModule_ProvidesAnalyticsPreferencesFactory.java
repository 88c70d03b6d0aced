/*
 * Supplies a SharedPreferences instance by giving the module's providesAnalyticsPreferences method
 * the Context resolved from its provider. The result is null-checked. The stored module and
 * provider are the only state, and nothing is resolved before get() runs.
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
public final class PrivateFolderHeadlessCommonModule_ProvidesAnalyticsPreferencesFactory implements Factory<SharedPreferences> {
  private final PrivateFolderHeadlessCommonModule module;

  private final Provider<Context> contextProvider;

  public PrivateFolderHeadlessCommonModule_ProvidesAnalyticsPreferencesFactory(
      PrivateFolderHeadlessCommonModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is fetched on every call, so the module receives whatever the context provider
    // returns at that moment.
    return providesAnalyticsPreferences(module, contextProvider.get());
  }

  public static PrivateFolderHeadlessCommonModule_ProvidesAnalyticsPreferencesFactory create(
      PrivateFolderHeadlessCommonModule module, Provider<Context> contextProvider) {
    return new PrivateFolderHeadlessCommonModule_ProvidesAnalyticsPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences providesAnalyticsPreferences(
      PrivateFolderHeadlessCommonModule instance, Context context) {
    // A null from providesAnalyticsPreferences makes this throw a NullPointerException rather than
    // return it.
    return Preconditions.checkNotNullFromProvides(instance.providesAnalyticsPreferences(context));
  }
}
