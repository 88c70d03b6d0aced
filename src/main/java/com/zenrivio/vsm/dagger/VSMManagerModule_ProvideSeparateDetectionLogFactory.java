/*
 * Dagger factory for the VsmSeparateDetectionLog that VSMManagerModule.provideSeparateDetectionLog
 * builds from the Application and a VSMManager. The log depends on the manager, so the VSMManager
 * binding must be resolvable before a log can be created. get resolves the Application first and
 * then the VSMManager, and passes both through the static helper.
 */
package com.zenrivio.vsm.dagger;

import android.app.Application;

import com.zenrivio.sdk.vsm.VSMManager;
import com.zenrivio.vsm.fw.debug.separate.VsmSeparateDetectionLog;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VSMManagerModule_ProvideSeparateDetectionLogFactory implements Factory<VsmSeparateDetectionLog> {
  private final VSMManagerModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<VSMManager> vsmManagerProvider;

  public VSMManagerModule_ProvideSeparateDetectionLogFactory(VSMManagerModule module,
      Provider<Application> applicationProvider, Provider<VSMManager> vsmManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.vsmManagerProvider = vsmManagerProvider;
  }

  @Override
  public VsmSeparateDetectionLog get() {
    // Because the manager is fetched on every get, this factory does not decide whether the log
    // shares one VSMManager instance; the manager's provider decides that.
    return provideSeparateDetectionLog(module, applicationProvider.get(), vsmManagerProvider.get());
  }

  public static VSMManagerModule_ProvideSeparateDetectionLogFactory create(VSMManagerModule module,
      Provider<Application> applicationProvider, Provider<VSMManager> vsmManagerProvider) {
    return new VSMManagerModule_ProvideSeparateDetectionLogFactory(module, applicationProvider, vsmManagerProvider);
  }

  public static VsmSeparateDetectionLog provideSeparateDetectionLog(VSMManagerModule instance,
      Application application, VSMManager vsmManager) {
    // A null result from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSeparateDetectionLog(application, vsmManager));
  }
}
