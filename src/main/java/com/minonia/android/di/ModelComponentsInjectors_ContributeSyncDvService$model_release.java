/*
 * Binds the subcomponent factory for the clientsync SyncService into the class-keyed map of
 * AndroidInjector factories.
 */
package com.minonia.android.di;

import com.minonia.mobilecomponents.android.clientsync.SyncService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ModelComponentsInjectors_ContributeSyncDvService$model_release.SyncServiceSubcomponent.class)
public abstract class ModelComponentsInjectors_ContributeSyncDvService$model_release {
  private ModelComponentsInjectors_ContributeSyncDvService$model_release() {}

  @Binds
  @IntoMap
  @ClassKey(SyncService.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SyncServiceSubcomponent.Factory builder);

  @Subcomponent
  public interface SyncServiceSubcomponent extends AndroidInjector<SyncService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SyncService> {}
  }
}
