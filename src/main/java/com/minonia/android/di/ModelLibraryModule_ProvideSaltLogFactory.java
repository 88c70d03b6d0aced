/*
 * Supplies the Log used by the salt library, recorded as Singleton-scoped, by passing a LogImpl to
 * the module's provideSaltLog. Both get() and the static helper reject a null result with an
 * exception.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.salt.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelLibraryModule_ProvideSaltLogFactory implements Factory<Log> {
  private final ModelLibraryModule module;

  private final Provider<LogImpl> logProvider;

  public ModelLibraryModule_ProvideSaltLogFactory(
      ModelLibraryModule module, Provider<LogImpl> logProvider) {
    this.module = module;
    this.logProvider = logProvider;
  }

  @Override
  public Log get() {
    // The LogImpl is resolved anew on each call and this factory stores no result, so repeated
    // get() calls invoke the module again every time.
    return Preconditions.checkNotNullFromProvides(module.provideSaltLog(logProvider.get()));
  }

  public static ModelLibraryModule_ProvideSaltLogFactory create(
      ModelLibraryModule module, Provider<LogImpl> logProvider) {
    return new ModelLibraryModule_ProvideSaltLogFactory(module, logProvider);
  }

  /**
   * Same module call as get() for callers that already hold a LogImpl, with the same null check.
   */
  public static Log provideSaltLog(ModelLibraryModule module, LogImpl logImpl) {
    return Preconditions.checkNotNullFromProvides(module.provideSaltLog(logImpl));
  }
}
