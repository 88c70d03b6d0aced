/*
 * Exposes a RemoteDataEndPoint by taking a RemoteDataEndPointImpl from its provider and passing it
 * to the module, which returns the object bound to the interface type. get() resolves the
 * dependency first, then calls the module, then rejects a null result. The static create and
 * provide methods let a caller build the factory, or call the module directly, without going
 * through get().
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.RemoteDataEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.RemoteDataEndPointImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderHeadlessCommonModule_ProvideRemoteDataEndPointFactory implements Factory<RemoteDataEndPoint> {
  private final PrivateFolderHeadlessCommonModule module;

  /**
   * Source of the implementation object. This provider gets one get() call for each get() call on
   * this factory.
   */
  private final Provider<RemoteDataEndPointImpl> remoteDataEndPointProvider;

  public PrivateFolderHeadlessCommonModule_ProvideRemoteDataEndPointFactory(
      PrivateFolderHeadlessCommonModule module,
      Provider<RemoteDataEndPointImpl> remoteDataEndPointProvider) {
    this.module = module;
    this.remoteDataEndPointProvider = remoteDataEndPointProvider;
  }

  @Override
  public RemoteDataEndPoint get() {
    return provideRemoteDataEndPoint(module, remoteDataEndPointProvider.get());
  }

  public static PrivateFolderHeadlessCommonModule_ProvideRemoteDataEndPointFactory create(
      PrivateFolderHeadlessCommonModule module,
      Provider<RemoteDataEndPointImpl> remoteDataEndPointProvider) {
    return new PrivateFolderHeadlessCommonModule_ProvideRemoteDataEndPointFactory(module, remoteDataEndPointProvider);
  }

  public static RemoteDataEndPoint provideRemoteDataEndPoint(
      PrivateFolderHeadlessCommonModule instance, RemoteDataEndPointImpl remoteDataEndPointImpl) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteDataEndPoint(remoteDataEndPointImpl));
  }
}
