/*
 * Maps PrivateFolderAllContentItemViewFactory onto the NewCloudContentItemViewFactory type through
 * the module's provideCloudContentItemView, so code that asks for the general item view factory
 * gets the private folder version. The binding is marked singleton, yet get calls the module on
 * each call. Sharing one instance relies on the component's caching wrapper.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.di;

import com.minonia.mobilecomponents.android.common.ux.cloudcontent.NewCloudContentItemViewFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.view.PrivateFolderAllContentItemViewFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderUxProviderModule_ProvideCloudContentItemViewFactory implements Factory<NewCloudContentItemViewFactory> {
  private final VzPrivateFolderUxProviderModule module;

  /**
   * Supplies the concrete private folder view factory and is resolved only when get runs.
   */
  private final Provider<PrivateFolderAllContentItemViewFactory> privateFolderAllContentItemViewFactoryProvider;

  public VzPrivateFolderUxProviderModule_ProvideCloudContentItemViewFactory(
      VzPrivateFolderUxProviderModule module,
      Provider<PrivateFolderAllContentItemViewFactory> privateFolderAllContentItemViewFactoryProvider) {
    this.module = module;
    this.privateFolderAllContentItemViewFactoryProvider = privateFolderAllContentItemViewFactoryProvider;
  }

  @Override
  public NewCloudContentItemViewFactory get() {
    // The module receives the concrete factory and decides what is returned under the general
    // type; this class adds only the null check.
    return provideCloudContentItemView(module, privateFolderAllContentItemViewFactoryProvider.get());
  }

  /**
   * Equivalent to the constructor, so the component can use either one to wire this factory.
   */
  public static VzPrivateFolderUxProviderModule_ProvideCloudContentItemViewFactory create(
      VzPrivateFolderUxProviderModule module,
      Provider<PrivateFolderAllContentItemViewFactory> privateFolderAllContentItemViewFactoryProvider) {
    return new VzPrivateFolderUxProviderModule_ProvideCloudContentItemViewFactory(module, privateFolderAllContentItemViewFactoryProvider);
  }

  public static NewCloudContentItemViewFactory provideCloudContentItemView(
      VzPrivateFolderUxProviderModule instance,
      PrivateFolderAllContentItemViewFactory privateFolderAllContentItemViewFactory) {
    // A null from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCloudContentItemView(privateFolderAllContentItemViewFactory));
  }
}
