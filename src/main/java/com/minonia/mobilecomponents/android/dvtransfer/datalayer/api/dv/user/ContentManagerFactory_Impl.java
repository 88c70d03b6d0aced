/*
 * Implements the assisted-injection factory for content managers by forwarding each create call to
 * ContentManagerImpl_Factory, which supplies the injected log and upload service while the caller
 * supplies only the TransportCallback. The static methods wrap one instance in an InstanceFactory
 * so Dagger hands the same factory object to every injection site.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user;

import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.ContentManagerImpl;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.ContentManagerImpl_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({"UnnecessaryDaggerGeneratedTypeDeprecation", "Immutable"})
@DaggerGenerated
public final class ContentManagerFactory_Impl implements ContentManagerFactory {
  private final ContentManagerImpl_Factory delegateFactory;

  public ContentManagerFactory_Impl(ContentManagerImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ContentManagerImpl create(TransportCallback transportCallback) {
    // Each call builds a new ContentManagerImpl, because the delegate calls its constructor every
    // time, so nothing is shared between managers created here.
    return delegateFactory.get(transportCallback);
  }

  public static Provider<ContentManagerFactory> create(ContentManagerImpl_Factory delegateFactory) {
    return InstanceFactory.create(new ContentManagerFactory_Impl(delegateFactory));
  }

  // Same result as create above, typed as dagger.internal.Provider for wiring that needs that
  // interface instead of javax.inject.Provider.
  public static dagger.internal.Provider<ContentManagerFactory> createFactoryProvider(ContentManagerImpl_Factory delegateFactory) {
    return InstanceFactory.create(new ContentManagerFactory_Impl(delegateFactory));
  }
}
