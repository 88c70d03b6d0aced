/*
 * Supplies a String log-tag prefix taken from the module, with no dependencies. get() forwards to
 * the static method, which calls the module and throws a NullPointerException if it returns null.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Named qualifier metadata keeps this String apart from other String bindings. Without the
 * matching qualifier at the injection site, this factory is not used.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class PrivateFolderHeadlessCommonModule_ProvideLogCatPrefixTag$private_folder_sdk_releaseFactory implements Factory<String> {
  private final PrivateFolderHeadlessCommonModule module;

  public PrivateFolderHeadlessCommonModule_ProvideLogCatPrefixTag$private_folder_sdk_releaseFactory(
      PrivateFolderHeadlessCommonModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // Unscoped, so the module is asked again on each call.
    return provideLogCatPrefixTag$private_folder_sdk_release(module);
  }

  public static PrivateFolderHeadlessCommonModule_ProvideLogCatPrefixTag$private_folder_sdk_releaseFactory create(
      PrivateFolderHeadlessCommonModule module) {
    return new PrivateFolderHeadlessCommonModule_ProvideLogCatPrefixTag$private_folder_sdk_releaseFactory(module);
  }

  public static String provideLogCatPrefixTag$private_folder_sdk_release(
      PrivateFolderHeadlessCommonModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLogCatPrefixTag$private_folder_sdk_release());
  }
}
