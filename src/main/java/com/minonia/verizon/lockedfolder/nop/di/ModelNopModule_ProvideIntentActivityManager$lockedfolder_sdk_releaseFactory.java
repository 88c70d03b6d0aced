/*
 * Provides the IntentActivityManager binding through a single chain. The stored Provider yields a
 * NopIntentActivityManager, and ModelNopModule converts it to the IntentActivityManager consumers
 * receive. create() and the constructor only keep references, so construction waits until get().
 * Code that already holds a NopIntentActivityManager can call the static provide method directly
 * and pass through the same non-null check as get().
 */
package com.minonia.verizon.lockedfolder.nop.di;

import com.bridato.syncdrive.android.model.gui.nativeintegration.IntentActivityManager;
import com.minonia.verizon.lockedfolder.nop.NopIntentActivityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton appears only as scope metadata. This class caches nothing, and each get() repeats the
 * provider lookup and the module call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelNopModule_ProvideIntentActivityManager$lockedfolder_sdk_releaseFactory implements Factory<IntentActivityManager> {
  private final ModelNopModule module;

  private final Provider<NopIntentActivityManager> intentActivityManagerProvider;

  public ModelNopModule_ProvideIntentActivityManager$lockedfolder_sdk_releaseFactory(
      ModelNopModule module,
      Provider<NopIntentActivityManager> intentActivityManagerProvider) {
    this.module = module;
    this.intentActivityManagerProvider = intentActivityManagerProvider;
  }

  @Override
  public IntentActivityManager get() {
    // The dependency is resolved from its provider first, then passed to the module. If the
    // provider throws, the module is never called.
    return provideIntentActivityManager$lockedfolder_sdk_release(module, intentActivityManagerProvider.get());
  }

  public static ModelNopModule_ProvideIntentActivityManager$lockedfolder_sdk_releaseFactory create(
      ModelNopModule module,
      Provider<NopIntentActivityManager> intentActivityManagerProvider) {
    return new ModelNopModule_ProvideIntentActivityManager$lockedfolder_sdk_releaseFactory(module, intentActivityManagerProvider);
  }

  public static IntentActivityManager provideIntentActivityManager$lockedfolder_sdk_release(
      ModelNopModule instance, NopIntentActivityManager intentActivityManager) {
    // A null from the module triggers NullPointerException, so the IntentActivityManager returned
    // here is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideIntentActivityManager$lockedfolder_sdk_release(intentActivityManager));
  }
}
