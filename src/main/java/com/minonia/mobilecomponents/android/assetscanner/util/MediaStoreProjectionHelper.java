/*
 * Builds the column arrays (projections) passed to MediaStore queries for albums, artists, genres,
 * playlists, songs, videos and pictures, and classifies column names and query item types. Each
 * prepare method allocates a new array on every call, so a caller may change its result without
 * affecting later calls. Every video, picture and song projection includes the file path column,
 * looked up through MediaStoreHelper on each call. The two timeline projections add raw SQL
 * expressions, a month-year label and a count, which give per-month counts only when the query
 * also groups rows.
 */
package com.minonia.mobilecomponents.android.assetscanner.util;

import android.provider.MediaStore;

import com.minonia.mobilecomponents.android.assetscanner.model.ListQueryDto;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;

/**
 * Final, with static methods only; nothing keeps state between calls.
 */
public final class MediaStoreProjectionHelper {

    /**
     * Asks MediaStoreHelper's Companion on every call rather than caching the name, so each new
     * array gets the column name that helper reports at that moment.
     */
    private static String getPathColumn() {
        return MediaStoreHelper.Companion.getPathColumn();
    }

    /**
     * Case-insensitive match against the modified, added and taken date columns; "DATE_ADDED"
     * matches because case is ignored, and null yields false since equalsIgnoreCase returns false
     * for a null argument.
     */
    public static boolean isFieldTypeDate(final String fieldName) {
        return MediaStore.Audio.Media.DATE_MODIFIED.equalsIgnoreCase(fieldName) ||
                MediaStore.Audio.Media.DATE_ADDED.equalsIgnoreCase(fieldName) ||
                MediaStore.Images.ImageColumns.DATE_TAKEN.equalsIgnoreCase(fieldName);
    }

    /**
     * Same case-insensitive test for the album, artist, genre name, playlist name and title
     * columns; a null name yields false.
     */
    public static boolean isFieldTypeString(final String fieldName) {
        return MediaStore.Audio.Media.ALBUM.equalsIgnoreCase(fieldName) ||
                MediaStore.Audio.Media.ARTIST.equalsIgnoreCase(fieldName) ||
                MediaStore.Audio.Genres.NAME.equalsIgnoreCase(fieldName) ||
                MediaStore.Audio.Playlists.NAME.equalsIgnoreCase(fieldName) ||
                MediaStore.MediaColumns.TITLE.equalsIgnoreCase(fieldName);
    }

    /**
     * Unlike the column checks, this comparison is case-sensitive, so "picture" does not match; a
     * null item type yields false, but a null queryDto throws NullPointerException.
     */
    public static boolean isTypePicture(final ListQueryDto queryDto) {
        return "PICTURE".equals(queryDto.getTypeOfItem()) ||
                "PICTURE_ITEM".equals(queryDto.getTypeOfItem()) ||
                "PICTURE_ITEM_FROM_PLAYLIST".equals(queryDto.getTypeOfItem());
    }

    /**
     * Changing the order of these entries shifts the column indexes for any caller that reads the
     * cursor by position.
     */
    public static String[] prepareAlbumsProjection() {
        return new String[]{
                MediaStore.Audio.Albums.ALBUM,
                MediaStore.Audio.Albums.ALBUM_ART,
                MediaStore.Audio.Albums.NUMBER_OF_SONGS,
                MediaStore.Audio.Albums.NUMBER_OF_SONGS,
                MediaStore.Audio.Albums._ID
        };
    }

    public static String[] prepareArtistsProjection() {
        return new String[]{
                MediaStore.Audio.Artists.ARTIST,
                MediaStore.Audio.Artists.NUMBER_OF_TRACKS,
                MediaStore.Audio.Artists._ID
        };
    }

    public static String[] prepareGeneresProjection() {
        return new String[]{
                MediaStore.Audio.Genres._ID,
                MediaStore.Audio.Genres.NAME
        };
    }

    /**
     * Smaller video set of size, path, id, display name, date added and MIME type, without the
     * title, duration or date columns that prepareMovieProjection adds.
     */
    public static String[] prepareMovieIdProjection() {
        return new String[]{
                MediaStore.Video.Media.SIZE,
                getPathColumn(),
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.MIME_TYPE,
        };
    }

    public static String[] prepareMovieProjection() {
        return new String[]{
                MediaStore.Video.Media.SIZE,
                getPathColumn(),
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.DURATION
        };
    }

