/*
 * Binds the MessageManager interface to a MessageManagerImpl taken from its provider and routed
 * through ModelLibraryModule.provideMessageManager. Code that depends on MessageManager never sees
 * the concrete class. The module decides the returned object. The static methods let the same step
 * run with a provider or a ready instance.
 */
package com.minonia.android.di;

import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.MessageManagerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is metadata only; this class calls the module on every get.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModelLibraryModule_ProvideMessageManagerFactory implements Factory<MessageManager> {
  private final ModelLibraryModule module;

  // The implementation is resolved only when get runs, so constructing this factory does not build
  // it.
  private final Provider<MessageManagerImpl> messageManagerImplProvider;

  public ModelLibraryModule_ProvideMessageManagerFactory(ModelLibraryModule module,
      Provider<MessageManagerImpl> messageManagerImplProvider) {
    this.module = module;
    this.messageManagerImplProvider = messageManagerImplProvider;
  }

  @Override
  public MessageManager get() {
    // The implementation is resolved before the module call, and each invocation repeats both
    // steps.
    return provideMessageManager(module, messageManagerImplProvider.get());
  }

  public static ModelLibraryModule_ProvideMessageManagerFactory create(
      ModelLibraryModule module, Provider<MessageManagerImpl> messageManagerImplProvider) {
    return new ModelLibraryModule_ProvideMessageManagerFactory(module, messageManagerImplProvider);
  }

  public static MessageManager provideMessageManager(ModelLibraryModule module,
      MessageManagerImpl messageManagerImpl) {
    // A null MessageManager from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideMessageManager(messageManagerImpl));
  }
}
