/*
 * Builds CloudFolderItemModel instances that need one caller-supplied FolderItemData alongside
 * four injected services. The four providers are stored at construction, and get(folderItemData)
 * pulls a Log, ThumbnailService, ImageManager and Context from them and passes all five to
 * newInstance, which calls the constructor. The class does not implement an injection interface
 * itself; CloudFolderItemModel_Factory_Impl wraps it so callers see CloudFolderItemModel.Factory.
 */
package com.minonia.mobilecomponents.android.common.ux.folderitem;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailService;
import com.minonia.syncdrive.android.image.ImageManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudFolderItemModel_Factory {
  private final Provider<Log> logProvider;

  private final Provider<ThumbnailService> thumbnailServiceProvider;

  private final Provider<ImageManager> imageManagerProvider;

  private final Provider<Context> contextProvider;

  public CloudFolderItemModel_Factory(Provider<Log> logProvider,
      Provider<ThumbnailService> thumbnailServiceProvider,
      Provider<ImageManager> imageManagerProvider, Provider<Context> contextProvider) {
    this.logProvider = logProvider;
    this.thumbnailServiceProvider = thumbnailServiceProvider;
    this.imageManagerProvider = imageManagerProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * The caller's folderItemData sits third, between the thumbnail service and the image manager,
   * matching the constructor's parameter order. The providers are read again on each call, so each
   * model may get fresh or shared services depending on their scope.
   */
  public CloudFolderItemModel get(FolderItemData folderItemData) {
    return newInstance(logProvider.get(), thumbnailServiceProvider.get(), folderItemData, imageManagerProvider.get(), contextProvider.get());
  }

  public static CloudFolderItemModel_Factory create(Provider<Log> logProvider,
      Provider<ThumbnailService> thumbnailServiceProvider,
      Provider<ImageManager> imageManagerProvider, Provider<Context> contextProvider) {
    return new CloudFolderItemModel_Factory(logProvider, thumbnailServiceProvider, imageManagerProvider, contextProvider);
  }

  /**
   * Static so callers holding every dependency can build a model without a factory instance.
   */
  public static CloudFolderItemModel newInstance(Log log, ThumbnailService thumbnailService,
      FolderItemData folderItemData, ImageManager imageManager, Context context) {
    return new CloudFolderItemModel(log, thumbnailService, folderItemData, imageManager, context);
  }
}
