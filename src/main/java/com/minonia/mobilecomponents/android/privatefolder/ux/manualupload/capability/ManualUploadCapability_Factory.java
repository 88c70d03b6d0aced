/*
 * Creates ManualUploadCapability objects through newInstance and the capability's constructor.
 * Each one receives the androidx ViewModelProvider.Factory that its single provider returns at the
 * time get is called.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.manualupload.capability;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings("deprecation")
public final class ManualUploadCapability_Factory implements Factory<ManualUploadCapability> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ManualUploadCapability_Factory(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public ManualUploadCapability get() {
    return newInstance(viewModelFactoryProvider.get());
  }

  public static ManualUploadCapability_Factory create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ManualUploadCapability_Factory(viewModelFactoryProvider);
  }

  public static ManualUploadCapability newInstance(ViewModelProvider.Factory viewModelFactory) {
    return new ManualUploadCapability(viewModelFactory);
  }
}
