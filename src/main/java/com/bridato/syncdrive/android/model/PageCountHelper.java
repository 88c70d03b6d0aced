/*
 * Works out how many items a list query should fetch per page, using the query's own size, its
 * item-type string and the sizes held by ApiConfigManager. singlePageCount is the entry point. It
 * falls back to the configured default size when the query, its type or the type-specific lookup
 * gives nothing. Subclasses change the result by overriding the isQuery methods that
 * getTypeSpecificPageCount consults.
 */
package com.bridato.syncdrive.android.model;

import androidx.annotation.Nullable;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PageCountHelper {

    protected final ApiConfigManager mApiConfigManager;

    @Inject
    public PageCountHelper(ApiConfigManager apiConfigManager) {
        mApiConfigManager = apiConfigManager;
    }

    @Nullable
    public Integer getTypeSpecificPageCount(ListQueryDto listQueryDto) {
        // The first matching branch wins, in the order movie, picture, gallery, song, DOCUMENT,
        // ALL, and an unknown type returns null; the type must be non-null, since equals is called
        // on it.
        if (isQueryMovie(listQueryDto)) {
            return mApiConfigManager.getPageVideo();
        } else if (isQueryPicture(listQueryDto)) {
            return mApiConfigManager.getPagePictures();
        } else if (isQueryGallery(listQueryDto)) {
            return mApiConfigManager.getPagePictures();
        } else if (isQuerySong(listQueryDto)) {
            return mApiConfigManager.getPageMusic();
        } else if (listQueryDto.getTypeOfItem().equals("DOCUMENT")) {
            return mApiConfigManager.getPageDocuments();
        } else if (listQueryDto.getTypeOfItem().equals("ALL")) {
            return mApiConfigManager.getPageBrowseAllFiles();
        } else {
            return null;
        }
    }

    public boolean isQueryGallery(ListQueryDto listQueryDto) {
        return listQueryDto.getTypeOfItem().equals("GALLERY");
    }

    public boolean isQueryMovie(ListQueryDto movie) {
        return movie.getTypeOfItem().equals("MOVIE");
    }

    public boolean isQueryPicture(ListQueryDto picture) {
        return picture.getTypeOfItem().equals("PICTURE");
    }

    public boolean isQuerySong(ListQueryDto song) {
        return song.getTypeOfItem().equals("SONG");
    }

    /**
     * A null query gives the default, and a positive query size wins before any type lookup. A
     * null type also gives the default, which keeps the lookup from calling equals on null. So
     * size 0 with type DOCUMENT gets the documents page size, and size 0 with an unknown type gets
     * the default.
     */
    public int singlePageCount(ListQueryDto listQueryDto) {
        if (listQueryDto == null) {
            return mApiConfigManager.getPageSize();
        } else if (listQueryDto.getPageSize() > 0) {
            return listQueryDto.getPageSize();
        } else if (listQueryDto.getTypeOfItem() == null) {
            return mApiConfigManager.getPageSize();
        } else {
            Integer returnInt = getTypeSpecificPageCount(listQueryDto);
            if (returnInt != null) {
                return returnInt;
            } else {
                return mApiConfigManager.getPageSize();
            }
        }
    }
}
