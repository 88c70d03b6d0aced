/*
 * Binds AccountPropertiesManager for Dagger by passing a NopAccountPropertiesManager from the
 * provider through the module's provide method. The constructor only stores the module and the
 * provider, so no instance exists until get runs. Every get call fetches a new dependency from the
 * provider and calls the module again, because nothing is cached here.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.minonia.verizon.lockedfolder.nop.NopAccountPropertiesManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelNopModule_ProvideAccountPropertiesManager$lockedfolder_sdk_releaseFactory implements Factory<AccountPropertiesManager> {
  private final ModelNopModule module;

  /**
   * Read lazily on each get, so the dependency is resolved only when an AccountPropertiesManager
   * is actually requested.
   */
  private final Provider<NopAccountPropertiesManager> accountPropertiesManagerProvider;

  public ModelNopModule_ProvideAccountPropertiesManager$lockedfolder_sdk_releaseFactory(
      ModelNopModule module,
      Provider<NopAccountPropertiesManager> accountPropertiesManagerProvider) {
    this.module = module;
    this.accountPropertiesManagerProvider = accountPropertiesManagerProvider;
  }

  @Override
  public AccountPropertiesManager get() {
    return provideAccountPropertiesManager$lockedfolder_sdk_release(module, accountPropertiesManagerProvider.get());
  }

  public static ModelNopModule_ProvideAccountPropertiesManager$lockedfolder_sdk_releaseFactory create(
      ModelNopModule module,
      Provider<NopAccountPropertiesManager> accountPropertiesManagerProvider) {
    return new ModelNopModule_ProvideAccountPropertiesManager$lockedfolder_sdk_releaseFactory(module, accountPropertiesManagerProvider);
  }

  /**
   * Static, so code that already holds a module and a ready dependency can call it without a
   * factory object. A null from the module ends in NullPointerException.
   */
  public static AccountPropertiesManager provideAccountPropertiesManager$lockedfolder_sdk_release(
      ModelNopModule instance, NopAccountPropertiesManager accountPropertiesManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountPropertiesManager$lockedfolder_sdk_release(accountPropertiesManager));
  }
}
