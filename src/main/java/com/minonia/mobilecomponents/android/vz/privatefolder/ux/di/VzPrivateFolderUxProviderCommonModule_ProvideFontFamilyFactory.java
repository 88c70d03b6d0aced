/*
 * Supplies the FontFamily binding from the module's no-argument provideFontFamily, so the factory
 * holds only the module. Although the binding is marked singleton, get calls the module every
 * time, and any sharing comes from the component's caching.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.di;

import androidx.compose.ui.text.font.FontFamily;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderUxProviderCommonModule_ProvideFontFamilyFactory implements Factory<FontFamily> {
  private final VzPrivateFolderUxProviderCommonModule module;

  public VzPrivateFolderUxProviderCommonModule_ProvideFontFamilyFactory(
      VzPrivateFolderUxProviderCommonModule module) {
    this.module = module;
  }

  @Override
  public FontFamily get() {
    return provideFontFamily(module);
  }

  public static VzPrivateFolderUxProviderCommonModule_ProvideFontFamilyFactory create(
      VzPrivateFolderUxProviderCommonModule module) {
    return new VzPrivateFolderUxProviderCommonModule_ProvideFontFamilyFactory(module);
  }

  public static FontFamily provideFontFamily(VzPrivateFolderUxProviderCommonModule instance) {
    // A null font family from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFontFamily());
  }
}
