/*
 * Returns the storage name string from the security module, which needs no inputs and is never
 * allowed to be null.
 */
package com.android.fw.dagger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class SecurityModule_GetStorageNameFactory implements Factory<String> {
  private final SecurityModule module;

  public SecurityModule_GetStorageNameFactory(SecurityModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return getStorageName(module);
  }

  public static SecurityModule_GetStorageNameFactory create(SecurityModule module) {
    return new SecurityModule_GetStorageNameFactory(module);
  }

  public static String getStorageName(SecurityModule instance) {
    // checkNotNullFromProvides throws if getStorageName returns null.
    return Preconditions.checkNotNullFromProvides(instance.getStorageName());
  }
}
