/*
 * Builds MediaStore audio content URIs and reads rows from the media content provider for the
 * asset scanner. Artist, genre, album and playlist URIs are made either directly from an ID or by
 * scanning a provider query for a matching name. The query runs against the external volume or
 * against the phone storage URI that the injected Storage returns for a MediaStore table class.
 * Genre names matching the replacement list are detected and their IDs collected. The methods that
 * query close their cursors through closeCursor in finally blocks.
 */
package com.minonia.mobilecomponents.android.assetscanner.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.minonia.mobilecomponents.android.assetscanner.model.QueryDto;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This helper class contains utility functions related to retrieving data from media content provider
 */
@Singleton
public class LocalDescriptionHelper {
    public static final String REPLACEMENT = "Other";
    public static final int REPLACEMENT_NOT_FOUND_ID = -2;
    /**
     * Genre names that isGenreIgnorable treats as replaceable, compared after trimming;
     * getIdsGenresToReplace also sizes its result list from this array's length.
     */
    private static final String[] GENRES_TO_REPLACE = new String[]{"", "255"};
    /**
     * Supplies the phone storage URI per MediaStore table class; a null return makes each
     * phone-storage URI builder here return null.
     */
    private final Storage storage;

    @Inject
    public LocalDescriptionHelper(Storage storage) {
        this.storage = storage;
    }

    /**
     * Appends the artist ID and an albums segment to the external artists URI, e.g. id 12 gives
     * .../audio/artists/12/albums; no query is made, so the ID is not checked.
     */
    public Uri createArtistAlbumsUri(long id) {
        return Uri.parse(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI + "/" + id + "/albums");
    }

    /**
     * Builds the external genre members URI from the ID as given, without any provider lookup.
     */
    public Uri createGenreUri(String id) {
        return Uri.parse(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI + "/" + id + "/members");
    }

    @ExcludeNotGeneratedFromCodeCoverage
    public Boolean isExternalStorageScoped() {
        return MediaStoreHelper.Companion.isExternalStorageScoped();
    }

