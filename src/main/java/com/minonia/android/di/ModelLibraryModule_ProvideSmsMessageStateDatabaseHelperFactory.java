/*
 * Supplies the MessageStateDatabaseHelper for SMS under a Named qualifier by passing a Context
 * from its provider to the module's provideSmsMessageStateDatabaseHelper. No scope is recorded and
 * this class stores nothing, so every get() calls the module again. The result has the same type
 * as the helper that the SMS state store factory takes.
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
public final class ModelLibraryModule_ProvideSmsMessageStateDatabaseHelperFactory
    implements Factory<MessageStateDatabaseHelper> {
  private final ModelLibraryModule module;

  private final Provider<Context> contextProvider;

  public ModelLibraryModule_ProvideSmsMessageStateDatabaseHelperFactory(
      ModelLibraryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MessageStateDatabaseHelper get() {
    // A null helper from the module raises an exception here instead of being handed to consumers.
    return Preconditions.checkNotNullFromProvides(
        module.provideSmsMessageStateDatabaseHelper(contextProvider.get()));
  }

  public static ModelLibraryModule_ProvideSmsMessageStateDatabaseHelperFactory create(
      ModelLibraryModule module, Provider<Context> contextProvider) {
    return new ModelLibraryModule_ProvideSmsMessageStateDatabaseHelperFactory(
        module, contextProvider);
  }

  /**
   * Same call as get() for a caller that already holds a Context.
   */
  public static MessageStateDatabaseHelper provideSmsMessageStateDatabaseHelper(
      ModelLibraryModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(
        module.provideSmsMessageStateDatabaseHelper(context));
  }
}
