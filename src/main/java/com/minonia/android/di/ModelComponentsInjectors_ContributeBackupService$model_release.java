/*
 * Registers the injector factory for BackupService. BackupServiceSubcomponent.Factory goes into
 * the class-keyed map under BackupService.class, so dagger.android can build the subcomponent and
 * inject the service.
 */
package com.minonia.android.di;

import com.minonia.mobilecomponents.android.backup.BackupService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module binding the injector factory for {@link BackupService}
 */
@dagger.Module(
    subcomponents = ModelComponentsInjectors_ContributeBackupService$model_release.BackupServiceSubcomponent.class
)
public abstract class ModelComponentsInjectors_ContributeBackupService$model_release {
  /**
   * The constructor is private because the module is used only through its abstract binding and
   * its nested subcomponent declarations.
   */
  private ModelComponentsInjectors_ContributeBackupService$model_release() {
  }

  @Binds
  @IntoMap
  @ClassKey(BackupService.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BackupServiceSubcomponent.Factory builder);

  @Subcomponent
  public interface BackupServiceSubcomponent extends AndroidInjector<BackupService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BackupService> { }
  }
}
