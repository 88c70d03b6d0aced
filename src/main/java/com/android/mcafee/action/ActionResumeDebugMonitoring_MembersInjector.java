/*
 * Writes three fields into an existing ActionResumeDebugMonitoring object: an app state manager, a
 * cipher logger and a file logger clear policy. injectMembers pulls one value from each provider
 * and assigns them in that order through static per-field helpers. The helpers are public static,
 * so a component can inject a single field without this injector. Until injection runs, all three
 * fields keep their default null values.
 */
package com.android.mcafee.action;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.android.debug.CipherLogger;
import com.zenrivio.android.debug.FileLogger;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionResumeDebugMonitoring_MembersInjector implements MembersInjector<ActionResumeDebugMonitoring> {
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<CipherLogger> cipherLoggerProvider;

  private final Provider<FileLogger.ClearPolicy> clearPolicyProvider;

  public ActionResumeDebugMonitoring_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CipherLogger> cipherLoggerProvider,
      Provider<FileLogger.ClearPolicy> clearPolicyProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.cipherLoggerProvider = cipherLoggerProvider;
    this.clearPolicyProvider = clearPolicyProvider;
  }

  public static MembersInjector<ActionResumeDebugMonitoring> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CipherLogger> cipherLoggerProvider,
      Provider<FileLogger.ClearPolicy> clearPolicyProvider) {
    return new ActionResumeDebugMonitoring_MembersInjector(appStateManagerProvider, cipherLoggerProvider, clearPolicyProvider);
  }

  @Override
  public void injectMembers(ActionResumeDebugMonitoring instance) {
    // The order is app state manager, cipher logger, then clear policy, and an exception from a
    // later provider leaves the earlier fields already assigned.
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectMCipherLogger(instance, cipherLoggerProvider.get());
    injectMClearPolicy(instance, clearPolicyProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.action.ActionResumeDebugMonitoring.mAppStateManager")
  public static void injectMAppStateManager(ActionResumeDebugMonitoring instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.android.mcafee.action.ActionResumeDebugMonitoring.mCipherLogger")
  public static void injectMCipherLogger(ActionResumeDebugMonitoring instance,
      CipherLogger mCipherLogger) {
    // The logger is assigned as supplied, with no null check.
    instance.mCipherLogger = mCipherLogger;
  }

  @InjectedFieldSignature("com.android.mcafee.action.ActionResumeDebugMonitoring.mClearPolicy")
  public static void injectMClearPolicy(ActionResumeDebugMonitoring instance,
      FileLogger.ClearPolicy mClearPolicy) {
    // ClearPolicy is a nested type of FileLogger, and its value is stored directly in the field.
    instance.mClearPolicy = mClearPolicy;
  }
}
