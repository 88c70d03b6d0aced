/*
 * Fills the mFeaturesMetaDataManager field of an ActionFeaturesMetadata that already exists,
 * rather than building the object. injectMembers pulls a FeaturesMetaDataManager from the provider
 * and writes it through the static injectMFeaturesMetaDataManager. The field stays unset until
 * injectMembers is called, so code that reads it earlier sees whatever value it held before.
 */
package com.android.mcafee.activation.featuresmetadata.actions;

import com.android.mcafee.activation.featuresmetadata.FeaturesMetaDataManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionFeaturesMetadata_MembersInjector implements MembersInjector<ActionFeaturesMetadata> {
  private final Provider<FeaturesMetaDataManager> mFeaturesMetaDataManagerProvider;

  public ActionFeaturesMetadata_MembersInjector(
      Provider<FeaturesMetaDataManager> mFeaturesMetaDataManagerProvider) {
    this.mFeaturesMetaDataManagerProvider = mFeaturesMetaDataManagerProvider;
  }

  public static MembersInjector<ActionFeaturesMetadata> create(
      Provider<FeaturesMetaDataManager> mFeaturesMetaDataManagerProvider) {
    return new ActionFeaturesMetadata_MembersInjector(mFeaturesMetaDataManagerProvider);
  }

  @Override
  public void injectMembers(ActionFeaturesMetadata instance) {
    injectMFeaturesMetaDataManager(instance, mFeaturesMetaDataManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.featuresmetadata.actions.ActionFeaturesMetadata.mFeaturesMetaDataManager")
  public static void injectMFeaturesMetaDataManager(ActionFeaturesMetadata instance,
      FeaturesMetaDataManager mFeaturesMetaDataManager) {
    // The value is stored exactly as passed; this method does no null check, unlike the provides
    // factories.
    instance.mFeaturesMetaDataManager = mFeaturesMetaDataManager;
  }
}
