/*
 * Maps a file extension or a description item to the media categories used by LatestMediaLoader
 * and the thumbnail cache. Extension checks are delegated to the injected TypeRecognized, while
 * item checks test the item's runtime class. In each method the first matching test wins, and
 * anything unmatched falls back to OTHER.
 */
package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.gui.description.TypeRecognized;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TypeRecognizationUtils {

    private final TypeRecognized mTypeRecognized;

    @Inject
    public TypeRecognizationUtils(TypeRecognized typeRecognized) {
        mTypeRecognized = typeRecognized;
    }

    public LatestMediaLoader.MediaType getMediaType(String extension) {
        // Pictures are tested before audio and video, so an extension that TypeRecognized accepts
        // for several kinds is reported as the first match. Documents are not checked here and map
        // to OTHER.
        if (mTypeRecognized.isPictureByExtension(extension)) {
            return LatestMediaLoader.MediaType.PICTURE;
        } else if (mTypeRecognized.isAudioByExtension(extension)) {
            return LatestMediaLoader.MediaType.AUDIO;
        } else if (mTypeRecognized.isVideoByExtension(extension)) {
            return LatestMediaLoader.MediaType.VIDEO;
        }
        return LatestMediaLoader.MediaType.OTHER;
    }

    public LatestMediaLoader.MediaType getMediaType(DescriptionItem item) {
        // isInstance also accepts subclasses and returns false for null, so a null item yields
        // OTHER.
        if (SongDescriptionItem.class.isInstance(item)) {
            return LatestMediaLoader.MediaType.AUDIO;
        } else if (PictureDescriptionItem.class.isInstance(item)) {
            return LatestMediaLoader.MediaType.PICTURE;
        } else if (MovieDescriptionItem.class.isInstance(item)) {
            return LatestMediaLoader.MediaType.VIDEO;
        }
        return LatestMediaLoader.MediaType.OTHER;
    }

    /**
     * get ValueLoadRequest.ValueType by extension of file
     *
     * @param extension file extension
     * @return ValueLoadRequest.ValueType
     */
    public ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType getValueType(String extension) {
        // Unlike getMediaType, documents get their own DOCS type. They are tested before video, so
        // an extension recognized as both becomes DOCS.
        ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType valueType = ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.OTHER;
        if (mTypeRecognized.isPictureByExtension(extension)) {
            valueType = ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE;
        } else if (mTypeRecognized.isAudioByExtension(extension)) {
            valueType = ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.SONG;
        } else if (mTypeRecognized.isDocumentByExtension(extension)) {
            valueType = ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.DOCS;
        } else if(mTypeRecognized.isVideoByExtension(extension)) {
            valueType = ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.VIDEO;
        }
        return valueType;
    }
}
