/*
 * Supplies a CapabilityInitializer by taking a VzPrivateFolderCapabilityInitializer from an
 * injected Provider and passing it through the module's
 * provideVzPrivateFolderCapabilityInitializer. Unlike the other factories here, its scope metadata
 * names javax.inject.Singleton. The factory itself still keeps no instance: every get() asks the
 * provider and calls the module again. Any reuse of a single initializer therefore comes from the
 * provider or from whatever holds this factory.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.di;

import com.minonia.android.features.capsyl.capability.CapabilityInitializer;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.capability.VzPrivateFolderCapabilityInitializer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records the Singleton scope as metadata only; nothing in this class enforces it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderCapabilityInitializerFactory implements Factory<CapabilityInitializer> {
  private final VzPrivateFolderUxProviderModule module;

  private final Provider<VzPrivateFolderCapabilityInitializer> vzPrivateFolderCapabilityInitializerProvider;

  public VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderCapabilityInitializerFactory(
      VzPrivateFolderUxProviderModule module,
      Provider<VzPrivateFolderCapabilityInitializer> vzPrivateFolderCapabilityInitializerProvider) {
    this.module = module;
    this.vzPrivateFolderCapabilityInitializerProvider = vzPrivateFolderCapabilityInitializerProvider;
  }

  @Override
  public CapabilityInitializer get() {
    // Does a fresh provider lookup on every call, with no field to store the result.
    return provideVzPrivateFolderCapabilityInitializer(module, vzPrivateFolderCapabilityInitializerProvider.get());
  }

  public static VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderCapabilityInitializerFactory create(
      VzPrivateFolderUxProviderModule module,
      Provider<VzPrivateFolderCapabilityInitializer> vzPrivateFolderCapabilityInitializerProvider) {
    return new VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderCapabilityInitializerFactory(module, vzPrivateFolderCapabilityInitializerProvider);
  }

  public static CapabilityInitializer provideVzPrivateFolderCapabilityInitializer(
      VzPrivateFolderUxProviderModule instance,
      VzPrivateFolderCapabilityInitializer vzPrivateFolderCapabilityInitializer) {
    // A null module result raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideVzPrivateFolderCapabilityInitializer(vzPrivateFolderCapabilityInitializer));
  }
}
