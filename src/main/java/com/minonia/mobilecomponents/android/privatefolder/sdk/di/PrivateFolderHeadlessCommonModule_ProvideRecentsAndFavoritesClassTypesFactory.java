/*
 * Supplies the module's set of Long values for recents and favorites class types. Each get() call
 * goes to the module, and a null set is rejected.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

/**
 * The singleton scope is only recorded here. get() keeps no instance, so each call invokes the
 * module again, and whether the same set comes back depends on the module.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class PrivateFolderHeadlessCommonModule_ProvideRecentsAndFavoritesClassTypesFactory implements Factory<Set<Long>> {
  private final PrivateFolderHeadlessCommonModule module;

  public PrivateFolderHeadlessCommonModule_ProvideRecentsAndFavoritesClassTypesFactory(
      PrivateFolderHeadlessCommonModule module) {
    this.module = module;
  }

  @Override
  public Set<Long> get() {
    return provideRecentsAndFavoritesClassTypes(module);
  }

  public static PrivateFolderHeadlessCommonModule_ProvideRecentsAndFavoritesClassTypesFactory create(
      PrivateFolderHeadlessCommonModule module) {
    return new PrivateFolderHeadlessCommonModule_ProvideRecentsAndFavoritesClassTypesFactory(module);
  }

  public static Set<Long> provideRecentsAndFavoritesClassTypes(
      PrivateFolderHeadlessCommonModule instance) {
    // A null set from the module raises NullPointerException. An empty set passes through
    // unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideRecentsAndFavoritesClassTypes());
  }
}
