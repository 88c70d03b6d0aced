/*
 * Supplies an EulaTrackApi to the Dagger graph by taking a Retrofit from its provider and handing
 * it to the module's getEulaTrackApi method. The static helper serves both get() and callers that
 * already hold a Retrofit. A null result from the module fails fast instead of entering the graph.
 */
package com.android.mcafee.activation.eula.cloudservicetrack.dagger;

import com.android.mcafee.activation.eula.cloudservicetrack.EulaTrackApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class TrackEulaServiceImplModule_GetEulaTrackApiFactory implements Factory<EulaTrackApi> {
  private final TrackEulaServiceImplModule module;

  private final Provider<Retrofit> retrofitProvider;

  public TrackEulaServiceImplModule_GetEulaTrackApiFactory(TrackEulaServiceImplModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EulaTrackApi get() {
    // The Retrofit is fetched when get() runs, not in the constructor, so each call reads the
    // provider anew.
    return getEulaTrackApi(module, retrofitProvider.get());
  }

  public static TrackEulaServiceImplModule_GetEulaTrackApiFactory create(
      TrackEulaServiceImplModule module, Provider<Retrofit> retrofitProvider) {
    return new TrackEulaServiceImplModule_GetEulaTrackApiFactory(module, retrofitProvider);
  }

  public static EulaTrackApi getEulaTrackApi(TrackEulaServiceImplModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.getEulaTrackApi(retrofit));
  }
}
