/*
 * Creates the RCS MessageStateDatabaseHelper by passing a Context from its provider to
 * ModelLibraryModule.provideRcsMessageStateDatabaseHelper. Its ScopeMetadata is empty, so the
 * binding carries no scope and each get() asks the module for a helper again. Whether that yields
 * a new helper each time depends on the module. The Named qualifier metadata shows the binding is
 * told apart by name from other bindings of the same type.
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

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ModelLibraryModule_ProvideRcsMessageStateDatabaseHelperFactory implements Factory<MessageStateDatabaseHelper> {
  private final ModelLibraryModule module;

  private final Provider<Context> contextProvider;

  public ModelLibraryModule_ProvideRcsMessageStateDatabaseHelperFactory(ModelLibraryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MessageStateDatabaseHelper get() {
    return provideRcsMessageStateDatabaseHelper(module, contextProvider.get());
  }

  public static ModelLibraryModule_ProvideRcsMessageStateDatabaseHelperFactory create(
      ModelLibraryModule module, Provider<Context> contextProvider) {
    return new ModelLibraryModule_ProvideRcsMessageStateDatabaseHelperFactory(module, contextProvider);
  }

  public static MessageStateDatabaseHelper provideRcsMessageStateDatabaseHelper(
      ModelLibraryModule instance, Context context) {
    // A null from the module is turned into a NullPointerException by checkNotNullFromProvides
    // rather than handed to callers.
    return Preconditions.checkNotNullFromProvides(instance.provideRcsMessageStateDatabaseHelper(context));
  }
}