    /**
     * The month-year expression keeps the first ten characters of datetaken (SQLite substr from 0
     * with length 11 yields ten), turning a 13-digit millisecond value into whole seconds for
     * 'unixepoch', and formats it as month and year in local time; COUNT(datetaken) counts
     * non-null dates per group.
     */
    public static String[] prepareMovieTimeLineProjection() {
        return new String[]{
                MediaStore.Video.VideoColumns.SIZE,
                getPathColumn(),
                MediaStore.Video.VideoColumns.DISPLAY_NAME,
                MediaStore.Video.VideoColumns.MIME_TYPE,
                MediaStore.Video.VideoColumns._ID,
                MediaStore.Video.VideoColumns.DATE_ADDED,
                MediaStore.Video.VideoColumns.TITLE,
                MediaStore.Video.VideoColumns.DATE_TAKEN,
                "strftime(\"%m, %Y\", substr(datetaken, 0, 11), 'unixepoch', 'localtime') as 'month-year'",
                "COUNT(datetaken) as summaryCount"
        };
    }

    /**
     * Image id set; the id comes first here, while the video id set starts with size.
     */
    public static String[] preparePictureIdProjection() {
        return new String[]{
                //  Generic Media columns
                MediaStore.Images.ImageColumns._ID,
                getPathColumn(),
                MediaStore.Images.ImageColumns.SIZE,
                MediaStore.Images.ImageColumns.DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DATE_ADDED,
                MediaStore.Images.ImageColumns.MIME_TYPE,
        };
    }

    /**
     * Full image set; beyond the id set it adds title, orientation and the taken and modified
     * dates.
     */
    public static String[] preparePictureProjection() {
        return new String[]{
                MediaStore.Images.ImageColumns.SIZE,
                MediaStore.Images.ImageColumns.TITLE,
                MediaStore.Images.ImageColumns.DISPLAY_NAME,
                getPathColumn(),
                MediaStore.Images.ImageColumns.DATE_ADDED,
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.ORIENTATION,
                MediaStore.Images.ImageColumns.DATE_TAKEN,
                MediaStore.Images.ImageColumns.DATE_MODIFIED,
                MediaStore.Images.ImageColumns.MIME_TYPE,
        };
    }

    /**
     * Same month-year and count expressions as the video timeline, applied to image rows, which
     * also carry orientation.
     */
    public static String[] preparePictureTimeLineProjection() {
        return new String[]{
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.TITLE,
                getPathColumn(),
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.ORIENTATION,
                MediaStore.Images.Media.DATE_TAKEN,
                "strftime(\"%m, %Y\", substr(datetaken, 0, 11), 'unixepoch', 'localtime') as 'month-year'",
                "COUNT(datetaken) as summaryCount"
        };
    }

    public static String[] preparePlayListProjection() {
        return new String[]{
                MediaStore.Audio.Playlists.NAME,
                MediaStore.Audio.Playlists.DATE_ADDED,
                MediaStore.Audio.Playlists._ID,
        };
    }

    /**
     * Slim video set keeps size, path, id, title, display name and MIME type, with no date
     * columns.
     */
    public static String[] prepareSlimMovieProjection() {
        return new String[]{
                MediaStore.Video.Media.SIZE,
                getPathColumn(),
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.MIME_TYPE,
        };
    }

    /**
     * Slim image set has no id column, so these rows cannot be matched back to MediaStore ids
     * through this projection alone.
     */
    public static String[] prepareSlimPictureProjection() {
        return new String[]{
                //  Generic Media columns
                MediaStore.Images.Media.SIZE,
                getPathColumn(),
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.TITLE,
                MediaStore.Images.Media.MIME_TYPE,
        };
    }

    /**
     * Slim audio set; like the slim image set it carries no id.
     */
    public static String[] prepareSlimSongProjection() {
        return new String[]{
                MediaStore.Audio.Media.SIZE,
                getPathColumn(),
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Video.Media.TITLE,
                MediaStore.Audio.Media.MIME_TYPE
        };
    }

    /**
     * Same columns in the same order as preparePictureIdProjection.
     */
    public static String[] prepareSongIdProjection() {
        return new String[]{
                //  Generic Media columns
                MediaStore.Images.ImageColumns._ID,
                getPathColumn(),
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DATE_ADDED,
                MediaStore.Audio.Media.MIME_TYPE
        };
    }

    /**
     * Full song set; ALBUM_ID links a row to the _ID of the album rows from
     * prepareAlbumsProjection, and the path column comes last here instead of second.
     */
    public static String[] prepareSongsProjection() {
        return new String[]{
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DATE_ADDED,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DATE_MODIFIED,
                MediaStore.Audio.Media.MIME_TYPE,
                getPathColumn()
        };
    }

}
