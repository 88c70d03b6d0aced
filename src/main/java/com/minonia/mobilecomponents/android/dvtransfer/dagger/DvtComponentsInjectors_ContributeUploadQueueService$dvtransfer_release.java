/*
 * Adds UploadQueueService to the Dagger Android map of injector factories keyed by class, backed
 * by the UploadQueueServiceSubcomponent declared here. When the service asks to be injected,
 * Dagger Android finds this entry by class and uses the factory to build the subcomponent that
 * supplies its fields.
 */
package com.minonia.mobilecomponents.android.dvtransfer.dagger;

import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueueService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = DvtComponentsInjectors_ContributeUploadQueueService$dvtransfer_release.UploadQueueServiceSubcomponent.class
)
public abstract class DvtComponentsInjectors_ContributeUploadQueueService$dvtransfer_release {
  private DvtComponentsInjectors_ContributeUploadQueueService$dvtransfer_release() {
  }

  @Binds
  @IntoMap
  @ClassKey(UploadQueueService.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      UploadQueueServiceSubcomponent.Factory builder);

  @Subcomponent
  public interface UploadQueueServiceSubcomponent extends AndroidInjector<UploadQueueService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UploadQueueService> {}
  }
}
