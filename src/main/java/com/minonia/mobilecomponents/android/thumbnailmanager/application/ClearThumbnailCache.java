/*
 * Single-method contract whose implementers clear a thumbnail cache module.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager.application;

public interface ClearThumbnailCache {
  void clearThumbnailCacheModule();
}
