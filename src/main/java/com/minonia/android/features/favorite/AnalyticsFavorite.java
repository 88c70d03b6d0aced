/*
 * Reports favorite counts per media type to the analytics service in two ways. When callers pass
 * items just favorited or unfavorited, tagMediaFavorite stores them and the action flag in fields.
 * Then, for each of four file types, it counts matches and, if the count is nonzero, shifts a
 * profile attribute and posts an added or removed event. Otherwise a background thread queries the
 * sync store for favorited items under four ids and sets each attribute to the absolute count once
 * loading is done. That path runs on demand or once, when initial sync is marked finished in
 * preferences.
 */
package com.minonia.android.features.favorite;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.analytics.api.filter.AnalyticsEventConstants;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManager;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mobilecomponents.android.clientsync.matcher.ValueMatcher;
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Field;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.Unit;

@Singleton
public class AnalyticsFavorite implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final String PHOTOS_FAVORITED = "PhotosFavorited";

    private static final String DOCUMENT_FAVORITED = "DocumentFavorited";
    private static final String MUSIC_FAVORITED = "MusicFavorited";
    private static final String VIDEOS_FAVORITED = "VideosFavorited";

    private final AnalyticsService analytics;
    private final ClientSyncManager clientSyncManager;
    private final Context context;
    private final Log log;

    /**
     * Items from the latest non-empty tagMediaFavorite call, read by the counting methods during
     * that call's tagging pass.
     */
    protected List<? extends DescriptionItem> descriptionItems = new ArrayList<>();


    private static final String LOG_TAG = "AnalyticsFavorite";

    /**
     * True for an add, false for a removal; it picks both the increment or decrement direction and
     * the added or removed event for the current pass.
     */
    private boolean favoriteActionType;

    /**
     * Optional origin label for events; it stays set across calls until setSource changes it, and
     * null leaves the Source and Target keys out.
     */
    private String source;

    @Inject
    public AnalyticsFavorite(final Log log,
                             final Context context,
                             final AnalyticsService analytics,
                             final ClientSyncManagerFactory clientSyncManagerFactory) {
        this.log = log;
        this.context = context;
        this.analytics = analytics;
        // Each instance builds its sync manager once, and all vault queries go through it.
        this.clientSyncManager = clientSyncManagerFactory.create();
    }

    /**
     * Matches items whose file type string equals the given one exactly, e.g. "PICTURE" matches
     * only items reporting "PICTURE".
     */
    private com.google.common.base.Predicate<DescriptionItem> getFavoriteFileType(final String fileType) {
        return (Predicate<DescriptionItem>) descriptionItem ->
                descriptionItem.getFileType().equals(fileType);

    }

    private int getFavoriteTypeCount(final String fileType) {
        // Collections2.filter returns a filtered view, so size() walks the whole list once per
        // file type.
        return Collections2.filter(descriptionItems, getFavoriteFileType(fileType)).size();
    }

    /**
     * Each type is handled on its own: 3 PICTURE items and 1 SONG item yield a Photo event with
     * Count 3 and a Music event with Count 1, while movies and documents count 0 and send nothing.
     */
    private void tagFavoriteItems() {
        tagFavouriteItem("PICTURE", PHOTOS_FAVORITED, "Photo");
        tagFavouriteItem("MOVIE", VIDEOS_FAVORITED, "Video");
        tagFavouriteItem("DOCUMENT", DOCUMENT_FAVORITED, "Document");
        tagFavouriteItem("SONG", MUSIC_FAVORITED, "Music");
    }

    private void tagFavouriteItem(final String fileType, final String favoriteFileType, final String mediaType) {
        final long favoriteFileTypeCount = getFavoriteTypeCount(fileType);
        // A zero count sends neither attribute nor event, so types absent from the list are left
        // untouched.
        if (0L < favoriteFileTypeCount) {
            // Tag Localytics Attribute containing a count of favourite files
            tagLocalyticsAttribute(favoriteFileType, favoriteFileTypeCount);
            // Tag the favourite item added or removed event
            tagFavouriteEvent(favoriteActionType ?
                            AnalyticsEventConstants.EVENT_FAVOURITE_ITEM_ADDED :
                            AnalyticsEventConstants.EVENT_FAVOURITE_ITEM_REMOVED,
                    mediaType, favoriteFileTypeCount);
        }
    }

    /**
     * Sets the attribute to an absolute count, unlike tagLocalyticsAttribute, which shifts it
     * relative to its stored value.
     */
    private void tagFavouriteItemFromdb(final String favoriteFileType, final int count) {
        log.d(LOG_TAG, "tagFavouriteItemFromdb count :%d ", count);
        this.analytics.tagProfileAttribute(favoriteFileType, count);
    }

    /**
     * Moves the attribute by count in the direction of the current action, so removing 2 photos
     * sends a decrement of 2.
     */
    private void tagLocalyticsAttribute(final String favoriteFileType, final long count) {
        if (favoriteActionType) {
            log.d(LOG_TAG, "tagLocalyticsAttribute increment count :%d ", count);
            analytics.tagUpdatedProfileAttribute(favoriteFileType, count, "increment");
        } else {
            log.d(LOG_TAG, "tagLocalyticsAttribute decrement count :%d ", count);
            analytics.tagUpdatedProfileAttribute(favoriteFileType, count, "decrement");
        }
    }

    /**
     * A new map per call, so events never share parameters.
     */
    public Map<String, String> getArrayMap() {
        return new ArrayMap<>();
    }

    /**
     * Asks the sync manager for items whose FAVORITE field equals 1, with the given id as the only
     * member of the first set and an empty second set; the returned source loads later through
     * request.
     */
    public FolderItemSource getFavoriteItemsFromVaultDb(final long parentId) {
        final HashSet<Long> fields = new HashSet<>();
        fields.add(parentId);
        final ValueMatcher valueMatcher =
                new ValueMatcher(Field.FAVORITE, 1);
        return this.clientSyncManager.results(fields, Collections.emptySet(), valueMatcher);
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences,
                                          @Nullable final String key) {
        // Constant-first equals gives false for a null key, and the stored flag must read true, so
        // setting it to false does nothing.
        if ("initial_sync_finished".equals(key) && sharedPreferences.getBoolean(key, false)) {
            setMediaFavoritesCountLocalyticsDashBoard(true);
            // Unregistering after the first true value stops later writes from tagging the
            // database counts again.
            unRegisterIntialSyncPreferences();
        }
    }

    /**
     * Must be called before onSharedPreferenceChanged can fire.
     */
    public void registerIntialSyncPreferences() {
        SharedPreferences prefs = this.context.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE);
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * The flag is only logged; both values take the same path. The catch covers starting the
     * thread, not failures inside its run.
     */
    public void setMediaFavoritesCountLocalyticsDashBoard(boolean fromDatabase) {

        try {

            log.d(LOG_TAG, "setMediaFavoritesCountLocalyticsDashBoard is first database sync :%b ",
                    fromDatabase);

            tagFavoriteItemsFromDb();
        } catch (Exception e) {
            log.e(LOG_TAG, "exception during setMediaFavoritesCountLocalyticsDashBoard : %s ",
                    e.getMessage());
        }
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Starts a fresh thread each call, so repeated calls run overlapping queries.
     */
    public void tagFavoriteItemsFromDb() {
        final FetchMediaFavoritesTaskFromValutDb fetchMediaFavoritesTaskFromValut =
                new FetchMediaFavoritesTaskFromValutDb();
        fetchMediaFavoritesTaskFromValut.start();
    }

    public void tagFavouriteEvent(final int eventName, final String mediaType, final long count) {
        // Pass in all parameters in a array map that is used to post the events
        final Map<String, String> params = getArrayMap();

        // Populate the attributes
        params.put("Media Type", mediaType);
        params.put("Count", String.valueOf(count));

        // Source and Target are added together, only when a source was set.
        if (source != null) {
            params.put("Source", source);
            params.put("Target", "N/A");
        }

        // Tag the event
        this.analytics.tagEvent(eventName, params);
    }


    public void tagMediaFavorite(final List<? extends DescriptionItem> descriptionItems,
                                 final boolean favoriteActionType) {
        // An empty list returns before any field changes, so the previous state is kept.
        if (descriptionItems.isEmpty()) {
            return;
        }
        // Both fields must be set before tagFavoriteItems, which reads them.
        this.favoriteActionType = favoriteActionType;
        this.descriptionItems = descriptionItems;
        tagFavoriteItems();

    }

    /**
     * Uses the same preferences file name as registration so the listener is removed from the same
     * instance it was added to.
     */
    public void unRegisterIntialSyncPreferences() {
        SharedPreferences prefs = this.context.getSharedPreferences("GeneralPref", Context
                .MODE_PRIVATE);
        prefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * Inner class so its callbacks reach the enclosing instance's query and tagging methods.
     * Inside each handler the parameter named source hides the outer source field.
     */
    public class FetchMediaFavoritesTaskFromValutDb extends Thread {

        /**
         * Tags only once done is true; the error argument is not inspected. Returning null
         * satisfies the Unit return type the callback expects.
         */
        private Unit handlePhotosCount(FolderItemSource source, Boolean done, Throwable e) {
            if (done) {
                log.d(LOG_TAG, "PHOTOS_FAVORITED=%d", source.getCount());
                tagFavouriteItemFromdb(PHOTOS_FAVORITED, source.getCount());
            }
            return null;
        }

        private Unit handleVideosCount(FolderItemSource source, Boolean done, Throwable e) {
            if (done) {
                log.d(LOG_TAG, "VIDEOS_FAVORITED=%d", source.getCount());
                tagFavouriteItemFromdb(VIDEOS_FAVORITED, source.getCount());
            }
            return null;
        }

        private Unit handleMusicCount(FolderItemSource source, Boolean done, Throwable e) {
            if (done) {
                log.d(LOG_TAG, "MUSIC_FAVORITED=%d", source.getCount());
                tagFavouriteItemFromdb(MUSIC_FAVORITED, source.getCount());
            }
            return null;
        }

        private Unit handleDocumentCount(FolderItemSource source, Boolean done, Throwable e) {
            if (done) {
                log.d(LOG_TAG, "DOCUMENT_FAVORITED=%d", source.getCount());
                tagFavouriteItemFromdb(DOCUMENT_FAVORITED, source.getCount());
            }
            return null;
        }

        /**
         * Issues the four requests in sequence without waiting; each count is tagged by its own
         * callback whenever that request reports done.
         */
        @Override
        public void run() {
            log.d(LOG_TAG, "FetchMediaFavoritesTaskFromValutDb");
            // Type masks: 32 photos, 64 videos, 16 music, 4 documents
            FolderItemSource photoFolderItemSource = getFavoriteItemsFromVaultDb(32L);
            photoFolderItemSource.request((done, e) -> handlePhotosCount(photoFolderItemSource, done, e));
            FolderItemSource videoFolderItemSource = getFavoriteItemsFromVaultDb(64L);
            videoFolderItemSource.request((done, e) -> handleVideosCount(videoFolderItemSource, done, e));
            FolderItemSource musicFolderItemSource = getFavoriteItemsFromVaultDb(16L);
            musicFolderItemSource.request((done, e) -> handleMusicCount(musicFolderItemSource, done, e));
            FolderItemSource documentFolderItemSource = getFavoriteItemsFromVaultDb(4L);
            documentFolderItemSource.request((done, e) -> handleDocumentCount(documentFolderItemSource, done, e));
        }
    }
}
