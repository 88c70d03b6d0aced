/*
 * Exposes QueryMapperImpl under the QueryMapper interface: get() pulls a QueryMapperImpl from its
 * provider and returns what ModelNopModule.provideQueryMapper makes of it, after a non-null check.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import com.bridato.syncdrive.android.model.mappers.QueryMapper;
import com.bridato.syncdrive.android.model.mappers.QueryMapperImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton-scoped binding on the unqualified QueryMapper type. This class stores no instance, so
 * sharing depends on the component wrapping it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelNopModule_ProvideQueryMapperFactory implements Factory<QueryMapper> {
  private final ModelNopModule module;

  /**
   * Supplies the concrete QueryMapperImpl, obtained again on each get().
   */
  private final Provider<QueryMapperImpl> queryMapperProvider;

  public ModelNopModule_ProvideQueryMapperFactory(ModelNopModule module,
      Provider<QueryMapperImpl> queryMapperProvider) {
    this.module = module;
    this.queryMapperProvider = queryMapperProvider;
  }

  @Override
  public QueryMapper get() {
    return provideQueryMapper(module, queryMapperProvider.get());
  }

  public static ModelNopModule_ProvideQueryMapperFactory create(ModelNopModule module,
      Provider<QueryMapperImpl> queryMapperProvider) {
    return new ModelNopModule_ProvideQueryMapperFactory(module, queryMapperProvider);
  }

  public static QueryMapper provideQueryMapper(ModelNopModule instance, QueryMapperImpl queryMapper) {
    // A null from provideQueryMapper becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideQueryMapper(queryMapper));
  }
}
