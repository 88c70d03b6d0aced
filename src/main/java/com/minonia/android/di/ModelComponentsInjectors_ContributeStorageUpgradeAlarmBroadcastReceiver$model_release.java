/*
 * Declares a subcomponent that injects StorageUpgradeAlarmBroadcastReceiver and binds its factory
 * into the class-keyed AndroidInjector factory map, keyed by the receiver's class.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.StorageUpgradeAlarmBroadcastReceiver;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Listing the subcomponent here attaches it to the component that installs this module. Without
 * that, the Factory parameter of the binding below would have no binding to resolve to.
 */
@dagger.Module(subcomponents = ModelComponentsInjectors_ContributeStorageUpgradeAlarmBroadcastReceiver$model_release.StorageUpgradeAlarmBroadcastReceiverSubcomponent.class)
public abstract class ModelComponentsInjectors_ContributeStorageUpgradeAlarmBroadcastReceiver$model_release {
  private ModelComponentsInjectors_ContributeStorageUpgradeAlarmBroadcastReceiver$model_release() {}

  @Binds
  @IntoMap
  @ClassKey(StorageUpgradeAlarmBroadcastReceiver.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StorageUpgradeAlarmBroadcastReceiverSubcomponent.Factory builder);

  @Subcomponent
  public interface StorageUpgradeAlarmBroadcastReceiverSubcomponent extends AndroidInjector<StorageUpgradeAlarmBroadcastReceiver> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StorageUpgradeAlarmBroadcastReceiver> {}
  }
}
