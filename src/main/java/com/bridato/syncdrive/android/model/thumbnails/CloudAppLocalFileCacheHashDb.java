/*
 * Migrates and queries a SQLite table named cache, whose rows are keyed by calculateHash of a path
 * and size and also carry value, size, type and timestamp columns. updateLocalFileHash checks
 * three things: the app-upgraded preference is set, the migrated flag is unset, and external
 * storage is scoped. When all three hold, it sets an in-progress flag and starts runQHashUpdate on
 * a background task. That task gathers pictures, videos, music and documents and passes each list
 * through collectAndReplaceHash, which matches rows by path suffix in batches of at most 999 and
 * rewrites them through executeHashUpdateQuery. filterExistingFolderItems and getDescriptionItems
 * read the same table, and the three methods that open the database bracket their work with
 * lockDatabase and unlockDatabase.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.core.database.DatabaseUtilsCompat;

import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.CloudAppPreferencesEndPoint;
import com.bridato.syncdrive.android.model.gui.description.TypeRecognized;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.local.CloudAppLocalDocumentsHandler;
import com.bridato.syncdrive.android.model.gui.description.local.CloudAppLocalMediaManager;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.mockable.android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Kept as a single injected instance; it extends LocalFileCacheHashDb, whose lockDatabase,
 * database getters, calculateHash, log and mDbHelper are used here.
 */
@Singleton
public class CloudAppLocalFileCacheHashDb extends LocalFileCacheHashDb implements CloudAppLocalFileDao {

    private static final String LOG_TAG = CloudAppLocalFileCacheHashDb.class.getSimpleName();

    /**
     * Preference key set to true once rows are migrated. runQHashUpdate sets it on success, and
     * updateLocalFileHash sets it on a scoped-storage device without the app-upgraded flag. It is
     * package-visible so tests can read it.
     */
    @VisibleForTesting
    static final String KEY_HASH_UPDATED_FOR_Q = "key_hash_updated_for_q";
    /**
     * Preference key set to true by updateLocalFileHash just before the background migration
     * starts. runQHashUpdate sets it back to false only after all earlier steps succeed, so a
     * failed run can leave it true.
     */
    @VisibleForTesting
    static final String KEY_HASH_UPDATE_FOR_Q_IN_PROGRESS = "key_hash_update_for_q_in_progress";

    private final ExcludePathsHelper excludePathsHelper;
    private final LocalBroadcastManager localBroadcastManager;
    private final IntentFactory intentFactory;
    private final CloudAppPreferencesEndPoint preferencesEndPoint;
    private final CoroutineContextProvider contextPool;

    /**
     * Action of the local broadcast sent by sendBackUpEventRefresh after a successful migration.
     */
    public static final String SETTINGS_CHANGED = "settings_changed";

    @Inject
    public CloudAppLocalFileCacheHashDb(Context context, Log log, LooperUtils looperUtils,
            @Named("LocalFileCacheDbName") String dbName, ExcludePathsHelper excludePathsHelper,
            LocalBroadcastManager localBroadcastManager, IntentFactory intentFactory,
            CloudAppPreferencesEndPoint preferencesEndPoint, LocalFileManager localFileManager,
            TypeRecognized typeRecognized,
            CoroutineContextProvider contextPool) {
        // Database-related dependencies go to the base class; the remaining five are kept for
        // migration, broadcasting, scanning and background work.
        super(context, log, looperUtils, dbName, localFileManager, typeRecognized);
        this.excludePathsHelper = excludePathsHelper;
        this.intentFactory = intentFactory;
        this.localBroadcastManager = localBroadcastManager;
        this.preferencesEndPoint = preferencesEndPoint;
        this.contextPool = contextPool;
    }

    /**
     * Builds an intent with the SETTINGS_CHANGED action and sends it through the local broadcast
     * manager.
     */
    private void sendBackUpEventRefresh() {
        Intent intent = intentFactory.create(SETTINGS_CHANGED);
        localBroadcastManager.sendLocalBroadcast(intent);
    }

