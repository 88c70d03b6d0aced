/*
 * Supplies UploadFileActionHelper instances for Dagger from two dependency providers: the backup
 * service and the upload action factory wrapper. create() stores the providers, and each get()
 * routes them through newInstance() to a new helper. It passes the Provider objects rather than
 * their values, so the helper decides when each dependency is built. No instance is cached here
 * despite the Singleton scope in the annotations.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.action;

import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;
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
public final class UploadFileActionHelper_Factory implements Factory<UploadFileActionHelper> {
  private final Provider<DigitalVaultBackUpService> digitalVaultBackUpServiceProvider;

  private final Provider<UploadFileActionFactoryWrapper> uploadFileActionFactoryWrapperProvider;

  public UploadFileActionHelper_Factory(
      Provider<DigitalVaultBackUpService> digitalVaultBackUpServiceProvider,
      Provider<UploadFileActionFactoryWrapper> uploadFileActionFactoryWrapperProvider) {
    this.digitalVaultBackUpServiceProvider = digitalVaultBackUpServiceProvider;
    this.uploadFileActionFactoryWrapperProvider = uploadFileActionFactoryWrapperProvider;
  }

  @Override
  public UploadFileActionHelper get() {
    // Neither provider is resolved here. Each call returns a new helper that shares the same two
    // provider references.
    return newInstance(digitalVaultBackUpServiceProvider, uploadFileActionFactoryWrapperProvider);
  }

  public static UploadFileActionHelper_Factory create(
      Provider<DigitalVaultBackUpService> digitalVaultBackUpServiceProvider,
      Provider<UploadFileActionFactoryWrapper> uploadFileActionFactoryWrapperProvider) {
    return new UploadFileActionHelper_Factory(digitalVaultBackUpServiceProvider, uploadFileActionFactoryWrapperProvider);
  }

  public static UploadFileActionHelper newInstance(
      Provider<DigitalVaultBackUpService> digitalVaultBackUpServiceProvider,
      Provider<UploadFileActionFactoryWrapper> uploadFileActionFactoryWrapperProvider) {
    return new UploadFileActionHelper(digitalVaultBackUpServiceProvider, uploadFileActionFactoryWrapperProvider);
  }
}
