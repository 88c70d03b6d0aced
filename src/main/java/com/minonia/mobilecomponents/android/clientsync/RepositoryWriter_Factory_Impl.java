/*
 * Adapts RepositoryWriter_Factory to the RepositoryWriter.Factory interface by forwarding each
 * create(selection) call to the delegate's get. Both static methods wrap one new adapter in an
 * InstanceFactory, so every lookup through that provider returns the same adapter. They differ
 * only in the Provider type they return.
 */
package com.minonia.mobilecomponents.android.clientsync;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class RepositoryWriter_Factory_Impl implements RepositoryWriter.Factory {
  private final RepositoryWriter_Factory delegateFactory;

  public RepositoryWriter_Factory_Impl(RepositoryWriter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RepositoryWriter create(String selection) {
    return delegateFactory.get(selection);
  }

  public static Provider<RepositoryWriter.Factory> create(RepositoryWriter_Factory delegateFactory) {
    return InstanceFactory.create(new RepositoryWriter_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<RepositoryWriter.Factory> createFactoryProvider(
      RepositoryWriter_Factory delegateFactory) {
    return InstanceFactory.create(new RepositoryWriter_Factory_Impl(delegateFactory));
  }
}
