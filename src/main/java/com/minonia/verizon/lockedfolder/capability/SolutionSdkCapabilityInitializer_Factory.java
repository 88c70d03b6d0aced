/*
 * Builds SolutionSdkCapabilityInitializer objects for Dagger from five dependencies held as
 * providers: an Android Context, a capability manager, a global navigation capability, a back
 * action factory and a private folder capability initializer. get resolves each provider and hands
 * the values to newInstance, which calls the constructor. No instance is kept, so every get yields
 * a new initializer.
 */
package com.minonia.verizon.lockedfolder.capability;

import android.content.Context;

import com.minonia.mobilecomponents.android.common.service.CapabilityManager;
import com.minonia.mobilecomponents.android.common.ux.capabilities.GlobalNavigationCapability;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.capability.VzPrivateFolderCapabilityInitializer;
import com.minonia.verizon.lockedfolder.view.navigation.topbaractions.BackActionCapabilityImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is named, and get never reuses an earlier initializer.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SolutionSdkCapabilityInitializer_Factory implements Factory<SolutionSdkCapabilityInitializer> {
  /**
   * The Context comes from its provider at get time, so this factory holds no Context of its own
   * between calls.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CapabilityManager> capabilityManagerProvider;

  private final Provider<GlobalNavigationCapability> globalNavigationCapabilityProvider;

  /**
   * Yields BackActionCapabilityImpl.Factory, and the initializer receives that factory object
   * itself, not a capability built from it.
   */
  private final Provider<BackActionCapabilityImpl.Factory> backActionCapabilityFactoryProvider;

  private final Provider<VzPrivateFolderCapabilityInitializer> vzPrivateFolderCapabilityInitializerProvider;

  /**
   * Keeps the providers without checking them, so a null one surfaces only as a failure inside
   * get.
   */
  public SolutionSdkCapabilityInitializer_Factory(Provider<Context> contextProvider,
      Provider<CapabilityManager> capabilityManagerProvider,
      Provider<GlobalNavigationCapability> globalNavigationCapabilityProvider,
      Provider<BackActionCapabilityImpl.Factory> backActionCapabilityFactoryProvider,
      Provider<VzPrivateFolderCapabilityInitializer> vzPrivateFolderCapabilityInitializerProvider) {
    this.contextProvider = contextProvider;
    this.capabilityManagerProvider = capabilityManagerProvider;
    this.globalNavigationCapabilityProvider = globalNavigationCapabilityProvider;
    this.backActionCapabilityFactoryProvider = backActionCapabilityFactoryProvider;
    this.vzPrivateFolderCapabilityInitializerProvider = vzPrivateFolderCapabilityInitializerProvider;
  }

  /**
   * Providers are resolved left to right in constructor order, Context first. An exception from
   * any of them stops the call before the initializer exists, and the later providers are not
   * asked.
   */
  @Override
  public SolutionSdkCapabilityInitializer get() {
    return newInstance(contextProvider.get(), capabilityManagerProvider.get(), globalNavigationCapabilityProvider.get(), backActionCapabilityFactoryProvider.get(), vzPrivateFolderCapabilityInitializerProvider.get());
  }

  /**
   * Does the same as the constructor, as a static entry point.
   */
  public static SolutionSdkCapabilityInitializer_Factory create(
      Provider<Context> contextProvider, Provider<CapabilityManager> capabilityManagerProvider,
      Provider<GlobalNavigationCapability> globalNavigationCapabilityProvider,
      Provider<BackActionCapabilityImpl.Factory> backActionCapabilityFactoryProvider,
      Provider<VzPrivateFolderCapabilityInitializer> vzPrivateFolderCapabilityInitializerProvider) {
    return new SolutionSdkCapabilityInitializer_Factory(contextProvider, capabilityManagerProvider, globalNavigationCapabilityProvider, backActionCapabilityFactoryProvider, vzPrivateFolderCapabilityInitializerProvider);
  }

  /**
   * Lets a caller holding the five values build the initializer without providers. get delegates
   * here, so both paths share one constructor call.
   */
  public static SolutionSdkCapabilityInitializer newInstance(Context context,
      CapabilityManager capabilityManager,
      GlobalNavigationCapability globalNavigationCapability,
      BackActionCapabilityImpl.Factory backActionCapabilityFactory,
      VzPrivateFolderCapabilityInitializer vzPrivateFolderCapabilityInitializer) {
    return new SolutionSdkCapabilityInitializer(context, capabilityManager, globalNavigationCapability, backActionCapabilityFactory, vzPrivateFolderCapabilityInitializer);
  }
}
