/*
 * Supplies a BackUpObserving to Dagger by taking a MessageBackupObserving from its provider and
 * handing it to ModelNopModule.provideMessageBackupObserving, whose result is returned. get() does
 * this on each call, while create() and the constructor only store the module and provider. The
 * static helper runs the same module call without needing a factory.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import com.minonia.mobilecomponents.android.backup.MessageBackupObserving;
import com.minonia.mobilecomponents.android.common.backup.BackUpObserving;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ModelNopModule_ProvideMessageBackupObservingFactory implements Factory<BackUpObserving> {
  private final ModelNopModule module;

  private final Provider<MessageBackupObserving> messageBackUpObservingProvider;

  public ModelNopModule_ProvideMessageBackupObservingFactory(ModelNopModule module,
      Provider<MessageBackupObserving> messageBackUpObservingProvider) {
    this.module = module;
    this.messageBackUpObservingProvider = messageBackUpObservingProvider;
  }

  @Override
  public BackUpObserving get() {
    // The provider is resolved first, then its value is passed to the module.
    return provideMessageBackupObserving(module, messageBackUpObservingProvider.get());
  }

  public static ModelNopModule_ProvideMessageBackupObservingFactory create(ModelNopModule module,
      Provider<MessageBackupObserving> messageBackUpObservingProvider) {
    return new ModelNopModule_ProvideMessageBackupObservingFactory(module, messageBackUpObservingProvider);
  }

  public static BackUpObserving provideMessageBackupObserving(ModelNopModule instance,
      MessageBackupObserving messageBackUpObserving) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideMessageBackupObserving(messageBackUpObserving));
  }
}
