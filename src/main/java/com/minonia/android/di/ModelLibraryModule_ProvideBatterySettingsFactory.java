/*
 * Binds the BatterySettings interface to the value ModelLibraryModule.provideBatterySettings
 * returns for a BatterySettingsImpl from batterySettingsProvider. get() resolves the
 * implementation each time and passes it to the static helper, which checks the result for null.
 */
package com.minonia.android.di;

import com.minonia.android.networkmanager.transport.interfaces.BatterySettings;
import com.minonia.android.utils.BatterySettingsImpl;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ModelLibraryModule_ProvideBatterySettingsFactory implements Factory<BatterySettings> {
  private final ModelLibraryModule module;

  // Concrete settings source, dereferenced only inside get().
  private final Provider<BatterySettingsImpl> batterySettingsProvider;

  public ModelLibraryModule_ProvideBatterySettingsFactory(ModelLibraryModule module,
      Provider<BatterySettingsImpl> batterySettingsProvider) {
    this.module = module;
    this.batterySettingsProvider = batterySettingsProvider;
  }

  @Override
  public BatterySettings get() {
    // The singleton scope lives only in the metadata; this call caches nothing.
    return provideBatterySettings(module, batterySettingsProvider.get());
  }

  public static ModelLibraryModule_ProvideBatterySettingsFactory create(ModelLibraryModule module,
      Provider<BatterySettingsImpl> batterySettingsProvider) {
    return new ModelLibraryModule_ProvideBatterySettingsFactory(module, batterySettingsProvider);
  }

  public static BatterySettings provideBatterySettings(ModelLibraryModule instance,
      BatterySettingsImpl batterySettingsImpl) {
    // If the module returns null, NullPointerException is thrown instead of null being handed to
    // consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideBatterySettings(batterySettingsImpl));
  }
}
