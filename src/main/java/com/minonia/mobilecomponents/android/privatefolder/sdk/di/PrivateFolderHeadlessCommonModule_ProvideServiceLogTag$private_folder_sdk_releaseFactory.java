/*
 * Supplies the @Named String used as the service log tag. On every get() call it fetches the tag
 * from the module's provideServiceLogTag$private_folder_sdk_release method and checks it for null.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope is recorded, so nothing caches the tag here. The module decides whether repeated calls
 * return the same value.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class PrivateFolderHeadlessCommonModule_ProvideServiceLogTag$private_folder_sdk_releaseFactory implements Factory<String> {
  private final PrivateFolderHeadlessCommonModule module;

  public PrivateFolderHeadlessCommonModule_ProvideServiceLogTag$private_folder_sdk_releaseFactory(
      PrivateFolderHeadlessCommonModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideServiceLogTag$private_folder_sdk_release(module);
  }

  public static PrivateFolderHeadlessCommonModule_ProvideServiceLogTag$private_folder_sdk_releaseFactory create(
      PrivateFolderHeadlessCommonModule module) {
    return new PrivateFolderHeadlessCommonModule_ProvideServiceLogTag$private_folder_sdk_releaseFactory(module);
  }

  public static String provideServiceLogTag$private_folder_sdk_release(
      PrivateFolderHeadlessCommonModule instance) {
    // A null tag throws NullPointerException. An empty string is passed through.
    return Preconditions.checkNotNullFromProvides(instance.provideServiceLogTag$private_folder_sdk_release());
  }
}
