/*
 * Dagger factory for AnalyticsService: it hands an AnalyticsInvocationHandler from its provider to
 * ModelLibraryModule.providesAnalytics. The Singleton scope is recorded as metadata only, so this
 * factory itself builds a new result on each get().
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.analytics.AnalyticsInvocationHandler;
import com.minonia.android.analytics.api.AnalyticsService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelLibraryModule_ProvidesAnalyticsFactory implements Factory<AnalyticsService> {
  private final ModelLibraryModule module;

  private final Provider<AnalyticsInvocationHandler> analyticsInvocationHandlerProvider;

  public ModelLibraryModule_ProvidesAnalyticsFactory(ModelLibraryModule module, Provider<AnalyticsInvocationHandler> analyticsInvocationHandlerProvider) {
    this.module = module;
    this.analyticsInvocationHandlerProvider = analyticsInvocationHandlerProvider;
  }

  @Override
  public AnalyticsService get() {
    // The handler is fetched from its provider each time, then passed straight to the module.
    return providesAnalytics(module, analyticsInvocationHandlerProvider.get());
  }

  public static ModelLibraryModule_ProvidesAnalyticsFactory create(ModelLibraryModule module, Provider<AnalyticsInvocationHandler> analyticsInvocationHandlerProvider) {
    return new ModelLibraryModule_ProvidesAnalyticsFactory(module, analyticsInvocationHandlerProvider);
  }

  /**
   * Static so callers that already hold a handler can reach the module method without a factory
   * instance; a null result throws.
   */
  public static AnalyticsService providesAnalytics(ModelLibraryModule instance, AnalyticsInvocationHandler analyticsInvocationHandler) {
    return Preconditions.checkNotNullFromProvides(instance.providesAnalytics(analyticsInvocationHandler));
  }
}
