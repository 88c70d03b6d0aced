/*
 * Binds the AuthenticationListener interface to the value
 * ModelLibraryModule.provideAuthenticationListener returns for an AuthenticationListenerImpl.
 * get() pulls the implementation from authenticationListenerProvider and passes it through the
 * module. The binding is recorded as singleton-scoped without a qualifier.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.auth.AuthenticationListener;
import com.bridato.syncdrive.android.model.auth.AuthenticationListenerImpl;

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
public final class ModelLibraryModule_ProvideAuthenticationListenerFactory implements Factory<AuthenticationListener> {
  private final ModelLibraryModule module;

  // Provider of the concrete listener, resolved at each get() rather than when the factory is
  // built.
  private final Provider<AuthenticationListenerImpl> authenticationListenerProvider;

  public ModelLibraryModule_ProvideAuthenticationListenerFactory(ModelLibraryModule module,
      Provider<AuthenticationListenerImpl> authenticationListenerProvider) {
    this.module = module;
    this.authenticationListenerProvider = authenticationListenerProvider;
  }

  @Override
  public AuthenticationListener get() {
    // The implementation is fetched before the module method runs; any exception from that
    // provider passes straight through.
    return provideAuthenticationListener(module, authenticationListenerProvider.get());
  }

  // Same as calling the constructor; it lets callers build the factory without naming the
  // constructor.
  public static ModelLibraryModule_ProvideAuthenticationListenerFactory create(
      ModelLibraryModule module,
      Provider<AuthenticationListenerImpl> authenticationListenerProvider) {
    return new ModelLibraryModule_ProvideAuthenticationListenerFactory(module, authenticationListenerProvider);
  }

  public static AuthenticationListener provideAuthenticationListener(ModelLibraryModule instance,
      AuthenticationListenerImpl authenticationListenerImpl) {
    // Null from the module triggers NullPointerException, so injection sites always get a
    // listener.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticationListener(authenticationListenerImpl));
  }
}
