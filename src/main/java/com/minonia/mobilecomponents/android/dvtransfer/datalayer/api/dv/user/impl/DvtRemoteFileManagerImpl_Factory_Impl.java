/*
 * Implements DvtRemoteFileManagerImpl.Factory by forwarding create(TransportCallback) to
 * DvtRemoteFileManagerImpl_Factory.get, so callers pass only the callback and receive a fully
 * wired manager. The static methods wrap one instance for injection through either Provider type.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl;

import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({"UnnecessaryDaggerGeneratedTypeDeprecation", "Immutable"})
@DaggerGenerated
public final class DvtRemoteFileManagerImpl_Factory_Impl implements DvtRemoteFileManagerImpl.Factory {
  private final DvtRemoteFileManagerImpl_Factory delegateFactory;

  public DvtRemoteFileManagerImpl_Factory_Impl(DvtRemoteFileManagerImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DvtRemoteFileManagerImpl create(TransportCallback transportCallback) {
    // Returns a new manager per call, since the delegate constructs one each time.
    return delegateFactory.get(transportCallback);
  }

  public static Provider<DvtRemoteFileManagerImpl.Factory> create(
      DvtRemoteFileManagerImpl_Factory delegateFactory) {
    return InstanceFactory.create(new DvtRemoteFileManagerImpl_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<DvtRemoteFileManagerImpl.Factory> createFactoryProvider(
      DvtRemoteFileManagerImpl_Factory delegateFactory) {
    return InstanceFactory.create(new DvtRemoteFileManagerImpl_Factory_Impl(delegateFactory));
  }
}
