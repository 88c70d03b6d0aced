/*
 * Builds CloudAppUploadFileActionHelper instances for Dagger by holding three dependency providers
 * and handing the providers themselves, not their values, to the helper's constructor. create()
 * wires the providers into a factory once, get() is then called for each instance, and
 * newInstance() is the shared construction path used by get() and by direct callers. The factory
 * keeps no state besides its three final provider references and caches nothing, so each get()
 * yields a new helper. The Singleton scope is only recorded in the annotations here and is not
 * enforced by this class.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.action;

import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;
import com.minonia.mobilecomponents.android.dvtransfer.upload.action.factory.CloudAppUploadFileActionFactoryWrapper;
import com.minonia.mobilecomponents.android.dvtransfer.upload.action.factory.UploadFileActionFactoryWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CloudAppUploadFileActionHelper_Factory implements Factory<CloudAppUploadFileActionHelper> {
  // Supplies the backup service. The factory never calls get() on it, which leaves resolution to
  // the helper.
  private final Provider<DigitalVaultBackUpService> digitalVaultBackUpServiceProvider;

  private final Provider<UploadFileActionFactoryWrapper> uploadFileActionFactoryWrapperProvider;

  private final Provider<CloudAppUploadFileActionFactoryWrapper> cloudAppUploadFileActionFactoryWrapperProvider;

  public CloudAppUploadFileActionHelper_Factory(
      Provider<DigitalVaultBackUpService> digitalVaultBackUpServiceProvider,
      Provider<UploadFileActionFactoryWrapper> uploadFileActionFactoryWrapperProvider,
      Provider<CloudAppUploadFileActionFactoryWrapper> cloudAppUploadFileActionFactoryWrapperProvider) {
    this.digitalVaultBackUpServiceProvider = digitalVaultBackUpServiceProvider;
    this.uploadFileActionFactoryWrapperProvider = uploadFileActionFactoryWrapperProvider;
    this.cloudAppUploadFileActionFactoryWrapperProvider = cloudAppUploadFileActionFactoryWrapperProvider;
  }

  @Override
  public CloudAppUploadFileActionHelper get() {
    // Passes the providers unresolved, so no dependency is built here. A failure while creating
    // one does not surface at this call.
    return newInstance(digitalVaultBackUpServiceProvider, uploadFileActionFactoryWrapperProvider, cloudAppUploadFileActionFactoryWrapperProvider);
  }

  public static CloudAppUploadFileActionHelper_Factory create(
      Provider<DigitalVaultBackUpService> digitalVaultBackUpServiceProvider,
      Provider<UploadFileActionFactoryWrapper> uploadFileActionFactoryWrapperProvider,
      Provider<CloudAppUploadFileActionFactoryWrapper> cloudAppUploadFileActionFactoryWrapperProvider) {
    return new CloudAppUploadFileActionHelper_Factory(digitalVaultBackUpServiceProvider, uploadFileActionFactoryWrapperProvider, cloudAppUploadFileActionFactoryWrapperProvider);
  }

  public static CloudAppUploadFileActionHelper newInstance(
      Provider<DigitalVaultBackUpService> digitalVaultBackUpServiceProvider,
      Provider<UploadFileActionFactoryWrapper> uploadFileActionFactoryWrapperProvider,
      Provider<CloudAppUploadFileActionFactoryWrapper> cloudAppUploadFileActionFactoryWrapperProvider) {
    return new CloudAppUploadFileActionHelper(digitalVaultBackUpServiceProvider, uploadFileActionFactoryWrapperProvider, cloudAppUploadFileActionFactoryWrapperProvider);
  }
}
