/*
 * Supplies the singleton-scoped AccountManager by delegating to
 * ModelLibraryModule.provideAccountManager. The Context is resolved through its provider on every
 * get(), and the factory itself caches nothing. The static create and provideAccountManager
 * methods build the factory or run the provision directly.
 */
package com.minonia.android.di;

import android.accounts.AccountManager;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelLibraryModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  private final ModelLibraryModule module;

  private final Provider<Context> contextProvider;

  public ModelLibraryModule_ProvideAccountManagerFactory(ModelLibraryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountManager get() {
    return provideAccountManager(module, contextProvider.get());
  }

  public static ModelLibraryModule_ProvideAccountManagerFactory create(ModelLibraryModule module,
      Provider<Context> contextProvider) {
    return new ModelLibraryModule_ProvideAccountManagerFactory(module, contextProvider);
  }

  public static AccountManager provideAccountManager(ModelLibraryModule instance,
      Context context) {
    // A null result from the module is not passed on; checkNotNullFromProvides throws, so a
    // missing account service fails at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountManager(context));
  }
}
