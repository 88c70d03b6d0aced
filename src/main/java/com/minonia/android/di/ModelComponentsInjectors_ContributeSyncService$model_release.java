/*
 * Registers the bridato SyncService for dagger.android injection. Its subcomponent's factory is
 * bound into the AndroidInjector factory map under that service's class.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.sync.SyncService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ModelComponentsInjectors_ContributeSyncService$model_release.SyncServiceSubcomponent.class)
public abstract class ModelComponentsInjectors_ContributeSyncService$model_release {
  private ModelComponentsInjectors_ContributeSyncService$model_release() {}

  @Binds
  @IntoMap
  @ClassKey(SyncService.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SyncServiceSubcomponent.Factory builder);

  /**
   * The clientsync module uses the same nested name SyncServiceSubcomponent, but each type is
   * nested in a different outer module class, so the names don't clash.
   */
  @Subcomponent
  public interface SyncServiceSubcomponent extends AndroidInjector<SyncService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SyncService> {}
  }
}