    /**
     * Collects and replaces the existing hashes with hashes calculated from the local file path and size.
     *
     * @param items The descriptionItems that need to be updated
     */
    public void collectAndReplaceHash(List<? extends DescriptionItem> items) {
        // Holds the row count of the most recent batch only; each pass overwrites it rather than
        // adding to it, and it is used just for logging.
        int hashUpdates;
        if (items != null && !items.isEmpty()) {
            log.d(LOG_TAG, "Total items for Q hash update: %d", items.size());
            hashUpdates = 0;
            // The lock is taken once for all batches and released after the outer loop; a null or
            // empty list returns before locking.
            lockDatabase();
            SQLiteDatabase writableDB = getWritableDatabase();
            Iterator<? extends DescriptionItem> itemIterator = items.iterator();

            while (itemIterator.hasNext()) {
                // Fresh lists for each batch, so candidates and unmatched paths from one batch
                // never carry into the next.
                ArrayList<QHashUpdateCandidate> candidates = createEmptyArrayList();
                ArrayList<String> selectionArgs = createEmptyArrayList();

                int i = 0;
                StringBuilder queryWhereStr = new StringBuilder();
                // Caps each query at 999 bound parameters, the classic SQLite host-parameter
                // limit; 2500 items run as batches of 999, 999 and 502.
                while (999 > i && itemIterator.hasNext()) {
                    DescriptionItem item = itemIterator.next();
                    if (i > 0) {
                        queryWhereStr.append(" OR ");
                    }

                    // Each item becomes a suffix match: a path /DCIM/a.jpg yields the argument
                    // %/DCIM/a.jpg, which selects any row whose value ends with that path.
                    queryWhereStr.append("value LIKE ?");
                    selectionArgs.add("%" + item.getLocalFilePath());
                    ++i;
                }

                // Reads hash, value and size for every matching row, ordered by value; nothing is
                // changed by this query.
                Cursor cursor = writableDB.query("cache", new String[] { "hash", "value", "size" }, queryWhereStr.toString(), selectionArgs.toArray(new String[0]), null, null, "value", null);
                if (cursor != null) {
                    try {
                        Collections.sort(selectionArgs);

                        while (cursor.moveToNext()) {
                            // Despite the local names, oldPath receives the row's hash column and
                            // newHash its value column; together they identify the existing row
                            // for the update.
                            String oldPath = cursor.getString(cursor.getColumnIndex("hash"));
                            String newHash = cursor.getString(cursor.getColumnIndex("value"));
                            long size = cursor.getLong(cursor.getColumnIndex("size"));
                            i = 0;

                            // Scans the still-unmatched paths for the first one the row's value
                            // ends with; i is reused from the batch loop and reset for each row.
                            while (i < selectionArgs.size()) {
                                String path = selectionArgs.get(i);
                                // Drops the leading % so the plain path is compared, hashed and
                                // stored.
                                String trimmedPath = path.substring(1);
                                // The Java suffix test is exact, while SQLite LIKE ignores ASCII
                                // case and treats _ as a wildcard, so a row the query returned may
                                // match no path and is then left unchanged.
                                if (newHash.endsWith(trimmedPath)) {
                                    // The new key is calculateHash of the bare path with the row's
                                    // stored size; the candidate pairs the row's current value and
                                    // hash with that path and key.
                                    String newPath = calculateHash(trimmedPath, size);
                                    candidates.add(new QHashUpdateCandidate(newHash, oldPath, trimmedPath, newPath));
                                    // Removing the matched path means each path rewrites at most
                                    // one row; later rows ending with the same path find nothing
                                    // and are skipped.
                                    selectionArgs.remove(i);
                                    break;
                                }

                                ++i;
                            }
                        }
                    } catch (Exception e) {
                        // A read failure ends the scan early, but candidates collected before it
                        // are still written below.
                        log.e(LOG_TAG, "collectAndReplaceHash - Exception reading values from Hash: ",
                                e, new Object[0]);
                    } finally {
                        cursor.close();
                    }

                    // Writes this batch's candidates in one transaction; a batch whose query gave
                    // a null cursor is skipped entirely.
                    hashUpdates = executeHashUpdateQuery(writableDB, candidates);
                    log.d(LOG_TAG, "Q hash update complete - total updates: %d", hashUpdates);
                }
            }

            unlockDatabase();
        } else {
            log.d(LOG_TAG, "No items to update hash");
        }
    }

