/*
 * Binds MessagingComponentHelper by delegating to ModelNopModule, which receives a
 * NopMessagingComponentHelper pulled from the injected provider and returns the object exposed
 * under the interface type. The constructor and create() only capture the module and provider, so
 * no work happens until get() is called.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import com.minonia.android.features.restore.MessagingComponentHelper;
import com.minonia.verizon.lockedfolder.nop.NopMessagingComponentHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope metadata tells the component to hold one instance. This class keeps no cached
 * value, so each direct get() call runs the module method again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelNopModule_ProvideMessagingComponentHelper$lockedfolder_sdk_releaseFactory implements Factory<MessagingComponentHelper> {
  private final ModelNopModule module;

  /**
   * Read only inside get(), so the NopMessagingComponentHelper is obtained lazily, once per call.
   */
  private final Provider<NopMessagingComponentHelper> messagingComponentHelperProvider;

  public ModelNopModule_ProvideMessagingComponentHelper$lockedfolder_sdk_releaseFactory(
      ModelNopModule module,
      Provider<NopMessagingComponentHelper> messagingComponentHelperProvider) {
    this.module = module;
    this.messagingComponentHelperProvider = messagingComponentHelperProvider;
  }

  @Override
  public MessagingComponentHelper get() {
    return provideMessagingComponentHelper$lockedfolder_sdk_release(module, messagingComponentHelperProvider.get());
  }

  public static ModelNopModule_ProvideMessagingComponentHelper$lockedfolder_sdk_releaseFactory create(
      ModelNopModule module,
      Provider<NopMessagingComponentHelper> messagingComponentHelperProvider) {
    return new ModelNopModule_ProvideMessagingComponentHelper$lockedfolder_sdk_releaseFactory(module, messagingComponentHelperProvider);
  }

  public static MessagingComponentHelper provideMessagingComponentHelper$lockedfolder_sdk_release(
      ModelNopModule instance, NopMessagingComponentHelper messagingComponentHelper) {
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException
    // instead of returning.
    return Preconditions.checkNotNullFromProvides(instance.provideMessagingComponentHelper$lockedfolder_sdk_release(messagingComponentHelper));
  }
}
