/*
 * Dagger factory that builds a PersonalCloudDuplicateFilesChecker from one
 * CloudAppClientSyncDataHelper. On each call, get pulls a helper from the provider and passes it
 * to newInstance, so every get returns a new checker. newInstance also lets callers that already
 * hold a helper construct a checker directly.
 */
package com.bridato.syncdrive.android.model.datalayer;

import com.bridato.syncdrive.android.model.util.sync.CloudAppClientSyncDataHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings("unchecked")
public final class PersonalCloudDuplicateFilesChecker_Factory implements Factory<PersonalCloudDuplicateFilesChecker> {
  private final Provider<CloudAppClientSyncDataHelper> clientSyncDataHelperProvider;

  public PersonalCloudDuplicateFilesChecker_Factory(
      Provider<CloudAppClientSyncDataHelper> clientSyncDataHelperProvider) {
    this.clientSyncDataHelperProvider = clientSyncDataHelperProvider;
  }

  @Override
  public PersonalCloudDuplicateFilesChecker get() {
    // The provider is resolved here rather than in create, so the helper is looked up anew for
    // each checker.
    return newInstance(clientSyncDataHelperProvider.get());
  }

  public static PersonalCloudDuplicateFilesChecker_Factory create(
      Provider<CloudAppClientSyncDataHelper> clientSyncDataHelperProvider) {
    return new PersonalCloudDuplicateFilesChecker_Factory(clientSyncDataHelperProvider);
  }

  public static PersonalCloudDuplicateFilesChecker newInstance(
      CloudAppClientSyncDataHelper clientSyncDataHelper) {
    return new PersonalCloudDuplicateFilesChecker(clientSyncDataHelper);
  }
}
