/*
 * Builds a TrackEulaImpl for the Dagger graph from three dependencies: an EulaTrackApi, an
 * ExternalDataProvider and a ModuleStateManager. get() resolves all three providers and passes
 * them, in that order, to the module's getTrackEulaServiceImpl through the static helper. The
 * helper rejects a null result. The EulaTrackApi input is the type the sibling getEulaTrackApi
 * factory produces, so in a graph that binds it there, building this object also runs the Retrofit
 * chain.
 */
package com.android.mcafee.activation.eula.cloudservicetrack.dagger;

import com.android.mcafee.activation.eula.cloudservicetrack.EulaTrackApi;
import com.android.mcafee.activation.eula.cloudservicetrack.TrackEulaImpl;
import com.android.mcafee.activation.providers.ExternalDataProvider;
import com.android.mcafee.activation.storage.ModuleStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class TrackEulaServiceImplModule_GetTrackEulaServiceImplFactory implements Factory<TrackEulaImpl> {
  private final TrackEulaServiceImplModule module;

  private final Provider<EulaTrackApi> eulaTrackApiProvider;

  private final Provider<ExternalDataProvider> externalDataProvider;

  private final Provider<ModuleStateManager> moduleStateManagerProvider;

  public TrackEulaServiceImplModule_GetTrackEulaServiceImplFactory(
      TrackEulaServiceImplModule module, Provider<EulaTrackApi> eulaTrackApiProvider,
      Provider<ExternalDataProvider> externalDataProvider,
      Provider<ModuleStateManager> moduleStateManagerProvider) {
    this.module = module;
    this.eulaTrackApiProvider = eulaTrackApiProvider;
    this.externalDataProvider = externalDataProvider;
    this.moduleStateManagerProvider = moduleStateManagerProvider;
  }

  @Override
  public TrackEulaImpl get() {
    // Providers are resolved left to right in argument order. A provider that throws stops the
    // build before the module method runs.
    return getTrackEulaServiceImpl(module, eulaTrackApiProvider.get(), externalDataProvider.get(), moduleStateManagerProvider.get());
  }

  public static TrackEulaServiceImplModule_GetTrackEulaServiceImplFactory create(
      TrackEulaServiceImplModule module, Provider<EulaTrackApi> eulaTrackApiProvider,
      Provider<ExternalDataProvider> externalDataProvider,
      Provider<ModuleStateManager> moduleStateManagerProvider) {
    return new TrackEulaServiceImplModule_GetTrackEulaServiceImplFactory(module, eulaTrackApiProvider, externalDataProvider, moduleStateManagerProvider);
  }

  public static TrackEulaImpl getTrackEulaServiceImpl(TrackEulaServiceImplModule instance,
      EulaTrackApi eulaTrackApi, ExternalDataProvider externalDataProvider,
      ModuleStateManager moduleStateManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null TrackEulaImpl from here.
    return Preconditions.checkNotNullFromProvides(instance.getTrackEulaServiceImpl(eulaTrackApi, externalDataProvider, moduleStateManager));
  }
}
