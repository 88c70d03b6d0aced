/*
 * Builds PrivateFolderAllContentViewModel objects for Dagger. The factory holds two providers, and
 * each get() call pulls one content model and one item view factory from them, then passes both to
 * the constructor through newInstance. create() is the static way to build the factory, and
 * newInstance() lets code that already holds the two dependencies skip the providers.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.content.viewmodel;

import com.minonia.mobilecomponents.android.common.ux.cloudcontent.NewCloudContentItemViewFactory;
import com.minonia.mobilecomponents.android.privatefolder.ux.content.model.PrivateFolderAllContentModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderAllContentViewModel_Factory implements Factory<PrivateFolderAllContentViewModel> {
  /**
   * Asked on every get(). Whether it returns a shared or a fresh model is decided by the provider,
   * not by this factory.
   */
  private final Provider<PrivateFolderAllContentModel> contentModelProvider;

  private final Provider<NewCloudContentItemViewFactory> newCloudContentItemViewFactoryProvider;

  public PrivateFolderAllContentViewModel_Factory(
      Provider<PrivateFolderAllContentModel> contentModelProvider,
      Provider<NewCloudContentItemViewFactory> newCloudContentItemViewFactoryProvider) {
    this.contentModelProvider = contentModelProvider;
    this.newCloudContentItemViewFactoryProvider = newCloudContentItemViewFactoryProvider;
  }

  @Override
  public PrivateFolderAllContentViewModel get() {
    // Java evaluates arguments left to right, so the content model is requested before the item
    // view factory. Nothing is cached, so two get() calls construct two separate view models.
    return newInstance(contentModelProvider.get(), newCloudContentItemViewFactoryProvider.get());
  }

  public static PrivateFolderAllContentViewModel_Factory create(
      Provider<PrivateFolderAllContentModel> contentModelProvider,
      Provider<NewCloudContentItemViewFactory> newCloudContentItemViewFactoryProvider) {
    return new PrivateFolderAllContentViewModel_Factory(contentModelProvider, newCloudContentItemViewFactoryProvider);
  }

  public static PrivateFolderAllContentViewModel newInstance(
      PrivateFolderAllContentModel contentModel,
      NewCloudContentItemViewFactory newCloudContentItemViewFactory) {
    return new PrivateFolderAllContentViewModel(contentModel, newCloudContentItemViewFactory);
  }
}
