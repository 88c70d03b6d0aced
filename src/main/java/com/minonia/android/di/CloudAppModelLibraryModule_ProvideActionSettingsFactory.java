/*
 * Produces a String through the module's provideActionSettings, built from the app Resources. The
 * binding is a plain String, so a Named qualifier is what distinguishes it from other String
 * bindings.
 */
package com.minonia.android.di;

import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideActionSettingsFactory implements Factory<String> {
  private final CloudAppModelLibraryModule module;

  private final Provider<Resources> resourcesProvider;

  public CloudAppModelLibraryModule_ProvideActionSettingsFactory(CloudAppModelLibraryModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public String get() {
    // Each call reads Resources again and reruns the module method; the Singleton marker does not
    // make this factory cache the string.
    return provideActionSettings(module, resourcesProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideActionSettingsFactory create(
      CloudAppModelLibraryModule module, Provider<Resources> resourcesProvider) {
    return new CloudAppModelLibraryModule_ProvideActionSettingsFactory(module, resourcesProvider);
  }

  public static String provideActionSettings(CloudAppModelLibraryModule instance,
      Resources resources) {
    // A null string from the module fails here with a NullPointerException, so consumers never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideActionSettings(resources));
  }
}
