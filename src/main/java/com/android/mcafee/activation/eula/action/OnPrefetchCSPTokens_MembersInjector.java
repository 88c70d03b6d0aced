/*
 * Injects two fields into an existing OnPrefetchCSPTokens: a TrackEulaService and an
 * ExternalDataProvider, each taken from its own provider when injectMembers runs. The
 * ExternalDataProvider is written through injectModuleStateManager into the field named
 * moduleStateManager. Code that reads that field therefore receives the ExternalDataProvider
 * object.
 */
package com.android.mcafee.activation.eula.action;

import com.android.mcafee.activation.eula.cloudservicetrack.TrackEulaService;
import com.android.mcafee.activation.providers.ExternalDataProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class OnPrefetchCSPTokens_MembersInjector implements MembersInjector<OnPrefetchCSPTokens> {
  private final Provider<TrackEulaService> trackEulaServiceProvider;

  /**
   * This is the source of the object stored in moduleStateManager; its type matches the parameter
   * type of injectModuleStateManager.
   */
  private final Provider<ExternalDataProvider> externalDataProvider;

  public OnPrefetchCSPTokens_MembersInjector(
      Provider<TrackEulaService> trackEulaServiceProvider,
      Provider<ExternalDataProvider> externalDataProvider) {
    this.trackEulaServiceProvider = trackEulaServiceProvider;
    this.externalDataProvider = externalDataProvider;
  }

  public static MembersInjector<OnPrefetchCSPTokens> create(
      Provider<TrackEulaService> trackEulaServiceProvider,
      Provider<ExternalDataProvider> externalDataProvider) {
    return new OnPrefetchCSPTokens_MembersInjector(trackEulaServiceProvider, externalDataProvider);
  }

  @Override
  public void injectMembers(OnPrefetchCSPTokens instance) {
    // The tracking service is set first, then the data provider, with one provider call each for
    // every injectMembers call.
    injectTrackEulaService(instance, trackEulaServiceProvider.get());
    injectModuleStateManager(instance, externalDataProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.eula.action.OnPrefetchCSPTokens.trackEulaService")
  public static void injectTrackEulaService(OnPrefetchCSPTokens instance,
      TrackEulaService trackEulaService) {
    instance.trackEulaService = trackEulaService;
  }

  @InjectedFieldSignature("com.android.mcafee.activation.eula.action.OnPrefetchCSPTokens.moduleStateManager")
  public static void injectModuleStateManager(OnPrefetchCSPTokens instance,
      ExternalDataProvider moduleStateManager) {
    instance.moduleStateManager = moduleStateManager;
  }
}
