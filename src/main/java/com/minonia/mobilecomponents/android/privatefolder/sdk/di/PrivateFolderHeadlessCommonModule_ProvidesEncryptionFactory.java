/*
 * Builds the Encryption binding from three dependencies, a Log, a Context and an
 * EncryptionConfiguration, each held as a provider. get() resolves all three and passes them, with
 * the stored module, to providesEncryption, then returns the non-null result. The static create
 * and providesEncryption mirror the constructor and get() for callers that already have the
 * pieces.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import android.content.Context;

import com.bridato.syncdrive.android.model.cipher.EncryptionConfiguration;
import com.minonia.android.encryption.Encryption;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton is recorded as scope metadata only. This class does not hold the Encryption it
 * returns, so each get() runs providesEncryption again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PrivateFolderHeadlessCommonModule_ProvidesEncryptionFactory implements Factory<Encryption> {
  private final PrivateFolderHeadlessCommonModule module;

  private final Provider<Log> logProvider;

  private final Provider<Context> contextProvider;

  private final Provider<EncryptionConfiguration> encryptionConfigurationProvider;

  public PrivateFolderHeadlessCommonModule_ProvidesEncryptionFactory(
      PrivateFolderHeadlessCommonModule module, Provider<Log> logProvider,
      Provider<Context> contextProvider,
      Provider<EncryptionConfiguration> encryptionConfigurationProvider) {
    this.module = module;
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.encryptionConfigurationProvider = encryptionConfigurationProvider;
  }

  @Override
  public Encryption get() {
    // Java evaluates arguments left to right, so the providers are queried in the order log,
    // context, configuration. If one throws, the later ones are never called.
    return providesEncryption(module, logProvider.get(), contextProvider.get(), encryptionConfigurationProvider.get());
  }

  public static PrivateFolderHeadlessCommonModule_ProvidesEncryptionFactory create(
      PrivateFolderHeadlessCommonModule module, Provider<Log> logProvider,
      Provider<Context> contextProvider,
      Provider<EncryptionConfiguration> encryptionConfigurationProvider) {
    return new PrivateFolderHeadlessCommonModule_ProvidesEncryptionFactory(module, logProvider, contextProvider, encryptionConfigurationProvider);
  }

  public static Encryption providesEncryption(PrivateFolderHeadlessCommonModule instance, Log log,
      Context context, EncryptionConfiguration encryptionConfiguration) {
    // checkNotNullFromProvides throws a NullPointerException when providesEncryption returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesEncryption(log, context, encryptionConfiguration));
  }
}
