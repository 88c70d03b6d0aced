/*
 * Supplies the ErrorListener binding. On each get() it pulls a NopErrorListener from its Provider
 * and passes it to ModelNopModule, which returns the listener consumers receive. The constructor
 * and create() just store their two arguments, so no listener exists until get() is called. The
 * static provide method is shared by get() and direct callers and rejects a null result.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import com.bridato.syncdrive.android.model.application.ErrorListener;
import com.bridato.syncdrive.android.model.application.NopErrorListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is recorded but not enforced here. This class holds no listener between
 * get() calls.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelNopModule_ProvideErrorListener$lockedfolder_sdk_releaseFactory implements Factory<ErrorListener> {
  private final ModelNopModule module;

  private final Provider<NopErrorListener> errorListenerProvider;

  public ModelNopModule_ProvideErrorListener$lockedfolder_sdk_releaseFactory(ModelNopModule module,
      Provider<NopErrorListener> errorListenerProvider) {
    this.module = module;
    this.errorListenerProvider = errorListenerProvider;
  }

  @Override
  public ErrorListener get() {
    // The provider is queried on every call, so a provider that creates new objects would give the
    // module a new NopErrorListener each time.
    return provideErrorListener$lockedfolder_sdk_release(module, errorListenerProvider.get());
  }

  public static ModelNopModule_ProvideErrorListener$lockedfolder_sdk_releaseFactory create(
      ModelNopModule module, Provider<NopErrorListener> errorListenerProvider) {
    return new ModelNopModule_ProvideErrorListener$lockedfolder_sdk_releaseFactory(module, errorListenerProvider);
  }

  public static ErrorListener provideErrorListener$lockedfolder_sdk_release(ModelNopModule instance,
      NopErrorListener errorListener) {
    // If the module returns null, NullPointerException is thrown instead of a null ErrorListener
    // being handed out.
    return Preconditions.checkNotNullFromProvides(instance.provideErrorListener$lockedfolder_sdk_release(errorListener));
  }
}
