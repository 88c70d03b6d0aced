/*
 * Builds a CreateFolderCapability for dependency injection. The constructor and create only store
 * the two providers. Each get call resolves both providers and passes the results to newInstance,
 * which calls the capability's constructor. Callers that already hold a TopBarActionProvider and a
 * Log can call newInstance directly and skip the providers.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.createfolder;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.TopBarActionProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty scope and qualifier metadata annotations record that this binding has no scope and no
 * qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CreateFolderCapability_Factory implements Factory<CreateFolderCapability> {
  private final Provider<TopBarActionProvider> topBarActionProvider;

  private final Provider<Log> logProvider;

  public CreateFolderCapability_Factory(Provider<TopBarActionProvider> topBarActionProvider,
      Provider<Log> logProvider) {
    this.topBarActionProvider = topBarActionProvider;
    this.logProvider = logProvider;
  }

  @Override
  public CreateFolderCapability get() {
    // The providers are resolved here rather than in the constructor, so each get uses whatever
    // they return at that moment and builds a new capability.
    return newInstance(topBarActionProvider.get(), logProvider.get());
  }

  public static CreateFolderCapability_Factory create(
      Provider<TopBarActionProvider> topBarActionProvider, Provider<Log> logProvider) {
    return new CreateFolderCapability_Factory(topBarActionProvider, logProvider);
  }

  public static CreateFolderCapability newInstance(TopBarActionProvider topBarActionProvider,
      Log log) {
    return new CreateFolderCapability(topBarActionProvider, log);
  }
}
