/*
 * Wraps a query cursor so that it reports the SDK file projection plus two thumbnail columns.
 * Reads of those two columns return a URI built by the thumbnail helper and kept in a per-cursor
 * cache. Every other read by index goes to the wrapped cursor, so that cursor's columns must be in
 * the projection's order.
 */
package com.minonia.mobilecomponents.android.clientsync.sdk;

import android.database.Cursor;
import android.database.CursorWrapper;
import android.util.SparseArray;

import com.minonia.mobilecomponents.android.clientsync.helper.ThumbnailBuilderHelper;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultProvider;

import java.util.ArrayList;
import java.util.Arrays;

public class MetadataCursor extends CursorWrapper {
    SparseArray<String> stringSparseArray = new SparseArray<>();
    /**
     * Column names and positions come from this list and not from the wrapped cursor, so
     * getColumnIndex returns -1 for any name outside it.
     */
    private ArrayList<String> columns = new ArrayList<>(Arrays.asList(VaultProvider.PROJECTION_FILE_SDK_API));
    /**
     * This is set before the constructor appends anything, so for a five-column projection the
     * square column is 5, the aspect column is 6, and getColumnCount returns 7.
     */
    int squareThumbnailIndex = columns.size();
    int aspectThumbnailIndex;
    private ThumbnailBuilderHelper thumbnailBuilderHelper;

    public MetadataCursor(Cursor cursor, ThumbnailBuilderHelper thumbnailBuilderHelper) {
        super(cursor);
        columns.add("square_thumbnail");
        aspectThumbnailIndex = columns.size();
        columns.add("aspect_thumbnail");
        this.thumbnailBuilderHelper = thumbnailBuilderHelper;
    }

    @Override
    public int getColumnCount() {
        return columns.size();
    }

    @Override
    public int getColumnIndex(String columnName) {
        return columns.indexOf(columnName);

    }

    @Override
    public String getColumnName(int columnIndex) {
        return columns.get(columnIndex);
    }

    @Override
    public String[] getColumnNames() {
        return columns.toArray(new String[columns.size()]);
    }

    @Override
    public String getString(int columnIndex) {
        if (columnIndex == squareThumbnailIndex || columnIndex == aspectThumbnailIndex) {
            String checksum, contentToken;
            int id;
            // These lookups use non-thumbnail indexes, so the nested getString calls go straight
            // to the wrapped cursor.
            checksum = getString(getColumnIndex("checksum"));
            contentToken = getString(getColumnIndex("contentToken"));
            id = getInt(getColumnIndex("_id"));
            // Keyed by the row's _id, so returning to a row seen before skips the helper call.
            String uri = stringSparseArray.get(id);
            if (uri == null) {
                uri = thumbnailBuilderHelper.getThumbnailUri(checksum, contentToken, 1, columnIndex != squareThumbnailIndex);
                stringSparseArray.put(id, uri);
            }
            return uri;
        } else {
            return superGetString(columnIndex);
        }
    }

    public String superGetString(int columnIndex) {
        return super.getString(columnIndex);
    }
}
