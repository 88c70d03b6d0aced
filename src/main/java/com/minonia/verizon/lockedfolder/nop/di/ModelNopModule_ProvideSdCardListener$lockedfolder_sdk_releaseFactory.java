/*
 * Resolves SdCardListener by giving ModelNopModule.provideSdCardListener$lockedfolder_sdk_release
 * the NopSdCardListener taken from the stored provider and returning the module's result. Nothing
 * is computed at construction: create() and the constructor just keep the module and provider for
 * later get() calls.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import com.bridato.syncdrive.android.model.configuration.storage.SdCardListener;
import com.minonia.verizon.lockedfolder.nop.NopSdCardListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope metadata with no qualifier, so consumers ask for the plain SdCardListener type.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelNopModule_ProvideSdCardListener$lockedfolder_sdk_releaseFactory implements Factory<SdCardListener> {
  private final ModelNopModule module;

  private final Provider<NopSdCardListener> sdCardListenerProvider;

  public ModelNopModule_ProvideSdCardListener$lockedfolder_sdk_releaseFactory(ModelNopModule module,
      Provider<NopSdCardListener> sdCardListenerProvider) {
    this.module = module;
    this.sdCardListenerProvider = sdCardListenerProvider;
  }

  @Override
  public SdCardListener get() {
    // The provider lookup comes first, then the module call.
    return provideSdCardListener$lockedfolder_sdk_release(module, sdCardListenerProvider.get());
  }

  public static ModelNopModule_ProvideSdCardListener$lockedfolder_sdk_releaseFactory create(
      ModelNopModule module, Provider<NopSdCardListener> sdCardListenerProvider) {
    return new ModelNopModule_ProvideSdCardListener$lockedfolder_sdk_releaseFactory(module, sdCardListenerProvider);
  }

  public static SdCardListener provideSdCardListener$lockedfolder_sdk_release(ModelNopModule instance,
      NopSdCardListener sdCardListener) {
    // checkNotNullFromProvides throws NullPointerException rather than returning null.
    return Preconditions.checkNotNullFromProvides(instance.provideSdCardListener$lockedfolder_sdk_release(sdCardListener));
  }
}
