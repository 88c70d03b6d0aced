/*
 * Supplies the CloudContentItemViewFactory binding by passing a CloudContentDetailItemViewFactory
 * to the module's detailProvideCloudContentItemView method and returning what that method builds
 * from it. The ScopeMetadata names javax.inject.Singleton and the QualifierMetadata names
 * javax.inject.Named. Any single shared result under a named key therefore comes from the
 * component's wrapping, because get itself calls the module method on every call.
 */
package com.minonia.mobilecomponents.android.common.ux.detailview.di;

import com.minonia.mobilecomponents.android.common.ux.cloudcontent.CloudContentItemViewFactory;
import com.minonia.mobilecomponents.android.common.ux.detailview.factory.CloudContentDetailItemViewFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class DetailScreenModule_DetailProvideCloudContentItemViewFactory implements Factory<CloudContentItemViewFactory> {
  /**
   * Holds the module instance because the providing method is an instance method, so the static
   * helper needs it passed in.
   */
  private final DetailScreenModule module;

  private final Provider<CloudContentDetailItemViewFactory> cloudContentDetailItemViewFactoryProvider;

  public DetailScreenModule_DetailProvideCloudContentItemViewFactory(DetailScreenModule module,
      Provider<CloudContentDetailItemViewFactory> cloudContentDetailItemViewFactoryProvider) {
    this.module = module;
    this.cloudContentDetailItemViewFactoryProvider = cloudContentDetailItemViewFactoryProvider;
  }

  @Override
  public CloudContentItemViewFactory get() {
    return detailProvideCloudContentItemView(module, cloudContentDetailItemViewFactoryProvider.get());
  }

  public static DetailScreenModule_DetailProvideCloudContentItemViewFactory create(
      DetailScreenModule module,
      Provider<CloudContentDetailItemViewFactory> cloudContentDetailItemViewFactoryProvider) {
    return new DetailScreenModule_DetailProvideCloudContentItemViewFactory(module, cloudContentDetailItemViewFactoryProvider);
  }

  public static CloudContentItemViewFactory detailProvideCloudContentItemView(
      DetailScreenModule instance,
      CloudContentDetailItemViewFactory cloudContentDetailItemViewFactory) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so consumers of this binding never receive null.
    return Preconditions.checkNotNullFromProvides(instance.detailProvideCloudContentItemView(cloudContentDetailItemViewFactory));
  }
}
