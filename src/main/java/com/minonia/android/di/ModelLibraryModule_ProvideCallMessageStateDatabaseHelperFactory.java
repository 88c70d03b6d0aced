/*
 * Supplies a MessageStateDatabaseHelper that ModelLibraryModule builds from a Context. get() pulls
 * the Context from its provider and hands it, with the module, to the static
 * provideCallMessageStateDatabaseHelper, which calls the module method and rejects a null result.
 */
package com.minonia.android.di;

import android.content.Context;

import com.minonia.mobilecomponents.android.messageminder.MessageStateDatabaseHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class ModelLibraryModule_ProvideCallMessageStateDatabaseHelperFactory implements Factory<MessageStateDatabaseHelper> {
  private final ModelLibraryModule module;

  private final Provider<Context> contextProvider;

  public ModelLibraryModule_ProvideCallMessageStateDatabaseHelperFactory(ModelLibraryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MessageStateDatabaseHelper get() {
    // A Context is requested from contextProvider on every call, and nothing is cached here, so
    // each get() runs the module method again.
    return provideCallMessageStateDatabaseHelper(module, contextProvider.get());
  }

  public static ModelLibraryModule_ProvideCallMessageStateDatabaseHelperFactory create(
      ModelLibraryModule module, Provider<Context> contextProvider) {
    return new ModelLibraryModule_ProvideCallMessageStateDatabaseHelperFactory(module, contextProvider);
  }

  public static MessageStateDatabaseHelper provideCallMessageStateDatabaseHelper(
      ModelLibraryModule instance, Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null;
    // otherwise it returns the value unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideCallMessageStateDatabaseHelper(context));
  }
}
