/*
 * Adapts ThumbnailConfigurableImpl_Factory to the ThumbnailConfigurableImpl.Factory interface by
 * forwarding each create(token, pivotToken) call to the delegate's get. It also offers two static
 * helpers that wrap one new adapter in an InstanceFactory, so that provider always returns the
 * same adapter.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ThumbnailConfigurableImpl_Factory_Impl implements ThumbnailConfigurableImpl.Factory {
  private final ThumbnailConfigurableImpl_Factory delegateFactory;

  public ThumbnailConfigurableImpl_Factory_Impl(ThumbnailConfigurableImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ThumbnailConfigurableImpl create(Provider<String> token, Provider<String> pivotToken) {
    return delegateFactory.get(token, pivotToken);
  }

  public static Provider<ThumbnailConfigurableImpl.Factory> create(
      ThumbnailConfigurableImpl_Factory delegateFactory) {
    return InstanceFactory.create(new ThumbnailConfigurableImpl_Factory_Impl(delegateFactory));
  }

  // This does the same as create, but its return type is dagger.internal.Provider instead of
  // javax.inject.Provider.
  public static dagger.internal.Provider<ThumbnailConfigurableImpl.Factory> createFactoryProvider(
      ThumbnailConfigurableImpl_Factory delegateFactory) {
    return InstanceFactory.create(new ThumbnailConfigurableImpl_Factory_Impl(delegateFactory));
  }
}
