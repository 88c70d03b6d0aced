/*
 * Supplies UserAccount by passing a NopUserAccountImpl from userAccountProvider to
 * ModelNopModule.provideUserAccount$lockedfolder_sdk_release. On get() the order is fixed: the
 * provider runs first, then the module, then the null check. If the provider throws, the module
 * never runs.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount;
import com.minonia.verizon.lockedfolder.nop.NopUserAccountImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Class ModelNopModule_ProvideUserAccount$lockedfolder_sdk_releaseFactory contains all methods to provide dependency instance
 * and auto generate by dagger
 */

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelNopModule_ProvideUserAccount$lockedfolder_sdk_releaseFactory implements Factory<UserAccount> {
  private final ModelNopModule module;

  /**
   * Typed to the concrete NopUserAccountImpl; the UserAccount type appears only as the module
   * method's result.
   */
  private final Provider<NopUserAccountImpl> userAccountProvider;

  public ModelNopModule_ProvideUserAccount$lockedfolder_sdk_releaseFactory(ModelNopModule module,
      Provider<NopUserAccountImpl> userAccountProvider) {
    this.module = module;
    this.userAccountProvider = userAccountProvider;
  }

  @Override
  public UserAccount get() {
    return provideUserAccount$lockedfolder_sdk_release(module, userAccountProvider.get());
  }

  public static ModelNopModule_ProvideUserAccount$lockedfolder_sdk_releaseFactory create(
      ModelNopModule module, Provider<NopUserAccountImpl> userAccountProvider) {
    return new ModelNopModule_ProvideUserAccount$lockedfolder_sdk_releaseFactory(module, userAccountProvider);
  }

  /**
   * Static, so the module step can run with an already-built NopUserAccountImpl without a factory
   * or provider. A null result becomes a NullPointerException here.
   */
  public static UserAccount provideUserAccount$lockedfolder_sdk_release(ModelNopModule instance,
      NopUserAccountImpl userAccount) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserAccount$lockedfolder_sdk_release(userAccount));
  }
}
