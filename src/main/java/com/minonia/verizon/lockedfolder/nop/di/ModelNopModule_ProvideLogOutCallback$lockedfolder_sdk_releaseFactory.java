/*
 * Supplies the LogoutCallback binding. It takes a NopLogOutCallSSO from a Provider and passes it
 * to ModelNopModule, which returns the object consumers receive as LogoutCallback. The constructor
 * and create() hold references only, so the callback is produced lazily in get(). get() and direct
 * callers share the static provide method and its null check.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import com.minonia.android.authentication.ssoauth.LogoutCallback;
import com.minonia.verizon.lockedfolder.nop.NopLogOutCallSSO;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is recorded but not applied by this class. No instance is stored, and each
 * get() repeats the provider lookup and the module call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelNopModule_ProvideLogOutCallback$lockedfolder_sdk_releaseFactory implements Factory<LogoutCallback> {
  private final ModelNopModule module;

  private final Provider<NopLogOutCallSSO> nopLogOutCallSSOProvider;

  public ModelNopModule_ProvideLogOutCallback$lockedfolder_sdk_releaseFactory(ModelNopModule module,
      Provider<NopLogOutCallSSO> nopLogOutCallSSOProvider) {
    this.module = module;
    this.nopLogOutCallSSOProvider = nopLogOutCallSSOProvider;
  }

  @Override
  public LogoutCallback get() {
    // The NopLogOutCallSSO is obtained before the module runs, so a failing provider stops the
    // call before ModelNopModule is reached.
    return provideLogOutCallback$lockedfolder_sdk_release(module, nopLogOutCallSSOProvider.get());
  }

  public static ModelNopModule_ProvideLogOutCallback$lockedfolder_sdk_releaseFactory create(
      ModelNopModule module, Provider<NopLogOutCallSSO> nopLogOutCallSSOProvider) {
    return new ModelNopModule_ProvideLogOutCallback$lockedfolder_sdk_releaseFactory(module, nopLogOutCallSSOProvider);
  }

  public static LogoutCallback provideLogOutCallback$lockedfolder_sdk_release(ModelNopModule instance,
      NopLogOutCallSSO logOutCallSSO) {
    // NullPointerException is thrown if the module returns null, so an injected LogoutCallback
    // from this path is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideLogOutCallback$lockedfolder_sdk_release(logOutCallSSO));
  }
}
