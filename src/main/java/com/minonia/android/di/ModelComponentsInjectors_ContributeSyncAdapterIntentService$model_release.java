/*
 * Registers SyncAdapterIntentService for member injection. The service's subcomponent is declared
 * here, and its factory is bound into the AndroidInjector factory map under the service's class.
 */
package com.minonia.android.di;

import com.minonia.mobilecomponents.android.clientsync.SyncAdapterIntentService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ModelComponentsInjectors_ContributeSyncAdapterIntentService$model_release.SyncAdapterIntentServiceSubcomponent.class)
public abstract class ModelComponentsInjectors_ContributeSyncAdapterIntentService$model_release {
  private ModelComponentsInjectors_ContributeSyncAdapterIntentService$model_release() {}

  @Binds
  @IntoMap
  @ClassKey(SyncAdapterIntentService.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SyncAdapterIntentServiceSubcomponent.Factory builder);

  @Subcomponent
  public interface SyncAdapterIntentServiceSubcomponent extends AndroidInjector<SyncAdapterIntentService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SyncAdapterIntentService> {}
  }
}
