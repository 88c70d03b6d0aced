/*
 * Registers how a LoggingTimeOutReceiver gets its dependencies. A subcomponent factory for that
 * receiver goes into the dagger.android injector map under the receiver's class, so a class-keyed
 * lookup finds the factory, builds a subcomponent and injects the receiver's fields.
 */
package com.minonia.android.di;

import com.minonia.android.applogs.LoggingTimeOutReceiver;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = CloudAppModelComponentsInjectors_ContributeDiagnosticTimeOutReceiver$cloud_app_model_release.LoggingTimeOutReceiverSubcomponent.class)
public abstract class CloudAppModelComponentsInjectors_ContributeDiagnosticTimeOutReceiver$cloud_app_model_release {
    /**
     * Private, so this abstract module is never instantiated; Dagger uses only its annotations.
     */
    private CloudAppModelComponentsInjectors_ContributeDiagnosticTimeOutReceiver$cloud_app_model_release() {
    }

    @Binds
    @IntoMap
    @ClassKey(LoggingTimeOutReceiver.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            LoggingTimeOutReceiverSubcomponent.Factory builder
    );

    @Subcomponent
    public interface LoggingTimeOutReceiverSubcomponent extends AndroidInjector<LoggingTimeOutReceiver> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LoggingTimeOutReceiver> {
        }
    }
}
