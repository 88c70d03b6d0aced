/*
 * Supplies LocalDescriptionItemsUtils objects for Dagger from six providers. The constructor only
 * stores the providers. Each get() reads every provider afresh and passes the values, in the
 * constructor's order, to newInstance. Every call therefore yields a new utils object, and nothing
 * is kept between calls.
 */
package com.minonia.mobilecomponents.android.assetscanner.util;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.assetscanner.helper.LocalDescriptionHelper;
import com.minonia.mobilecomponents.android.assetscanner.impl.LocalFileBrowserImpl;
import com.minonia.mobilecomponents.android.assetscanner.interfaces.LocalDescriptionFactory;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocalDescriptionItemsUtils_Factory implements Factory<LocalDescriptionItemsUtils> {
  private final Provider<Log> logProvider;

  private final Provider<LocalDescriptionFactory> localDescriptionFactoryProvider;

  private final Provider<LocalDescriptionHelper> localDescriptionHelperProvider;

  private final Provider<LocalFileBrowserImpl.Factory> localFileBrowserImplFactoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get() runs.
   */
  public LocalDescriptionItemsUtils_Factory(
      Provider<Log> logProvider,
      Provider<LocalDescriptionFactory> localDescriptionFactoryProvider,
      Provider<LocalDescriptionHelper> localDescriptionHelperProvider,
      Provider<LocalFileBrowserImpl.Factory> localFileBrowserImplFactoryProvider,
      Provider<Context> contextProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.logProvider = logProvider;
    this.localDescriptionFactoryProvider = localDescriptionFactoryProvider;
    this.localDescriptionHelperProvider = localDescriptionHelperProvider;
    this.localFileBrowserImplFactoryProvider = localFileBrowserImplFactoryProvider;
    this.contextProvider = contextProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public LocalDescriptionItemsUtils get() {
    // Positions must line up with the LocalDescriptionItemsUtils constructor: log, description
    // factory, description helper, file browser factory, context, feature manager.
    return newInstance(
        logProvider.get(),
        localDescriptionFactoryProvider.get(),
        localDescriptionHelperProvider.get(),
        localFileBrowserImplFactoryProvider.get(),
        contextProvider.get(),
        featureManagerProvider.get());
  }

  /**
   * Returns a new factory on each call, since this factory carries its own providers and has no
   * shared instance.
   */
  public static LocalDescriptionItemsUtils_Factory create(
      Provider<Log> logProvider,
      Provider<LocalDescriptionFactory> localDescriptionFactoryProvider,
      Provider<LocalDescriptionHelper> localDescriptionHelperProvider,
      Provider<LocalFileBrowserImpl.Factory> localFileBrowserImplFactoryProvider,
      Provider<Context> contextProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new LocalDescriptionItemsUtils_Factory(logProvider, localDescriptionFactoryProvider, localDescriptionHelperProvider, localFileBrowserImplFactoryProvider, contextProvider, featureManagerProvider);
  }

  /**
   * Constructs directly from values that are already at hand, skipping the providers; the first
   * parameter becomes the utils object's log.
   */
  public static LocalDescriptionItemsUtils newInstance(Log applicationLog,
      LocalDescriptionFactory localDescriptionFactory,
      LocalDescriptionHelper localDescriptionHelper,
      LocalFileBrowserImpl.Factory localFileBrowserImplFactory, Context context,
      FeatureManager pFeatureManager) {
    return new LocalDescriptionItemsUtils(applicationLog, localDescriptionFactory, localDescriptionHelper, localFileBrowserImplFactory, context, pFeatureManager);
  }
}
