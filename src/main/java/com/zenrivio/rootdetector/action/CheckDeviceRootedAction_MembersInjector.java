/*
 * Fills the mSafetyNetManager field of a CheckDeviceRootedAction. injectMembers takes a value from
 * the stored provider on each call and writes it through the static injectMSafetyNetManager. That
 * static method can also be called directly with a ready instance.
 */
package com.zenrivio.rootdetector.action;

import com.zenrivio.rootdetector.fw.SafetyNetManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CheckDeviceRootedAction_MembersInjector implements MembersInjector<CheckDeviceRootedAction> {
  private final Provider<SafetyNetManager> mSafetyNetManagerProvider;

  public CheckDeviceRootedAction_MembersInjector(
      Provider<SafetyNetManager> mSafetyNetManagerProvider) {
    this.mSafetyNetManagerProvider = mSafetyNetManagerProvider;
  }

  public static MembersInjector<CheckDeviceRootedAction> create(
      Provider<SafetyNetManager> mSafetyNetManagerProvider) {
    return new CheckDeviceRootedAction_MembersInjector(mSafetyNetManagerProvider);
  }

  @Override
  public void injectMembers(CheckDeviceRootedAction instance) {
    injectMSafetyNetManager(instance, mSafetyNetManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.rootdetector.action.CheckDeviceRootedAction.mSafetyNetManager")
  public static void injectMSafetyNetManager(CheckDeviceRootedAction instance,
      SafetyNetManager mSafetyNetManager) {
    // The field is assigned directly, so it must stay non-private and visible from this package;
    // renaming it also requires updating the signature string above.
    instance.mSafetyNetManager = mSafetyNetManager;
  }
}
