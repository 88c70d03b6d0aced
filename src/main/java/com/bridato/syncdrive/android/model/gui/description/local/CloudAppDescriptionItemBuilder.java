/*
 * Builds a DescriptionItem from the current row of a MediaStore cursor, filling in the local path,
 * creation date, size, content type, file name and title. Which source supplies the path depends
 * on whether external storage is scoped. Column reads by name go through getString, which logs and
 * yields null instead of reading when the column is absent from the projection.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.gui.description.TypeRecognized;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.minonia.android.features.scanpathalbums.ScanPathAlbumSourceIdentifier;
import com.minonia.android.features.screenshotsalbum.ScreenshotsIdentifier;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.repo.ContentType;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;
import com.minonia.mockable.java.io.FileFactory;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CloudAppDescriptionItemBuilder extends DescriptionItemBuilder {

    private static final String LOG_TAG = CloudAppDescriptionItemBuilder.class.getSimpleName();

    private final Log log;

    /**
     * getColumnIndex returns a negative index for a column that is not in the projection, so that
     * case and a null cursor both log an error and return null.
     */
    private String getString(Cursor c, int columnIndex) {
        if (c != null && columnIndex >= 0) {
            return c.getString(columnIndex);
        }
        log.e(LOG_TAG, "Either cursor is null or column is missing from projection");
        return null;
    }

    private String getString(Cursor c, String columnName) {
        return getString(c, c.getColumnIndex(columnName));
    }

    @Inject
    public CloudAppDescriptionItemBuilder(Log log, FileFactory fileFactory,
            ScreenshotsIdentifier screenshotsIdentifier,
            ScanPathAlbumSourceIdentifier scanPathAlbumSourceIdentifier,
            MediaStoreHelper mediaStoreHelper, Context context,
            TypeRecognized typeRecognized) {
        super(fileFactory, screenshotsIdentifier, scanPathAlbumSourceIdentifier, mediaStoreHelper, context,
                typeRecognized);
        this.log = log;
    }

    private String getDisplayName(Cursor c) {
        return getString(c, MediaStore.MediaColumns.DISPLAY_NAME);
    }

    public DescriptionItem getOneTouchUploadDescriptionItem(Cursor cursor, Uri mediaStoreUri) {

        DescriptionItem item = new DescriptionItem();

        // Under scoped storage, an empty or absent RELATIVE_PATH leads to a path built from the
        // URI's encoded path and the display name; otherwise the helper derives the path from the
        // cursor. Without scoping, the DATA column holds the path.
        if (isExternalStorageScoped()) {
            if (TextUtils.isEmpty(getString(cursor, MediaStore.Images.Media.RELATIVE_PATH))) {
                item.setLocalFilePath("/" + mediaStoreUri.getEncodedPath() + getDisplayName(cursor));
            } else {
                item.setLocalFilePath(mediaStoreHelper.getScopedStorageFilePath(cursor));
            }

        } else {
            String filePath = getString(cursor, MediaStore.Images.Media.DATA);
            item.setLocalFilePath(filePath);
        }
        // MediaStore dates are in seconds. A zero modification date falls back to DATE_ADDED, and
        // the value is multiplied by 1000 for Date, so 5 becomes 5000 ms. These columns are read
        // directly, without the logging helper.
        long dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
        if (dateModified == 0) {
            dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
        }
        item.setCreationDate(new Date(dateModified * 1000));
        long fileSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));

        item.setContentType(new ContentType(getString(cursor, MediaStore.Images.Media.MIME_TYPE), fileSize));

        item.setSize(fileSize);
        item.setFileName(getDisplayName(cursor));
        item.setTitle(getString(cursor, MediaStore.Images.Media.TITLE));
        return item;
    }
}
