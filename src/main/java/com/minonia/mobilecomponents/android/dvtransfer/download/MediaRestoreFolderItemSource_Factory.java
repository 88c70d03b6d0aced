/*
 * Builds MediaRestoreFolderItemSource objects whose folder-item list is given at call time rather
 * than injected. Only the log comes from a provider. Because get() takes an argument, this class
 * does not implement Dagger's no-argument Factory interface.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaRestoreFolderItemSource_Factory {
  private final Provider<Log> logProvider;

  public MediaRestoreFolderItemSource_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  /**
   * Resolves the log on each call and pairs it with the caller's list. The list is passed through
   * unchanged and unchecked, so an empty or null list reaches the source as is.
   */
  public MediaRestoreFolderItemSource get(List<? extends FolderItem> folderItems) {
    return newInstance(logProvider.get(), folderItems);
  }

  public static MediaRestoreFolderItemSource_Factory create(Provider<Log> logProvider) {
    return new MediaRestoreFolderItemSource_Factory(logProvider);
  }

  public static MediaRestoreFolderItemSource newInstance(Log log,
      List<? extends FolderItem> folderItems) {
    return new MediaRestoreFolderItemSource(log, folderItems);
  }
}
