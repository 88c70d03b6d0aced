/*
 * Dagger members injector for CloudAppSyncConfigurationPrefHelper; it declares no injected fields
 * of its own. injectMembers resolves the preference endpoint provider and hands the result to the
 * superclass injector, which sets the inherited preferencesEndPoint field.
 */
package com.bridato.syncdrive.android.model.util.sync;

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class CloudAppSyncConfigurationPrefHelper_MembersInjector implements MembersInjector<CloudAppSyncConfigurationPrefHelper> {
  private final Provider<PreferencesEndPointImpl> preferencesEndPointProvider;

  public CloudAppSyncConfigurationPrefHelper_MembersInjector(
      Provider<PreferencesEndPointImpl> preferencesEndPointProvider) {
    this.preferencesEndPointProvider = preferencesEndPointProvider;
  }

  public static MembersInjector<CloudAppSyncConfigurationPrefHelper> create(
      Provider<PreferencesEndPointImpl> preferencesEndPointProvider) {
    return new CloudAppSyncConfigurationPrefHelper_MembersInjector(preferencesEndPointProvider);
  }

  @Override
  public void injectMembers(CloudAppSyncConfigurationPrefHelper instance) {
    // Takes a value from the provider on each injectMembers call and overwrites the field on the
    // given instance.
    SyncConfigurationPrefHelper_MembersInjector.injectPreferencesEndPoint(instance, preferencesEndPointProvider.get());
  }
}
