/*
 * Sets the injected preferencesEndPoint field on an existing SyncConfigurationPrefHelper.
 * injectMembers resolves the provider on each call and delegates to the static
 * injectPreferencesEndPoint, which the factory also calls directly after construction.
 */
package com.bridato.syncdrive.android.model.util.sync;

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SyncConfigurationPrefHelper_MembersInjector implements MembersInjector<SyncConfigurationPrefHelper> {
  private final Provider<PreferencesEndPointImpl> preferencesEndPointProvider;

  public SyncConfigurationPrefHelper_MembersInjector(
      Provider<PreferencesEndPointImpl> preferencesEndPointProvider) {
    this.preferencesEndPointProvider = preferencesEndPointProvider;
  }

  public static MembersInjector<SyncConfigurationPrefHelper> create(
      Provider<PreferencesEndPointImpl> preferencesEndPointProvider) {
    return new SyncConfigurationPrefHelper_MembersInjector(preferencesEndPointProvider);
  }

  @Override
  public void injectMembers(SyncConfigurationPrefHelper instance) {
    injectPreferencesEndPoint(instance, preferencesEndPointProvider.get());
  }

  /**
   * Writes the protected field directly, which is allowed because this class is in the helper's
   * package; any earlier value is overwritten.
   */
  @InjectedFieldSignature("com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper.preferencesEndPoint")
  public static void injectPreferencesEndPoint(SyncConfigurationPrefHelper instance,
      PreferencesEndPointImpl preferencesEndPoint) {
    instance.preferencesEndPoint = preferencesEndPoint;
  }
}
