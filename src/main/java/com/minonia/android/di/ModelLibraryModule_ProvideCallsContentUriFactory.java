/*
 * Returns the calls content Uri supplied by ModelLibraryModule. The Uri needs no inputs, so the
 * factory holds only the module and each get() asks it again.
 */
package com.minonia.android.di;

import android.net.Uri;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ModelLibraryModule_ProvideCallsContentUriFactory implements Factory<Uri> {
  private final ModelLibraryModule module;

  public ModelLibraryModule_ProvideCallsContentUriFactory(ModelLibraryModule module) {
    this.module = module;
  }

  @Override
  public Uri get() {
    return provideCallsContentUri(module);
  }

  public static ModelLibraryModule_ProvideCallsContentUriFactory create(ModelLibraryModule module) {
    return new ModelLibraryModule_ProvideCallsContentUriFactory(module);
  }

  /**
   * Static entry used by get(); a null Uri from the module raises NullPointerException instead of
   * being returned.
   */
  public static Uri provideCallsContentUri(ModelLibraryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCallsContentUri());
  }
}
