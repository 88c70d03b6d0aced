/*
 * Chooses list page sizes for the cloud app by extending the base page-count helper: it widens the
 * sets of item-type strings counted as video, picture, gallery and music queries, and it adds
 * fixed sizes for a few types. The base getTypeSpecificPageCount calls the isQuery methods through
 * virtual dispatch, so these overrides decide which configured page size the base returns. For
 * example, "ALBUMS" now counts as a song query and gets the music page size.
 */
package com.bridato.syncdrive.android.model;

import androidx.annotation.Nullable;

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CloudAppPageCountHelper extends PageCountHelper {

    /**
     * Same object the constructor hands to the base class, held at the narrower type so
     * getPageRecentlyUploaded can be called without a cast.
     */
    private final CloudAppApiConfigManager apiConfigManager;

    @Inject
    public CloudAppPageCountHelper(CloudAppApiConfigManager apiConfigManager) {
        super(apiConfigManager);
        this.apiConfigManager = apiConfigManager;
    }

    @Override
    @Nullable
    public Integer getTypeSpecificPageCount(ListQueryDto listQueryDto) {
        // Checked before the base lookup, so RECENT gets the recently-uploaded size whatever the
        // isQuery methods say; getTypeOfItem must not be null here, which the base singlePageCount
        // ensures before calling this.
        if (listQueryDto.getTypeOfItem().equals("RECENT")) {
            return this.apiConfigManager.getPageRecentlyUploaded();
        }
        return super.getTypeSpecificPageCount(listQueryDto);
    }

    @Override
    public boolean isQueryGallery(ListQueryDto listQueryDto) {
        return super.isQueryGallery(listQueryDto)
            || listQueryDto.getTypeOfItem().equals("GALLERY_ALBUMS")
            || listQueryDto.getTypeOfItem().equals("GALLERY_WITH_SPECIFIC_ALBUM");

    }

    @Override
    public boolean isQueryMovie(ListQueryDto listQueryDto) {
        return super.isQueryMovie(listQueryDto)
            || listQueryDto.getTypeOfItem().equals("COLLECTIONS")
            || listQueryDto.getTypeOfItem().equals("MOVIES_WITH_SPECIFIC_COLLECTION")
            || listQueryDto.getTypeOfItem().equals("VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED");
    }

    @Override
    public boolean isQueryPicture(ListQueryDto listQueryDto) {
        return super.isQueryPicture(listQueryDto)
            || listQueryDto.getTypeOfItem().equals("PICTURE_ALBUMS")
            || listQueryDto.getTypeOfItem().equals("PICTURES_WITH_SPECIFIC_ALBUM")
            || listQueryDto.getTypeOfItem().equals("PICTURE_WITH_SPECIFIC_ALBUM_SELECTED")
            || listQueryDto.getTypeOfItem().equals("PICTURE_ITEM_FROM_PLAYLIST")
            || listQueryDto.getTypeOfItem().equals("PICTURE_ITEM");
    }

    @Override
    public boolean isQuerySong(ListQueryDto listQueryDto) {
        return super.isQuerySong(listQueryDto)
            || listQueryDto.getTypeOfItem().equals("ALBUMS")
            || listQueryDto.getTypeOfItem().equals("ARTISTS")
            || listQueryDto.getTypeOfItem().equals("GENRES")
            || listQueryDto.getTypeOfItem().equals("PLAYLISTS")
            || listQueryDto.getTypeOfItem().equals("SONG_WITH_SPECIFIC_PLAYLIST")
            || listQueryDto.getTypeOfItem().equals("SONG_WITH_SPECIFIC_PLAYLIST_SELECTED")
            || listQueryDto.getTypeOfItem().equals("SONG_WITH_SPECIFIC_ARTIST")
            || listQueryDto.getTypeOfItem().equals("SONG_WITH_SPECIFIC_ALBUM")
            || listQueryDto.getTypeOfItem().equals("SONG_WITH_SPECIFIC_GENRE")
            || listQueryDto.getTypeOfItem().equals("PLAY_NOW_ITEM");
    }

    @Override
    public int singlePageCount(@Nullable ListQueryDto listQueryDto) {
        if (listQueryDto != null) {
            // These two types are tested before super, so they override the query's own page size:
            // a GALLERY_MAP query asking for 20 still gets 50, and SCAN_PATH_ALBUMS_LIST always
            // gets 1000. Calling equals on the literal keeps a null type from throwing.
            if ("SCAN_PATH_ALBUMS_LIST".equals(listQueryDto.getTypeOfItem()))
                return 1000;
            if ("GALLERY_MAP".equals(listQueryDto.getTypeOfItem()))
                return 50;
        }
        return super.singlePageCount(listQueryDto);
    }
}
