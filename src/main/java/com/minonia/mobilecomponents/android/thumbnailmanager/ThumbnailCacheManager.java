/*
 * Declares the contract for loading thumbnails and values through LoadRequest objects.
 * ImageLoadRequest adds per-request loading flags, OnLoadResponseListener receives a file path, a
 * drawable or an error, and ThumbnailRequestTag carries the media details of one item.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import android.graphics.drawable.Drawable;

public interface ThumbnailCacheManager {

    /**
     * Four media categories; ThumbnailRequestTag.mMediaType holds one of them.
     */
    enum MediaType {
        PICTURE,
        VIDEO,
        SONG,
        DOC
    }

    String SHARE_COLLECTION_ITEM_KEY = "share_collection_item_key";

    void setExecutor(int executorSize);

    Drawable loadImage(LoadRequest loadRequest);

    void loadValue(LoadRequest loadRequest);

    void clearUploadBuffer();

    void onDestroy(boolean clearDisk);

    interface LoadRequest {

        Object getTag();

        void setTag(Object tag);

        Object getTag(String key);

        /**
         * Returns a generic unique key used for cache
         * @return a generic unique key
         */
        String getKey();

        String getHashedKey();

        ThumbnailLocalFileDao getLocalFileDao();
    }

    interface ImageLoadRequest extends LoadRequest {

        void setLoadOriginal(boolean loadOriginal);

        void setVelocity(float velocity);

        void setForeground(boolean loadForeground);

        void setToIgnore(boolean ignore);

        void setToScaleIfHaveCachedBitmap(boolean scalePreviewIfHaveCachedPreview);

        void setAllowedPurge(boolean isAllowedPurge);
    }

    interface OnLoadResponseListener {

        void onLoadResponse(LoadRequest loadRequest, String filePath);

        void onLoadResponse(LoadRequest loadRequest, Drawable drawable);

        void onLoadError(LoadRequest loadRequest, Throwable throwable);

        Drawable manipulateOutput(Drawable drawable, LoadRequest loadRequest);
    }

    /**
     * Plain holder with public mutable fields whose uri, id, picture flag, orientation and local
     * path mirror the inputs of LocalThumbnailsFactory.getThumbnail.
     */
    class ThumbnailRequestTag {

        public MediaType mMediaType;
        public String mItemUid;
        public String mUri;
        public long mItemId;
        public boolean mForPicture;
        public String mOrientation;
        public String mLocalFilePath;
        /**
         * size is the only private field; it is set only by the constructors and read through
         * getSize.
         */
        private long size;

        public ThumbnailRequestTag(
                MediaType mediaType,
                String itemUid,
                String uri,
                long itemId,
                boolean forPicture,
                String orientation,
                String localFilePath,
                long size) {
            mMediaType = mediaType;
            mItemUid = itemUid;
            mUri = uri;
            mItemId = itemId;
            mForPicture = forPicture;
            mOrientation = orientation;
            mLocalFilePath = localFilePath;
            this.size = size;
        }

        /**
         * In this shorter form mItemId stays 0, mForPicture stays false and mOrientation stays
         * null, so isForPicture() returns false for tags built here.
         */
        public ThumbnailRequestTag(
                MediaType mediaType,
                String itemUid,
                String uri,
                String localFilePath,
                long size) {
            mMediaType = mediaType;
            mItemUid = itemUid;
            mUri = uri;
            mLocalFilePath = localFilePath;
            this.size = size;
        }

        public long getSize() {
            return size;
        }

        public boolean isForPicture() {
            return mForPicture;
        }

        public String getUri() {
            return mUri;
        }
    }
}
