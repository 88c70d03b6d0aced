/*
 * Provides a @Named ErrorListener to Dagger by handing a NopErrorListener from its provider to
 * ModelNopModule's provideBackUpErrorListener$lockedfolder_sdk_release. Unlike the
 * Singleton-marked bindings beside it, this one is unscoped. Each get call takes a new dependency
 * from the provider and calls the module again.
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
 * The Named entry records that this ErrorListener binding is qualified, so callers must request it
 * with the matching qualifier.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ModelNopModule_ProvideBackUpErrorListener$lockedfolder_sdk_releaseFactory implements Factory<ErrorListener> {
  private final ModelNopModule module;

  private final Provider<NopErrorListener> backUpListenerProvider;

  public ModelNopModule_ProvideBackUpErrorListener$lockedfolder_sdk_releaseFactory(
      ModelNopModule module, Provider<NopErrorListener> backUpListenerProvider) {
    this.module = module;
    this.backUpListenerProvider = backUpListenerProvider;
  }

  @Override
  public ErrorListener get() {
    return provideBackUpErrorListener$lockedfolder_sdk_release(module, backUpListenerProvider.get());
  }

  public static ModelNopModule_ProvideBackUpErrorListener$lockedfolder_sdk_releaseFactory create(
      ModelNopModule module, Provider<NopErrorListener> backUpListenerProvider) {
    return new ModelNopModule_ProvideBackUpErrorListener$lockedfolder_sdk_releaseFactory(module, backUpListenerProvider);
  }

  public static ErrorListener provideBackUpErrorListener$lockedfolder_sdk_release(
      ModelNopModule instance, NopErrorListener backUpListener) {
    // A null ErrorListener from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideBackUpErrorListener$lockedfolder_sdk_release(backUpListener));
  }
}
