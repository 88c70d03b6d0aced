/*
 * Supplies PrivateFolderAuthSession for injection from the private-folder configuration and a Log.
 * get() resolves both providers, configuration first, and passes them to newInstance, which calls
 * the constructor. The Singleton scope appears only as annotation metadata. This class keeps no
 * instance, so repeated get() calls return distinct sessions unless something wrapping the factory
 * reuses the first one.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.configuration.PrivateFolderConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PrivateFolderAuthSession_Factory implements Factory<PrivateFolderAuthSession> {
  private final Provider<PrivateFolderConfigurable> configurationProvider;

  // Log is the type imported from com.minonia.android.util, not android.util.Log.
  private final Provider<Log> logProvider;

  public PrivateFolderAuthSession_Factory(
      Provider<PrivateFolderConfigurable> configurationProvider, Provider<Log> logProvider) {
    this.configurationProvider = configurationProvider;
    this.logProvider = logProvider;
  }

  @Override
  public PrivateFolderAuthSession get() {
    return newInstance(configurationProvider.get(), logProvider.get());
  }

  public static PrivateFolderAuthSession_Factory create(
      Provider<PrivateFolderConfigurable> configurationProvider, Provider<Log> logProvider) {
    return new PrivateFolderAuthSession_Factory(configurationProvider, logProvider);
  }

  public static PrivateFolderAuthSession newInstance(PrivateFolderConfigurable configuration,
      Log log) {
    return new PrivateFolderAuthSession(configuration, log);
  }
}
