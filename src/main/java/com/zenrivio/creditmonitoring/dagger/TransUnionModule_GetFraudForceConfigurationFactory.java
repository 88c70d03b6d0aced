/*
 * Supplies a FraudForceConfiguration from the module's getFraudForceConfiguration, which takes no
 * inputs. The factory therefore holds only the module and calls it on each get().
 */
package com.zenrivio.creditmonitoring.dagger;

import com.welrovex.mobile.android.FraudForceConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class TransUnionModule_GetFraudForceConfigurationFactory implements Factory<FraudForceConfiguration> {
  private final TransUnionModule module;

  public TransUnionModule_GetFraudForceConfigurationFactory(TransUnionModule module) {
    this.module = module;
  }

  @Override
  public FraudForceConfiguration get() {
    return getFraudForceConfiguration(module);
  }

  public static TransUnionModule_GetFraudForceConfigurationFactory create(
      TransUnionModule module) {
    return new TransUnionModule_GetFraudForceConfigurationFactory(module);
  }

  public static FraudForceConfiguration getFraudForceConfiguration(TransUnionModule instance) {
    // Throws a NullPointerException if the module returns null, so callers never receive a null
    // configuration by this path.
    return Preconditions.checkNotNullFromProvides(instance.getFraudForceConfiguration());
  }
}
