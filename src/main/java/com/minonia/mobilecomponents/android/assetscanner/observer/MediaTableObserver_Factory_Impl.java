/*
 * Implements the MediaTableObserver.Factory interface by forwarding create to a
 * MediaTableObserver_Factory, which supplies the injected dependencies. The static helpers wrap
 * one new instance in a provider that always returns that same instance.
 */
package com.minonia.mobilecomponents.android.assetscanner.observer;

import android.os.Handler;

import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader.MediaType;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class MediaTableObserver_Factory_Impl implements MediaTableObserver.Factory {
  private final MediaTableObserver_Factory delegateFactory;

  public MediaTableObserver_Factory_Impl(MediaTableObserver_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MediaTableObserver create(Handler handler,
      MediaTableObserver.OnMediaEventListener onMediaEventListener, MediaType mediaType) {
    // Arguments pass straight through in the same order; this class adds no state or checks.
    return delegateFactory.get(handler, onMediaEventListener, mediaType);
  }

  public static Provider<MediaTableObserver.Factory> create(
      MediaTableObserver_Factory delegateFactory) {
    return InstanceFactory.create(new MediaTableObserver_Factory_Impl(delegateFactory));
  }

  /**
   * Gives the same result as create but is typed as dagger.internal.Provider; each call wraps a
   * fresh factory instance.
   */
  public static dagger.internal.Provider<MediaTableObserver.Factory> createFactoryProvider(
      MediaTableObserver_Factory delegateFactory) {
    return InstanceFactory.create(new MediaTableObserver_Factory_Impl(delegateFactory));
  }
}
