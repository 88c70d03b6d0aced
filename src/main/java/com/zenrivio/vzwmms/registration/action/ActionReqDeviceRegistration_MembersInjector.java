/*
 * Fills the mIspcapiManager field of an ActionReqDeviceRegistration with an IspcapiManager taken
 * from the provider passed in at construction. Dagger calls injectMembers on an instance that
 * already exists. The static helper lets other code set the same field from a value it already
 * holds.
 */
package com.zenrivio.vzwmms.registration.action;

import com.zenrivio.vzwmms.registration.IspcapiManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionReqDeviceRegistration_MembersInjector implements MembersInjector<ActionReqDeviceRegistration> {
  /**
   * Queried once per injectMembers call, and the value it returns goes straight into the field.
   */
  private final Provider<IspcapiManager> ispcapiManagerProvider;

  public ActionReqDeviceRegistration_MembersInjector(
      Provider<IspcapiManager> ispcapiManagerProvider) {
    this.ispcapiManagerProvider = ispcapiManagerProvider;
  }

  public static MembersInjector<ActionReqDeviceRegistration> create(
      Provider<IspcapiManager> ispcapiManagerProvider) {
    return new ActionReqDeviceRegistration_MembersInjector(ispcapiManagerProvider);
  }

  @Override
  public void injectMembers(ActionReqDeviceRegistration instance) {
    injectMIspcapiManager(instance, ispcapiManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vzwmms.registration.action.ActionReqDeviceRegistration.mIspcapiManager")
  public static void injectMIspcapiManager(ActionReqDeviceRegistration instance,
      IspcapiManager mIspcapiManager) {
    instance.mIspcapiManager = mIspcapiManager;
  }
}
