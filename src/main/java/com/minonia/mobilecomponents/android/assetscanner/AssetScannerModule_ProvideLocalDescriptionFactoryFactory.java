/*
 * Supplies the LocalDescriptionFactory binding to Dagger. get() pulls a
 * LocalDescriptionFactoryImpl from the injected provider and passes it to the module's
 * provideLocalDescriptionFactory, and that method's return value is the bound object. The
 * singleton scope is only recorded in the annotation. The class itself stores no result, so every
 * get() asks the provider and the module again.
 */
package com.minonia.mobilecomponents.android.assetscanner;

import com.minonia.mobilecomponents.android.assetscanner.impl.LocalDescriptionFactoryImpl;
import com.minonia.mobilecomponents.android.assetscanner.interfaces.LocalDescriptionFactory;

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
  "rawtypes"
})
public final class AssetScannerModule_ProvideLocalDescriptionFactoryFactory implements Factory<LocalDescriptionFactory> {
  private final AssetScannerModule module;

  // Yields the concrete implementation that the module exposes under the interface type; it is
  // read on each get(), not in the constructor.
  private final Provider<LocalDescriptionFactoryImpl> localDescriptionFactoryProvider;

  public AssetScannerModule_ProvideLocalDescriptionFactoryFactory(AssetScannerModule module,
      Provider<LocalDescriptionFactoryImpl> localDescriptionFactoryProvider) {
    this.module = module;
    this.localDescriptionFactoryProvider = localDescriptionFactoryProvider;
  }

  @Override
  public LocalDescriptionFactory get() {
    return provideLocalDescriptionFactory(module, localDescriptionFactoryProvider.get());
  }

  public static AssetScannerModule_ProvideLocalDescriptionFactoryFactory create(
      AssetScannerModule module,
      Provider<LocalDescriptionFactoryImpl> localDescriptionFactoryProvider) {
    return new AssetScannerModule_ProvideLocalDescriptionFactoryFactory(module, localDescriptionFactoryProvider);
  }

  public static LocalDescriptionFactory provideLocalDescriptionFactory(AssetScannerModule instance,
      LocalDescriptionFactoryImpl localDescriptionFactory) {
    // A null from the module method makes checkNotNullFromProvides throw instead of returning
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalDescriptionFactory(localDescriptionFactory));
  }
}
