/*
 * Builds a SchedulerScanManager by calling the module's provideSchedulerScanManager with an
 * Application, PermissionUtils, BackgroundInitializer and FeatureManager. Each get call resolves
 * all four providers and passes them, together with the module, through the static helper, which
 * rejects a null result. Callers that already hold the arguments can use that static helper and
 * skip the providers entirely.
 */
package com.zenrivio.vsm.ui.dagger;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.init.BackgroundInitializer;
import com.android.mcafee.util.PermissionUtils;
import com.zenrivio.vsm.ui.scan.oss.SchedulerScanManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class VSMUIManagerModule_ProvideSchedulerScanManagerFactory implements Factory<SchedulerScanManager> {
  // The module instance whose method actually constructs the manager; this class only wires
  // arguments to it and adds no logic of its own.
  private final VSMUIManagerModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<BackgroundInitializer> backgroundInitializerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public VSMUIManagerModule_ProvideSchedulerScanManagerFactory(VSMUIManagerModule module,
      Provider<Application> applicationProvider, Provider<PermissionUtils> permissionUtilsProvider,
      Provider<BackgroundInitializer> backgroundInitializerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.backgroundInitializerProvider = backgroundInitializerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  // Nothing is cached here: each call resolves the four providers in argument order and asks the
  // module again, so whether calls share one manager is up to the module method.
  @Override
  public SchedulerScanManager get() {
    return provideSchedulerScanManager(module, applicationProvider.get(), permissionUtilsProvider.get(), backgroundInitializerProvider.get(), featureManagerProvider.get());
  }

  public static VSMUIManagerModule_ProvideSchedulerScanManagerFactory create(
      VSMUIManagerModule module, Provider<Application> applicationProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<BackgroundInitializer> backgroundInitializerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new VSMUIManagerModule_ProvideSchedulerScanManagerFactory(module, applicationProvider, permissionUtilsProvider, backgroundInitializerProvider, featureManagerProvider);
  }

  public static SchedulerScanManager provideSchedulerScanManager(VSMUIManagerModule instance,
      Application application, PermissionUtils permissionUtils,
      BackgroundInitializer backgroundInitializer, FeatureManager featureManager) {
    // If the module method returns null, checkNotNullFromProvides throws instead of letting null
    // reach the code that depends on this manager.
    return Preconditions.checkNotNullFromProvides(instance.provideSchedulerScanManager(application, permissionUtils, backgroundInitializer, featureManager));
  }
}
