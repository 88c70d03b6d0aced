/*
 * Declares settings a cloud-app query carries: genre, artist, album and collection names, a title,
 * quiet and cancel flags, a concurrency limit, a ConnectionWrapper, smart-album and scan-path
 * identifiers, and family-share, private-repo, videos, saved-stories and stories-search flags. It
 * also defines the string constants that name query types. These constants are plain values
 * compared as strings, and isShareSelectedRelatedQuery classifies a type by its suffix alone.
 * CloudAppQueryDtoSpecificImpl supplies storage and ties equality to the name and title fields.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.query;

import com.bridato.syncdrive.android.model.network.ConnectionWrapper;

public interface CloudAppQueryDtoSpecific {
    /**
     * Its value is "RECENT", not the constant's name, so any stored or compared type string reads
     * RECENT for this constant.
     */
    String TYPE_ONLY_FILES = "RECENT";
    String TYPE_FOLDER = "FOLDER";
    String TYPE_DOWNLOAD = "DOWNLOAD";
    /**
     * The value contains a space, as does TYPE_BROWSE_FOLDER below; code matching types must use
     * the exact string.
     */
    String TYPE_NOT_SUPPORTED = "NOT SUPPORTED";
    String TYPE_ALBUMS = "ALBUMS";
    String TYPE_GENRES = "GENRES";
    String TYPE_ARTISTS = "ARTISTS";
    String TYPE_PLAYLISTS = "PLAYLISTS";
    String TYPE_COLLECTIONS = "COLLECTIONS";
    String TYPE_FAVORITES = "FAVORITES";
    String TYPE_PICTURE_FAVORITES = "PICTURE_FAVORITES";
    String TYPE_SONG_FAVORITES = "SONG_FAVORITES";
    String TYPE_VIDEO_FAVORITES = "VIDEO_FAVORITES";

    String TYPE_SONG_ALBUM_ART = "SONG_ALBUM_ART";
    String TYPE_SONG_GROUP = "SONG_GROUP";
    String TYPE_SONG_WITH_SPECIFIC_ALBUM = "SONG_WITH_SPECIFIC_ALBUM";
    String TYPE_ALBUM_WITH_SPECIFIC_ARTIST = "ALBUM_WITH_SPECIFIC_ARTIST";
    String TYPE_SONG_WITH_SPECIFIC_ARTIST = "SONG_WITH_SPECIFIC_ARTIST";
    String TYPE_SONG_WITH_SPECIFIC_GENRE = "SONG_WITH_SPECIFIC_GENRE";
    String TYPE_SONG_WITH_SPECIFIC_PLAYLIST = "SONG_WITH_SPECIFIC_PLAYLIST";
    String TYPE_SONG_WITH_SPECIFIC_PLAYLIST_SELECTED = "SONG_WITH_SPECIFIC_PLAYLIST_SELECTED";
    String TYPE_MOVIES_WITH_SPECIFIC_COLLECTION = "MOVIES_WITH_SPECIFIC_COLLECTION";
    String TYPE_LAST_DOWNLOAD = "LAST_DOWNLOAD";
    String TYPE_LAST_UPLOAD = "LAST_UPLOAD";
    /**
     * Also the suffix isShareSelectedRelatedQuery tests for. Thirteen constants here end with it,
     * from SONG_WITH_SPECIFIC_PLAYLIST_SELECTED to DOCUMENT_SELECTED, and any new type ending in
     * SELECTED is classified the same way.
     */
    String TYPE_SELECTED = "SELECTED";
    String TYPE_PICTURE_ITEM = "PICTURE_ITEM";
    String TYPE_PICTURE_ITEM_FROM_PLAYLIST = "PICTURE_ITEM_FROM_PLAYLIST";
    String TYPE_SONG_PLAYLIST_SELECTED = "SONG_PLAYLIST_SELECTED";
    String TYPE_VIDEO_PLAYLIST_SELECTED = "VIDEO_PLAYLIST_SELECTED";
    String TYPE_PICTURE_SELECTED = "PICTURE_SELECTED";
    String TYPE_SONG_SELECTED = "SONG_SELECTED";
    String TYPE_VIDEO_SELECTED = "VIDEO_SELECTED";
    String TYPE_FREE_UP_SPACE_ITEM = "FREE_UP_SPACE";
    String TYPE_PICTURE_ALBUMS = "PICTURE_ALBUMS";
    String TYPE_PICTURE_ALBUMS_SELECTED = "PICTURE_ALBUMS_SELECTED";
    String TYPE_GALLERY_ALBUMS_SELECTED = "GALLERY_ALBUMS_SELECTED";
    String TYPE_PICTURE_SCREENSHOTS_ALBUM = "PICTURE_SCREENSHOTS_ALBUM";
    String TYPE_PICTURES_WITH_SPECIFIC_ALBUM = "PICTURES_WITH_SPECIFIC_ALBUM";
    String TYPE_PICTURE_WITH_SPECIFIC_ALBUM_SELECTED = "PICTURE_WITH_SPECIFIC_ALBUM_SELECTED";
    String TYPE_VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED = "VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED";
    String TYPE_GALLERY_MAP = "GALLERY_MAP";
    /**
     * Unlike most constants, this name and its value have no TYPE_ prefix; the same holds for the
     * next one, SEARCH_PEOPLE_DETAIL_VIEW and TIMELINE_FILE_ITEM.
     */
    String RECENTS_AND_FAVORITE = "RECENTS_AND_FAVORITE";
    String RECENTS_AND_FAVORITE_DETAIL_VIEW = "RECENTS_AND_FAVORITE_DETAIL_VIEW";
    String TYPE_BROWSE_FOLDER = "BROWSE FOLDER";
    String SEARCH_PEOPLE_DETAIL_VIEW = "SEARCH_PEOPLE_DETAIL_VIEW";
    String TYPE_GALLERY_WITH_SPECIFIC_ALBUM = "GALLERY_WITH_SPECIFIC_ALBUM";
    /**
     * Here, in TYPE_GALLERY_WITH_SPECIFIC_STORY and in the two TYPE_STORY_ constants, the value
     * keeps the TYPE_ prefix, so it equals the constant's name.
     */
    String TYPE_GALLERY_WITH_SPECIFIC_FLASHBACK = "TYPE_GALLERY_WITH_SPECIFIC_FLASHBACK";
    String TYPE_GALLERY_WITH_SPECIFIC_STORY = "TYPE_GALLERY_WITH_SPECIFIC_STORY";
    String TYPE_GALLERY_SELECTED = "GALLERY_SELECTED";
    String TYPE_GALLERY_FLASHBACKS = "GALLERY_FLASHBACKS";
    String TYPE_GALLERY_ALBUMS = "GALLERY_ALBUMS";
    String TYPE_GALLERY_PRINT_FOLDER = "GALLERY_PRINT_FOLDER";
    String TYPE_GALLERY_SCAN_PATH_ALBUMS = "GALLERY_SCAN_PATH_ALBUMS";
    String TYPE_SCAN_PATH_ALBUMS_LIST = "SCAN_PATH_ALBUMS_LIST";
    String TYPE_GALLERY_FAVORITES = "GALLERY_FAVORITES";
    String TYPE_GALLERY_STORIES = "GALLERY_STORIES";
    String TYPE_REPOSITORY = "REPOSITORY";
    String TYPE_GALLERY_CLIENT_GENERATED_ALBUMS = "GALLERY_CLIENT_GENERATED_ALBUMS";
    String TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES = "TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES";
    String TYPE_STORY_WITH_SPECIFIC_SCENES = "TYPE_STORY_WITH_SPECIFIC_SCENES";
    String TIMELINE_FILE_ITEM = "TIMELINE_FILE_ITEM";
    String TYPE_DOCUMENT_FAVORITES = "DOCUMENT_FAVORITES";
    String TYPE_PLAY_NOW_ITEM = "PLAY_NOW_ITEM";
    String TYPE_DOCUMENT_SELECTED = "DOCUMENT_SELECTED";

    String getGenreName();

    void setGenreName(String genreName);

    String getArtistName();

    void setArtistName(String artistName);

    String getCollectionName();

    void setCollectionName(String collectionName);

    String getAlbumName();

    void setAlbumName(String albumName);

    String getTitle();

    void setTitle(String title);

    /**
     * Only a flag on the query; CloudAppQueryDtoSpecificImpl stores it without using it in
     * equality or hashing.
     */
    boolean isQuietQuery();

    void setQuietQuery(boolean isQuietQuery);

    /**
     * CloudAppQueryDtoSpecificImpl returns -1 here until the setter is called.
     */
    int getMaxAllowedConcurrentQueries();

    void setMaxAllowedConcurrentQueries(int jobPriority);

    void setVideosFilter(boolean videosFilter);

    boolean isVideosFilter();

    ConnectionWrapper getConnectionWrapper();

    void setConnectionWrapper(ConnectionWrapper connectionWrapper);

    /**
     * Stored as a plain flag; the getter below is named getAllowedCancelQuery rather than
     * isAllowedCancelQuery.
     */
    void setAllowedCancelQuery(boolean isAllowedCancelQuery);

    boolean getAllowedCancelQuery();

    void setSmartAlbumIdentifier(String smartAlbumIdentifier);

    String getSmartAlbumIdentifier();

    void setScanPathAlbumSource(String scanPathAlbumSource);

    String getScanPathAlbumSource();

    void setAlternateSmartAlbumIdentifier(String alternateSmartAlbumIdentifier);

    String getAlternateSmartAlbumIdentifier();

    boolean isForPrivateRepo();

    void setForPrivateRepo(boolean forPrivateRepo);

    boolean isForFamilyShare();

    void setForFamilyShare(boolean familyShare);

    void setSavedStoriesFilter(boolean savedStories);

    boolean isSavedStoriesFilter();

    boolean isStoriesSearch();

    void setStoriesSearch(boolean isStoriesSearch);

    /**
     * Null yields false. Otherwise it is a case-sensitive suffix match on "SELECTED":
     * "SONG_SELECTED" and "SELECTED" itself give true, while "SELECTED_ITEMS" or "song_selected"
     * give false.
     */
    static boolean isShareSelectedRelatedQuery(String type) {
        if (type == null) {
            return false;
        }
        return type.endsWith(CloudAppQueryDtoSpecific.TYPE_SELECTED);
    }
}
