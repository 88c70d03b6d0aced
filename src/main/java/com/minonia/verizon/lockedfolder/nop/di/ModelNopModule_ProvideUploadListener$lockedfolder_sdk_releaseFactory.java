/*
 * Exposes the graph's UploadListener binding. get() pulls a NopUploadListener from
 * uploadListenerProvider and passes it to provideUploadListener$lockedfolder_sdk_release on the
 * module. The UploadListener that method returns is handed back after a null check.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.UploadListener;
import com.minonia.verizon.lockedfolder.nop.NopUploadListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Class ModelNopModule_ProvideUploadListener$lockedfolder_sdk_releaseFactory contains all methods to provide dependency instance
 * and auto generate by dagger
 */

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelNopModule_ProvideUploadListener$lockedfolder_sdk_releaseFactory implements Factory<UploadListener> {
  /**
   * Shared by every get() call; it is final, so it is never replaced after construction.
   */
  private final ModelNopModule module;

  /**
   * Final together with the module, so each factory pairs one module with one provider for its
   * whole lifetime.
   */
  private final Provider<NopUploadListener> uploadListenerProvider;

  public ModelNopModule_ProvideUploadListener$lockedfolder_sdk_releaseFactory(ModelNopModule module,
      Provider<NopUploadListener> uploadListenerProvider) {
    this.module = module;
    this.uploadListenerProvider = uploadListenerProvider;
  }

  @Override
  public UploadListener get() {
    return provideUploadListener$lockedfolder_sdk_release(module, uploadListenerProvider.get());
  }

  /**
   * Builds the same object as the constructor; generated code can use this static entry without
   * naming the constructor.
   */
  public static ModelNopModule_ProvideUploadListener$lockedfolder_sdk_releaseFactory create(
      ModelNopModule module, Provider<NopUploadListener> uploadListenerProvider) {
    return new ModelNopModule_ProvideUploadListener$lockedfolder_sdk_releaseFactory(module, uploadListenerProvider);
  }

  public static UploadListener provideUploadListener$lockedfolder_sdk_release(ModelNopModule instance,
      NopUploadListener uploadListener) {
    // The NopUploadListener is the module method's only argument; a null result throws
    // NullPointerException here rather than reaching consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideUploadListener$lockedfolder_sdk_release(uploadListener));
  }
}
