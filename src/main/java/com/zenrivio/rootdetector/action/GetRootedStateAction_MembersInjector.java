/*
 * Sets the mSafetyNetManager field of an already constructed GetRootedStateAction. injectMembers
 * asks the provider for a manager on each call and delegates to the static setter, so one injector
 * can serve any number of instances.
 */
package com.zenrivio.rootdetector.action;

import com.zenrivio.rootdetector.fw.SafetyNetManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class GetRootedStateAction_MembersInjector implements MembersInjector<GetRootedStateAction> {
  private final Provider<SafetyNetManager> mSafetyNetManagerProvider;

  public GetRootedStateAction_MembersInjector(
      Provider<SafetyNetManager> mSafetyNetManagerProvider) {
    this.mSafetyNetManagerProvider = mSafetyNetManagerProvider;
  }

  public static MembersInjector<GetRootedStateAction> create(
      Provider<SafetyNetManager> mSafetyNetManagerProvider) {
    return new GetRootedStateAction_MembersInjector(mSafetyNetManagerProvider);
  }

  @Override
  public void injectMembers(GetRootedStateAction instance) {
    injectMSafetyNetManager(instance, mSafetyNetManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.rootdetector.action.GetRootedStateAction.mSafetyNetManager")
  public static void injectMSafetyNetManager(GetRootedStateAction instance,
      SafetyNetManager mSafetyNetManager) {
    // This is a plain field write with no null check, so whatever the provider returned, including
    // null, lands in the field.
    instance.mSafetyNetManager = mSafetyNetManager;
  }
}
