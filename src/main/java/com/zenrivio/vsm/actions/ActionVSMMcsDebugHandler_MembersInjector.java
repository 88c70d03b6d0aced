/*
 * Injects the VSMManager and VsmSeparateDetectionLog fields of an ActionVSMMcsDebugHandler, each
 * drawn from its own provider kept since construction, through injectMembers or the matching
 * static setters.
 */
package com.zenrivio.vsm.actions;

import com.zenrivio.sdk.vsm.VSMManager;
import com.zenrivio.vsm.fw.debug.separate.VsmSeparateDetectionLog;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionVSMMcsDebugHandler_MembersInjector implements MembersInjector<ActionVSMMcsDebugHandler> {
  private final Provider<VSMManager> vsmManagerProvider;

  private final Provider<VsmSeparateDetectionLog> vsmSeparateDetectionLogProvider;

  public ActionVSMMcsDebugHandler_MembersInjector(Provider<VSMManager> vsmManagerProvider,
      Provider<VsmSeparateDetectionLog> vsmSeparateDetectionLogProvider) {
    this.vsmManagerProvider = vsmManagerProvider;
    this.vsmSeparateDetectionLogProvider = vsmSeparateDetectionLogProvider;
  }

  public static MembersInjector<ActionVSMMcsDebugHandler> create(
      Provider<VSMManager> vsmManagerProvider,
      Provider<VsmSeparateDetectionLog> vsmSeparateDetectionLogProvider) {
    return new ActionVSMMcsDebugHandler_MembersInjector(vsmManagerProvider, vsmSeparateDetectionLogProvider);
  }

  @Override
  public void injectMembers(ActionVSMMcsDebugHandler instance) {
    // The manager is fetched and set before the detection log; a failure in the second provider's
    // get leaves the manager field already assigned and the log field unchanged.
    injectMVsmManager(instance, vsmManagerProvider.get());
    injectMVsmSeparateDetectionLog(instance, vsmSeparateDetectionLogProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vsm.actions.ActionVSMMcsDebugHandler.mVsmManager")
  public static void injectMVsmManager(ActionVSMMcsDebugHandler instance, VSMManager mVsmManager) {
    instance.mVsmManager = mVsmManager;
  }

  @InjectedFieldSignature("com.zenrivio.vsm.actions.ActionVSMMcsDebugHandler.mVsmSeparateDetectionLog")
  public static void injectMVsmSeparateDetectionLog(ActionVSMMcsDebugHandler instance,
      VsmSeparateDetectionLog mVsmSeparateDetectionLog) {
    // Direct assignment without a null check; the target field must not be private, since this
    // class writes it from outside its owner within the same package.
    instance.mVsmSeparateDetectionLog = mVsmSeparateDetectionLog;
  }
}
