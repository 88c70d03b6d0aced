/*
 * Produces SuggestedUploadModel instances whose only dependency is a CloudAppFeatureManager. get
 * resolves the feature manager from its provider, and newInstance passes it to the model's
 * constructor.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.all.model;

import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SuggestedUploadModel_Factory implements Factory<SuggestedUploadModel> {
  private final Provider<CloudAppFeatureManager> featureManagerProvider;

  public SuggestedUploadModel_Factory(Provider<CloudAppFeatureManager> featureManagerProvider) {
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public SuggestedUploadModel get() {
    // newInstance uses new, so every get call yields a distinct model. Any sharing comes only from
    // the scope of the feature manager binding.
    return newInstance(featureManagerProvider.get());
  }

  public static SuggestedUploadModel_Factory create(
      Provider<CloudAppFeatureManager> featureManagerProvider) {
    return new SuggestedUploadModel_Factory(featureManagerProvider);
  }

  public static SuggestedUploadModel newInstance(CloudAppFeatureManager featureManager) {
    return new SuggestedUploadModel(featureManager);
  }
}
