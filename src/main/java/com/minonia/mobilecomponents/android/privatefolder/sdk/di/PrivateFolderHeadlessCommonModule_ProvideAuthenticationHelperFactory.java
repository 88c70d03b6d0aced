/*
 * Exposes the AuthenticationHelper binding by handing an AuthenticationHelperImpl to the module's
 * provideAuthenticationHelper method and returning its result. get() resolves the impl from its
 * provider and calls the static provideAuthenticationHelper helper, which invokes the module
 * instance and rejects a null return. The module object is held directly rather than through a
 * provider, so every call goes to the same module instance. The Singleton scope is only metadata,
 * and nothing is cached here.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import com.bridato.syncdrive.android.model.auth.AuthenticationHelper;
import com.bridato.syncdrive.android.model.auth.AuthenticationHelperImpl;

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
public final class PrivateFolderHeadlessCommonModule_ProvideAuthenticationHelperFactory implements Factory<AuthenticationHelper> {
  private final PrivateFolderHeadlessCommonModule module;

  private final Provider<AuthenticationHelperImpl> authenticationHelperProvider;

  public PrivateFolderHeadlessCommonModule_ProvideAuthenticationHelperFactory(
      PrivateFolderHeadlessCommonModule module,
      Provider<AuthenticationHelperImpl> authenticationHelperProvider) {
    this.module = module;
    this.authenticationHelperProvider = authenticationHelperProvider;
  }

  @Override
  public AuthenticationHelper get() {
    return provideAuthenticationHelper(module, authenticationHelperProvider.get());
  }

  public static PrivateFolderHeadlessCommonModule_ProvideAuthenticationHelperFactory create(
      PrivateFolderHeadlessCommonModule module,
      Provider<AuthenticationHelperImpl> authenticationHelperProvider) {
    return new PrivateFolderHeadlessCommonModule_ProvideAuthenticationHelperFactory(module, authenticationHelperProvider);
  }

  public static AuthenticationHelper provideAuthenticationHelper(
      PrivateFolderHeadlessCommonModule instance,
      AuthenticationHelperImpl authenticationHelperImpl) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticationHelper(authenticationHelperImpl));
  }
}
