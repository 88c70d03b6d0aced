/*
 * Supplies PlaceholderHelper to Dagger from Resources and Log providers. get() resolves both each
 * time it runs and passes them to newInstance(), the plain constructor call, while create() only
 * stores the providers.
 */
package com.minonia.mobilecomponents.android.common.ux.util;

import android.content.res.Resources;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is metadata for the component; this factory itself builds a new helper every
 * time get() runs.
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
public final class PlaceholderHelper_Factory implements Factory<PlaceholderHelper> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<Log> logProvider;

  public PlaceholderHelper_Factory(Provider<Resources> resourcesProvider,
      Provider<Log> logProvider) {
    this.resourcesProvider = resourcesProvider;
    this.logProvider = logProvider;
  }

  @Override
  public PlaceholderHelper get() {
    // The helper receives whichever Resources object its binding provides at this call.
    return newInstance(resourcesProvider.get(), logProvider.get());
  }

  public static PlaceholderHelper_Factory create(Provider<Resources> resourcesProvider,
      Provider<Log> logProvider) {
    return new PlaceholderHelper_Factory(resourcesProvider, logProvider);
  }

  public static PlaceholderHelper newInstance(Resources resources, Log log) {
    return new PlaceholderHelper(resources, log);
  }
}