    /**
     * Pairs the value and hash that currently identify a cache row with the value and hash to
     * write over them; as a non-static inner class, each instance holds a reference to the
     * enclosing database object.
     */
    public class QHashUpdateCandidate {
        private final String existingValue;
        private final String existingHash;
        private final String newValue;
        private final String newHash;

        public QHashUpdateCandidate(String existingValue, String existingHash, String newValue, String newHash) {
            this.existingValue = existingValue;
            this.existingHash = existingHash;
            this.newValue = newValue;
            this.newHash = newHash;
        }

        public String getExistingHash() {
            return existingHash;
        }

        public String getExistingValue() {
            return existingValue;
        }

        public String getNewHash() {
            return newHash;
        }

        public String getNewValue() {
            return newValue;
        }
    }

    /**
     * Returns a new empty ArrayList typed by the caller's target; used for the lists built in
     * collectAndReplaceHash, getDescriptionItems and runQHashUpdate.
     */
    public <T> ArrayList<T> createEmptyArrayList() {
        return new ArrayList<>();
    }

    /**
     * Applies all candidates in a single transaction and returns the sum of rows updated; an empty
     * list commits an empty transaction and returns 0.
     */
    public int executeHashUpdateQuery(SQLiteDatabase db, ArrayList<QHashUpdateCandidate> candidates) {
        int result = 0;
        db.beginTransaction();
        try {
            for (QHashUpdateCandidate candidate : candidates ) {
                ContentValues values = new ContentValues();
                values.put("hash", candidate.getNewHash());
                values.put("value", candidate.getNewValue());
                // A row changes only when both its value and hash still equal the candidate's
                // existing pair, so a row already rewritten or altered since the read adds 0 to
                // the count.
                result += db.update("cache", values, "value=? AND hash=?", new String[] {candidate.getExistingValue(), candidate.getExistingHash()});
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // Any exception skips setTransactionSuccessful, so endTransaction rolls back every
            // update in this batch.
            log.e(LOG_TAG, "collectAndReplaceHash - Exception updating the Hash: ", e, new Object[0]);
        } finally {
            db.endTransaction();
        }
        return result;
    }

    /**
     *
     * @param availableItems {@link FolderItem} list to check against the database
     * @return The left over items whose hash is not already in the database
     */
    @NonNull
    @Override
    public List<FolderItem> filterExistingFolderItems(@NonNull List<? extends FolderItem> availableItems) {

        // Hashes each item by its URI path and size, then removes from a hash-keyed map every hash
        // the cache table already holds; the remaining items are returned in input order.
        log.d(LOG_TAG, "> filterExistingFolderItems(%d)", availableItems.size());
        Cursor cursor = null;
        // LinkedHashMap keeps first-seen order; two items with the same hash collapse into one
        // entry, at the first position, holding the later item.
        Map<String, FolderItem> tmpItemMap = new LinkedHashMap<>();
        try {
            Iterator<? extends FolderItem> itemIterator = availableItems.iterator();
            lockDatabase();
            SQLiteDatabase db = getReadableDatabase();

            while (itemIterator.hasNext()) {
                String[] selectionArgs = null;
                int i = 0;
                StringBuilder queryWhereStr = new StringBuilder("hash IN (");
                // Same 999-parameter batching as collectAndReplaceHash; the counter also advances
                // for skipped items, so a batch can carry fewer than 999 arguments.
                while (999 > i && itemIterator.hasNext()) {
                    if (i > 0) {
                        queryWhereStr.append(", ");
                    }
                    FolderItem mediaItem = itemIterator.next();
                    // Items that are null or lack a URI path are never put in the map, so they are
                    // left out of the result.
                    if (mediaItem != null && mediaItem.getUri() != null && mediaItem.getUri().getPath() != null) {
                        String hash = calculateHash(mediaItem.getUri().getPath(), mediaItem.getSize());

                        tmpItemMap.put(hash, mediaItem);
                        queryWhereStr.append("?");
                        selectionArgs = DatabaseUtilsCompat.appendSelectionArgs(selectionArgs, new String[] {hash});
                    }
                    ++i;
                }

                queryWhereStr.append(")");

                cursor = db.query(
                        "cache",
                        new String[] { "hash", "timestamp", "value" },
                        queryWhereStr.toString(),
                        selectionArgs,
                        null, null, null, null);
                // Only the first projected column, hash, is read; each hash found in the cache
                // drops its item from the map.
                boolean canHasNext = cursor != null && cursor.moveToFirst();
                while (canHasNext) {
                    String hash = cursor.getString(0);
                    if (tmpItemMap.get(hash) != null) {
                        tmpItemMap.remove(hash);
                    }
                    canHasNext = cursor.moveToNext();
                }
                // Closing inside the loop keeps at most one cursor open at a time.
                mDbHelper.closeCursor(cursor);
            }

            log.d(LOG_TAG, "< filterExistingFolderItems(%d)", tmpItemMap.size());
        } catch (SQLiteException e) {
            // After an SQLiteException the result holds only items mapped before the failure: the
            // failing batch is returned unfiltered and later batches are absent.
            log.e(LOG_TAG, "Catch a SQLiteException : ", e, new Object[0]);
        } finally {
            unlockDatabase();
        }
        // Always a new list; it is empty when the input is empty or every item is already cached.
        return new ArrayList<>(tmpItemMap.values());
    }

    /**
     * Finds rows whose value, size and type all equal the arguments. Each row becomes a
     * MovieDescriptionItem, whatever the type argument, with its checksum from the key column, its
     * size, and a creation date built from the timestamp in milliseconds. The result is an empty
     * list when nothing matches.
     */
    @NonNull
    @Override
    public List<DescriptionItem> getDescriptionItems(@NonNull String type, @NonNull String path, long size) {

        log.d(LOG_TAG, "getDescriptionItems: %s, %s, %d", type, path, size);
        List<DescriptionItem> descriptionItems = createEmptyArrayList();

        lockDatabase();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query(
                    "cache",
                    new String[]{"key", "size", "timestamp"},
                    "value=? AND size=? AND type=?",
                    new String[]{path, String.valueOf(size), type},
                    null, null, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    DescriptionItem descriptionItem = new MovieDescriptionItem();
                    descriptionItem.setChecksum(cursor.getString(0));
                    descriptionItem.setSize(cursor.getLong(1));
                    descriptionItem.setDateCreated(new Date(cursor.getLong(2)));
                    descriptionItems.add(descriptionItem);
                }
            }
        } finally {
            // Closing the cursor and unlocking in finally releases the lock even when the query
            // throws.
            mDbHelper.closeCursor(cursor);
            unlockDatabase();
        }
        return descriptionItems;
    }

    public CloudAppLocalMediaManager.CloudAppMediaStoreScanner getMediaStoreScanner(CloudAppLocalMediaManager localMediaManager) {
       // Creates a new scanner on each call as an inner instance bound to the given manager,
       // configured with this class's exclude-path helper.
       return localMediaManager.new CloudAppMediaStoreScanner(excludePathsHelper);
    }

    public boolean isExternalStorageScoped() {
        return MediaStoreHelper.Companion.isExternalStorageScoped();
    }

    /**
     * Reads the in-progress flag, defaulting to false when it has never been saved.
     */
    public boolean isHashUpdateForQInProgress() {
        return preferencesEndPoint.getBooleanPreference(KEY_HASH_UPDATE_FOR_Q_IN_PROGRESS, false);
    }

    /**
     *
     * @param localMediaManager Access to the database for retrieving pictures, music, and video
     * @param localDocumentsHandler Access to the database for retrieving documents
     * @return true if update completes successfully otherwise false
     */
    public Boolean runQHashUpdate(CloudAppLocalMediaManager localMediaManager, CloudAppLocalDocumentsHandler localDocumentsHandler) {
        Boolean result = false;
        try {
            log.d(LOG_TAG, "Photos hash update");
            CloudAppLocalMediaManager.CloudAppMediaStoreScanner mediaStoreScanner = getMediaStoreScanner(localMediaManager);
            // Order is pictures, videos, music, then documents; this one list is reused and
            // cleared between the three media kinds.
            List<DescriptionItem> items = createEmptyArrayList();
            mediaStoreScanner.getMediaStorePictures(items);
            collectAndReplaceHash(items);

            log.d(LOG_TAG, "Videos hash update");
            items.clear();
            mediaStoreScanner.getMediaStoreVideos(items);
            collectAndReplaceHash(items);

            log.d(LOG_TAG, "Audio hash update");
            items.clear();
            mediaStoreScanner.getMediaStoreMusic(items);
            collectAndReplaceHash(items);

            log.d(LOG_TAG, "Document hash update");
            // Documents come from the documents handler as a separate list instead of the shared
            // one.
            List<? extends DescriptionItem> documents = localDocumentsHandler.retrieveAllDocuments();
            collectAndReplaceHash(documents);

            log.d(LOG_TAG, "Hash update completed, refreshing the pending media counts");
            // Pending counts are refreshed only after all four kinds have been migrated.
            localMediaManager.refreshPendingMediaCounts();

            // Marks the migration done and clears the app-upgraded and in-progress flags, so a
            // later updateLocalFileHash no longer starts the task while the migrated flag stays
            // true.
            preferencesEndPoint.saveBooleanPreference(KEY_HASH_UPDATED_FOR_Q, true);
            preferencesEndPoint.saveBooleanPreference("key_app_update_installed", false);
            preferencesEndPoint.saveBooleanPreference(KEY_HASH_UPDATE_FOR_Q_IN_PROGRESS, false);

            log.d(LOG_TAG, "Hash update completed, refreshing the backup icon");
            sendBackUpEventRefresh();
            result = true;

        } catch (Exception e ) {
            // Any exception from scanning, migrating or saving preferences returns false; the
            // steps after the failing one, such as the remaining flag writes and the broadcast,
            // are skipped.
            log.e(LOG_TAG, "Exception updating hash for Q: ", e, new Object[0]);
            result = false;
        }

        return result;
    }

    public BackgroundTask<Boolean> runQHashUpdateTask(CloudAppLocalMediaManager localMediaManager, CloudAppLocalDocumentsHandler localDocumentsHandler) {
        // Wraps runQHashUpdate in a task built on the injected coroutine context provider;
        // updateLocalFileHash calls execute on the returned task.
        return new BackgroundTask<Boolean>(contextPool) {
            @Override
            public Boolean doInBackground() {
                return runQHashUpdate(localMediaManager, localDocumentsHandler);
            }
        };
    }

    /**
     * Updates the LocalFileCacheHash table with a path based file identifier for pictures, videos, music and documents.  This supports
     * Android Q and higher when the scoped storage is enabled.
     *
     * @param localMediaManager Access to the database for retrieving pictures, music, and video
     * @param localDocumentsHandler Access to the database for retrieving documents
     */
    @Override
    public void updateLocalFileHash(@NonNull CloudAppLocalMediaManager localMediaManager, @NonNull CloudAppLocalDocumentsHandler localDocumentsHandler) {

        Boolean appUpgraded = preferencesEndPoint.getBooleanPreference("key_app_update_installed");
        Boolean hashUpdatedForQ = preferencesEndPoint.getBooleanPreference(KEY_HASH_UPDATED_FOR_Q);
        Boolean isScopedStorage = isExternalStorageScoped();

        log.d(LOG_TAG, "is Hash replacement needed for Q -- upgraded: %b - hashUpdatedForQ: %b - isScopedStorage: %b", appUpgraded, hashUpdatedForQ, isScopedStorage);
        // Worked cases: upgraded true, migrated false and scoped true sets the in-progress flag
        // and starts the task. Upgraded false with scoped true only marks the hash as migrated,
        // without scanning. Scoped false, or upgraded and already migrated, changes nothing.
        if (appUpgraded && !hashUpdatedForQ && isScopedStorage) {
            // The in-progress flag is saved before the task starts, so isHashUpdateForQInProgress
            // reads true while the work runs.
            preferencesEndPoint.saveBooleanPreference(KEY_HASH_UPDATE_FOR_Q_IN_PROGRESS, true);
            runQHashUpdateTask(localMediaManager, localDocumentsHandler).execute();
        } else if (!appUpgraded && isScopedStorage) {
            preferencesEndPoint.saveBooleanPreference(KEY_HASH_UPDATED_FOR_Q, true);
        }
    }

}
