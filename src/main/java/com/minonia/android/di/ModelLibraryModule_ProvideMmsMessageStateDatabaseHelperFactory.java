/*
 * Supplies a Named-qualified MessageStateDatabaseHelper that
 * ModelLibraryModule.provideMmsMessageStateDatabaseHelper creates from an Android Context. The
 * Context is resolved from its provider each time and passed to the module. Whether the result is
 * a new helper depends entirely on that module method.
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

/**
 * Unscoped: this factory calls the module on every request. The Named qualifier separates this
 * helper from other MessageStateDatabaseHelper bindings.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModelLibraryModule_ProvideMmsMessageStateDatabaseHelperFactory implements Factory<MessageStateDatabaseHelper> {
  private final ModelLibraryModule module;

  // Supplies the Context needed to construct the helper; it is resolved lazily in get.
  private final Provider<Context> contextProvider;

  public ModelLibraryModule_ProvideMmsMessageStateDatabaseHelperFactory(ModelLibraryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MessageStateDatabaseHelper get() {
    // The Context is fetched before the module runs, and each call repeats both steps.
    return provideMmsMessageStateDatabaseHelper(module, contextProvider.get());
  }

  public static ModelLibraryModule_ProvideMmsMessageStateDatabaseHelperFactory create(
      ModelLibraryModule module, Provider<Context> contextProvider) {
    return new ModelLibraryModule_ProvideMmsMessageStateDatabaseHelperFactory(module, contextProvider);
  }

  public static MessageStateDatabaseHelper provideMmsMessageStateDatabaseHelper(
      ModelLibraryModule module, Context context) {
    // A null helper from the module results in a NullPointerException instead of a null return.
    return Preconditions.checkNotNullFromProvides(module.provideMmsMessageStateDatabaseHelper(context));
  }
}
