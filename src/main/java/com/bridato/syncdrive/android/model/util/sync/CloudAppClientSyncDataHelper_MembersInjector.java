/*
 * Dagger members injector that sets the package-visible featureManager field on an existing
 * CloudAppClientSyncDataHelper. injectMembers resolves the provider on every call. The static
 * injectFeatureManager is also called directly by the factory after construction.
 */
package com.bridato.syncdrive.android.model.util.sync;

import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class CloudAppClientSyncDataHelper_MembersInjector implements MembersInjector<CloudAppClientSyncDataHelper> {
  private final Provider<CloudAppFeatureManager> featureManagerProvider;

  public CloudAppClientSyncDataHelper_MembersInjector(
      Provider<CloudAppFeatureManager> featureManagerProvider) {
    this.featureManagerProvider = featureManagerProvider;
  }

  public static MembersInjector<CloudAppClientSyncDataHelper> create(
      Provider<CloudAppFeatureManager> featureManagerProvider) {
    return new CloudAppClientSyncDataHelper_MembersInjector(featureManagerProvider);
  }

  @Override
  public void injectMembers(CloudAppClientSyncDataHelper instance) {
    injectFeatureManager(instance, featureManagerProvider.get());
  }

  /**
   * Assigns the field directly; this works because the field is package-private and this class
   * shares its package. Any earlier value is overwritten.
   */
  @InjectedFieldSignature("com.bridato.syncdrive.android.model.util.sync.CloudAppClientSyncDataHelper.featureManager")
  public static void injectFeatureManager(CloudAppClientSyncDataHelper instance,
      CloudAppFeatureManager featureManager) {
    instance.featureManager = featureManager;
  }
}
