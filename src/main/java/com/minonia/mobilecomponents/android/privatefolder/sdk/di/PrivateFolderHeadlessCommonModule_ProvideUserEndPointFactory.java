/*
 * Provides UserEndPoint by resolving a CloudAppUserEndPointImpl from its provider and passing it,
 * along with the stored module, to the module's provideUserEndPoint method. A null result becomes
 * an exception before it reaches callers. create and the constructor only store references.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.UserEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.CloudAppUserEndPointImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only metadata. Nothing here caches, so repeated get() calls repeat both
 * the provider lookup and the module call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PrivateFolderHeadlessCommonModule_ProvideUserEndPointFactory implements Factory<UserEndPoint> {
  private final PrivateFolderHeadlessCommonModule module;

  private final Provider<CloudAppUserEndPointImpl> cloudAppUserEndPointProvider;

  public PrivateFolderHeadlessCommonModule_ProvideUserEndPointFactory(
      PrivateFolderHeadlessCommonModule module,
      Provider<CloudAppUserEndPointImpl> cloudAppUserEndPointProvider) {
    this.module = module;
    this.cloudAppUserEndPointProvider = cloudAppUserEndPointProvider;
  }

  @Override
  public UserEndPoint get() {
    return provideUserEndPoint(module, cloudAppUserEndPointProvider.get());
  }

  public static PrivateFolderHeadlessCommonModule_ProvideUserEndPointFactory create(
      PrivateFolderHeadlessCommonModule module,
      Provider<CloudAppUserEndPointImpl> cloudAppUserEndPointProvider) {
    return new PrivateFolderHeadlessCommonModule_ProvideUserEndPointFactory(module, cloudAppUserEndPointProvider);
  }

  public static UserEndPoint provideUserEndPoint(PrivateFolderHeadlessCommonModule instance,
      CloudAppUserEndPointImpl cloudAppUserEndPoint) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of passing null on.
    return Preconditions.checkNotNullFromProvides(instance.provideUserEndPoint(cloudAppUserEndPoint));
  }
}
