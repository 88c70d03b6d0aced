/*
 * Dagger factory for RequestHeaderBuilder. It holds providers for the builder's two dependencies
 * and resolves them when an instance is requested. The instance is created through newInstance,
 * which calls the constructor directly.
 */
package com.minonia.mobilecomponents.android.dvtransfer.network;

import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RequestHeaderBuilder_Factory implements Factory<RequestHeaderBuilder> {
  private final Provider<DvtConfigurable> dvtConfigurableProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public RequestHeaderBuilder_Factory(Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public RequestHeaderBuilder get() {
    // Each call asks both providers for their current instances and builds a new
    // RequestHeaderBuilder from them.
    return newInstance(dvtConfigurableProvider.get(), featureManagerProvider.get());
  }

  // Only wraps the two providers; nothing is resolved until get is called.
  public static RequestHeaderBuilder_Factory create(
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new RequestHeaderBuilder_Factory(dvtConfigurableProvider, featureManagerProvider);
  }

  public static RequestHeaderBuilder newInstance(DvtConfigurable dvtConfigurable,
      FeatureManager featureManager) {
    return new RequestHeaderBuilder(dvtConfigurable, featureManager);
  }
}
