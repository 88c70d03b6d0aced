/*
 * Turns a Context into the AccessibilityManager binding. get() takes the current Context from its
 * provider and hands it, with the stored module, to the static provideAccessibilityManager, which
 * calls the module method and fails if the result is null.
 */
package com.minonia.android.di;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideAccessibilityManagerFactory implements Factory<AccessibilityManager> {
  private final CloudAppModelLibraryModule module;

  private final Provider<Context> contextProvider;

  public CloudAppModelLibraryModule_ProvideAccessibilityManagerFactory(
      CloudAppModelLibraryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Nothing is cached here, so every call repeats the Context lookup and the module call despite
   * the Singleton marker.
   */
  @Override
  public AccessibilityManager get() {
    return provideAccessibilityManager(module, contextProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideAccessibilityManagerFactory create(
      CloudAppModelLibraryModule module, Provider<Context> contextProvider) {
    return new CloudAppModelLibraryModule_ProvideAccessibilityManagerFactory(module, contextProvider);
  }

  /**
   * Static, so a caller that already has a module and a Context can use it without a factory; a
   * null from the module throws a NullPointerException rather than being passed on.
   */
  public static AccessibilityManager provideAccessibilityManager(CloudAppModelLibraryModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccessibilityManager(context));
  }
}
