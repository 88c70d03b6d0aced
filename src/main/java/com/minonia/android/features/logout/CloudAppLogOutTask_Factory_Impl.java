/*
 * Implements the CloudAppLogOutTask.Factory interface by forwarding create to
 * CloudAppLogOutTask_Factory.get with the same four call-time arguments. Code can then depend on
 * the interface while the dependency wiring stays in the delegate. The static create and
 * createFactoryProvider each wrap one new instance in InstanceFactory, whose get() returns that
 * same instance every time. The two methods differ only in the provider type they return.
 */
package com.minonia.android.features.logout;

import android.os.ResultReceiver;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class CloudAppLogOutTask_Factory_Impl implements CloudAppLogOutTask.Factory {
  private final CloudAppLogOutTask_Factory delegateFactory;

  public CloudAppLogOutTask_Factory_Impl(CloudAppLogOutTask_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CloudAppLogOutTask create(LogOutCallBack logOutCallBack, boolean disableUrlIntercept,
      ResultReceiver resultReceiver, boolean doRemoteWipeCleanUp) {
    return delegateFactory.get(logOutCallBack, disableUrlIntercept, resultReceiver, doRemoteWipeCleanUp);
  }

  public static Provider<CloudAppLogOutTask.Factory> create(
      CloudAppLogOutTask_Factory delegateFactory) {
    return InstanceFactory.create(new CloudAppLogOutTask_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<CloudAppLogOutTask.Factory> createFactoryProvider(
      CloudAppLogOutTask_Factory delegateFactory) {
    return InstanceFactory.create(new CloudAppLogOutTask_Factory_Impl(delegateFactory));
  }
}
