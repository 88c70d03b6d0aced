/*
 * Sets the VSMManager field of an already built ActionVSMGetThreatsWithLiveData from a Provider
 * kept since construction; injectMembers asks the provider on each call and passes the result to
 * the static setter, which callers may also use directly.
 */
package com.zenrivio.vsm.actions;

import com.zenrivio.sdk.vsm.VSMManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionVSMGetThreatsWithLiveData_MembersInjector implements MembersInjector<ActionVSMGetThreatsWithLiveData> {
  private final Provider<VSMManager> vsmManagerProvider;

  public ActionVSMGetThreatsWithLiveData_MembersInjector(Provider<VSMManager> vsmManagerProvider) {
    this.vsmManagerProvider = vsmManagerProvider;
  }

  public static MembersInjector<ActionVSMGetThreatsWithLiveData> create(
      Provider<VSMManager> vsmManagerProvider) {
    return new ActionVSMGetThreatsWithLiveData_MembersInjector(vsmManagerProvider);
  }

  @Override
  public void injectMembers(ActionVSMGetThreatsWithLiveData instance) {
    injectMVsmManager(instance, vsmManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vsm.actions.ActionVSMGetThreatsWithLiveData.mVsmManager")
  public static void injectMVsmManager(ActionVSMGetThreatsWithLiveData instance,
      VSMManager mVsmManager) {
    // Plain field write with no null check, so the target field must stay visible to this package;
    // a null instance throws NullPointerException here.
    instance.mVsmManager = mVsmManager;
  }
}