    @SuppressLint("Range")
    public Uri createPhoneStorageArtistAlbumsUri(Context context, String artistName) {
        Uri uri = null;
        Uri phoneStorageUri = storage.getPhoneStorageUri(MediaStore.Audio.Artists.class);
        if (phoneStorageUri != null) {

            String[] projection = { MediaStore.Audio.Artists.ARTIST, MediaStore.Audio.Artists._ID };
            Cursor cursor = context.getContentResolver().query(phoneStorageUri, projection, null, null, null);

            if (cursor == null) {
                return null;
            }
            String id = null;
            try {
                // On an empty cursor this move fails and isAfterLast is already true, so the loop
                // body never runs and id stays null.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    if (artistName.equals(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Artists.ARTIST)))) {
                        id = cursor.
                                getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Artists._ID));
                        // Stops at the first match, so with duplicate artist names the earliest
                        // row in cursor order wins.
                        break;
                    }
                    cursor.moveToNext();
                }
            } finally {
                // Closes the cursor before the URI is built, even when getColumnIndexOrThrow
                // throws for a missing column.
                closeCursor(cursor);
            }

            if (id != null) {
                uri = Uri.parse(phoneStorageUri + "/" + id + "/albums");
            }
        }
        return uri;
    }

    @SuppressLint("Range")
    public Uri createPhoneStorageGenreUri(Context context, String genreName) {
        Uri uri = null;
        Uri phoneStorageUri = storage.getPhoneStorageUri(MediaStore.Audio.Genres.class);
        if (phoneStorageUri != null) {

            String[] projection = { MediaStore.Audio.Genres._ID, MediaStore.Audio.Genres.NAME };
            Cursor cursor = context.getContentResolver().query(phoneStorageUri, projection, null, null, null);

            if (cursor == null) {
                return null;
            }
            String id = null;

            try {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    if (genreName.equals(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Genres.NAME)))) {
                        id = cursor.
                                getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Genres._ID));
                        break;
                    }
                    cursor.moveToNext();
                }
            } finally {
                closeCursor(cursor);
            }

            if (id != null) {
                uri = Uri.parse(phoneStorageUri + "/" + id + "/members");
            }
        }
        return uri;
    }

    @SuppressLint("Range")
    public Uri createArtistAlbumsUri(Context context, String artistName) {
        Uri uri = null;

        String[] projection = { MediaStore.Audio.Artists.ARTIST, MediaStore.Audio.Artists._ID };
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, projection, null, null, null);

        if (cursor == null) {
            return null;
        }
        String id = null;
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                if (artistName.equals(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Artists.ARTIST)))) {
                    id = cursor.
                            getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Artists._ID));
                    break;
                }
                cursor.moveToNext();
            }
        } finally {
            closeCursor(cursor);
        }

        if (id != null) {
            uri = Uri.parse(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI + "/" + id + "/albums");
        }

        return uri;
    }

    @SuppressLint("Range")
    public Uri createGenreUri(Context context, String genreName) {
        Uri uri = null;

        String[] projection = { MediaStore.Audio.Genres._ID, MediaStore.Audio.Genres.NAME };
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, projection, null, null, null);

        if (cursor == null) {
            return null;
        }
        String id = null;

        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                if (genreName.equalsIgnoreCase(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Genres.NAME)))) {
                    id = cursor.
                            getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Genres._ID));
                    break;
                }
                cursor.moveToNext();
            }
        } finally {
            closeCursor(cursor);
        }

        if (id != null) {
            uri = Uri.parse(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI + "/" + id + "/members");
        }

        return uri;
    }

    /**
     * ID-based form of the phone storage artist lookup: no query, just the phone storage artists
     * URI plus id and /albums, or null when Storage provides no such URI.
     */
    public Uri createPhoneStorageArtistAlbumsUri(long id) {
        Uri phoneStorageUri = storage.getPhoneStorageUri(MediaStore.Audio.Artists.class);
        if (phoneStorageUri != null) {
            return Uri.parse(phoneStorageUri + "/" + id + "/albums");
        }
        return null;
    }

    /**
     * Builds <phone storage URI for the Genres class>/<id>/members, or null when Storage has none.
     */
    public Uri createPhoneStoragePlaylistUri(String id) {
        Uri phoneStorageUri = storage.getPhoneStorageUri(MediaStore.Audio.Genres.class);
        if (phoneStorageUri != null) {
            return Uri.parse(phoneStorageUri + "/" + id + "/members");
        }
        return null;
    }

    public Uri createPhoneStorageGenreUri(String id) {
        Uri phoneStorageUri = storage.getPhoneStorageUri(MediaStore.Audio.Genres.class);
        if (phoneStorageUri != null) {
            return Uri.parse(phoneStorageUri + "/" + id + "/members");
        }
        return null;
    }

    /**
     * Only the external playlists URI is used; id is inserted as given, without any lookup.
     */
    public Uri createPlaylistUri(String id) {
        return Uri.parse(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI + "/" + id + "/members");
    }

    /**
     * Joins the two values with " x ", e.g. "1920" and "1080" give "1920 x 1080"; a null argument
     * becomes the text "null".
     */
    public String formatResolution(String dimension1, String dimension2) {
        return dimension1 + " x " + dimension2;
    }

    public boolean isTypeSong(QueryDto queryDto) {
        // The constant-first equals returns false instead of throwing when the item type is null;
        // queryDto itself must not be null.
        return "SONG".equals(queryDto.getTypeOfItem());
    }

    public boolean isGenreIgnorable(String genreName) {
        // Trims before comparing, so "  255 " matches; a null genreName throws
        // NullPointerException here.
        genreName = genreName.trim();
        for (String removingCandidate : GENRES_TO_REPLACE) {
            if (removingCandidate.equals(genreName)) {
                return true;
            }
        }
        return false;
    }

    public void closeCursors(Cursor[] cursors) {
        for (Cursor c : cursors) {
            closeCursor(c);
        }
    }

    public void closeCursor(Cursor cursor) {
        // Skips null and already-closed cursors, so callers can pass the result of a query that
        // returned null, or close the same cursor twice.
        if ((cursor != null) && (!cursor.isClosed())) {
            cursor.close();
        }
    }

    public Cursor getMergedCursor(Cursor c1, Cursor c2) {
        // The merged cursor walks c1's rows and then c2's, and closing it closes both underlying
        // cursors.
        return new MergeCursor(new Cursor[]{c1, c2});
    }

    @SuppressLint("Range")
    public Long[] getIdsGenresToReplace(Context ctx) {
        Long[] genres = new Long[0];
        ArrayList<Long> remArray = new ArrayList<>(GENRES_TO_REPLACE.length);
        String[] projection = { MediaStore.Audio.Genres._ID, MediaStore.Audio.Genres.NAME };
        Cursor cursor = getMergedCursor(ctx.getContentResolver().query(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI,
                projection, null, null, null), storage.getPhoneStorageUri(MediaStore.Audio.Genres.class) != null ?
                ctx.getContentResolver().query(storage.getPhoneStorageUri(MediaStore.Audio.Genres.class), projection,
                        null, null, null) : null);
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String genreName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Genres.NAME));
                Long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Genres._ID));
                if (isGenreIgnorable(genreName)) {
                    remArray.add(id);
                }
                cursor.moveToNext();
            }
            // Converted only after the full scan; an exception inside the loop propagates once the
            // merged cursor, and with it both source cursors, is closed.
            genres = remArray.toArray(new Long[remArray.size()]);
        } finally {
            closeCursor(cursor);
        }
        return genres;
    }

    /**
     * Returns the data path to the album art file, or empty string if no album is found.
     * The album art column itself may hold null, so callers should check for it.
     */
    @SuppressLint("Range")
    public String getAlbumThumb(Context context, boolean isExternalStorage, String albumId) {
        String thumbnail = "";

        // When isExternalStorage is false, the album is looked up on the phone storage albums URI
        // from Storage.
        Uri uri = isExternalStorage ? MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI :
                storage.getPhoneStorageUri(MediaStore.Audio.Albums.class);
        String[] projection = { MediaStore.Audio.Albums._ID, MediaStore.Audio.Albums.ALBUM_ART };
        // The album ID is bound as a selection argument rather than concatenated into the clause.
        String selection = MediaStore.Audio.Albums._ID + " =?";
        String[] selectionArgs = { albumId };
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);

        try {
            // Only the first matching row is read; a null cursor or zero rows leaves thumbnail at
            // its initial value.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                thumbnail = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Albums.ALBUM_ART));
            }
        } finally {
            closeCursor(cursor);
        }
        return thumbnail;
    }

    @SuppressLint("Range")
    public String getLocalPath(Context context, String filePath, String type) {
        String strLocalPath = filePath;
        boolean isDocument = type != null && type.equals("DOCUMENT");
        if (!isDocument && !isExternalStorageScoped()) {
            if (filePath.contains("content://")) {
                Uri docUri = Uri.parse(filePath);
                String[] pathParts = { MediaStore.Images.Media.DATA };
                Cursor cursor = context.getContentResolver().query(docUri, pathParts, null, null, null);
                try {
                    if ((cursor != null) && (cursor.getCount() > 0)) {
                        cursor.moveToFirst();
                        strLocalPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    } else {
                        strLocalPath = null;
                    }
                } finally {
                    closeCursor(cursor);
                }
            } else if (filePath.contains("file://")) {
                strLocalPath = filePath.substring(7);
                strLocalPath = Uri.decode(strLocalPath);
            }
        }
        return strLocalPath;
    }
}
