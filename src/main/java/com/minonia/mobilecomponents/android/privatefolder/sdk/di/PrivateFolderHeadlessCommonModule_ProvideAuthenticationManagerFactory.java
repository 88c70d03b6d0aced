/*
 * Provides the AuthenticationManager binding by passing an ATPAuthenticationManagerImpl to the
 * module's provideAuthenticationManager method. get() resolves the impl, then the static helper
 * calls the module and checks the result for null. Callers depend on the AuthenticationManager
 * interface, so the module method picks the concrete type, not this factory. The Singleton scope
 * is recorded as metadata only. The same module instance is used on every call, but each get()
 * resolves the impl provider again.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl;
import com.minonia.android.authentication.atp.AuthenticationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PrivateFolderHeadlessCommonModule_ProvideAuthenticationManagerFactory implements Factory<AuthenticationManager> {
  private final PrivateFolderHeadlessCommonModule module;

  private final Provider<ATPAuthenticationManagerImpl> atpAuthenticationManagerProvider;

  public PrivateFolderHeadlessCommonModule_ProvideAuthenticationManagerFactory(
      PrivateFolderHeadlessCommonModule module,
      Provider<ATPAuthenticationManagerImpl> atpAuthenticationManagerProvider) {
    this.module = module;
    this.atpAuthenticationManagerProvider = atpAuthenticationManagerProvider;
  }

  @Override
  public AuthenticationManager get() {
    // The impl is fetched before the module method runs, so if that provider throws, the module is
    // never called.
    return provideAuthenticationManager(module, atpAuthenticationManagerProvider.get());
  }

  public static PrivateFolderHeadlessCommonModule_ProvideAuthenticationManagerFactory create(
      PrivateFolderHeadlessCommonModule module,
      Provider<ATPAuthenticationManagerImpl> atpAuthenticationManagerProvider) {
    return new PrivateFolderHeadlessCommonModule_ProvideAuthenticationManagerFactory(module, atpAuthenticationManagerProvider);
  }

  public static AuthenticationManager provideAuthenticationManager(
      PrivateFolderHeadlessCommonModule instance,
      ATPAuthenticationManagerImpl atpAuthenticationManagerImpl) {
    // A null result from the module method makes checkNotNullFromProvides throw
    // NullPointerException instead of returning null.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticationManager(atpAuthenticationManagerImpl));
  }
}
