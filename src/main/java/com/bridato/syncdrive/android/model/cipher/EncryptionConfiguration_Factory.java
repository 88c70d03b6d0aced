/*
 * Creates EncryptionConfiguration instances for dependency injection, handing the FeatureFlag
 * provider itself to each new object so that the flag is only resolved when that object asks for
 * it.
 */
package com.bridato.syncdrive.android.model.cipher;

import com.bridato.syncdrive.android.model.datalayer.snc.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Scope metadata names no scope and the factory keeps no instance, so each get() builds a new
 * EncryptionConfiguration.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EncryptionConfiguration_Factory implements Factory<EncryptionConfiguration> {
  private final Provider<FeatureFlag> featureFlagProvider;

  public EncryptionConfiguration_Factory(Provider<FeatureFlag> featureFlagProvider) {
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public EncryptionConfiguration get() {
    return newInstance(featureFlagProvider);
  }

  public static EncryptionConfiguration_Factory create(Provider<FeatureFlag> featureFlagProvider) {
    return new EncryptionConfiguration_Factory(featureFlagProvider);
  }

  // Takes a Provider rather than a FeatureFlag, matching what get() passes, so direct callers also
  // defer the flag lookup.
  public static EncryptionConfiguration newInstance(Provider<FeatureFlag> featureFlag) {
    return new EncryptionConfiguration(featureFlag);
  }
}
