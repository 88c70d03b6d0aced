/*
 * Runs one playlist or album change off the main thread and reports the outcome through a
 * callback. With no group UID it creates a collection; otherwise it adds repository paths or
 * removes path IDs, depending on the action string. When a search query is supplied,
 * doInBackground hands off to addFromQuery, which pages through the query with getPage, collects
 * paths and IDs from each page, merges in the explicit lists, filters out paths the container
 * already holds and then calls the playlist manager. A ModelException is kept in a field and
 * doInBackground returns null, which onPostExecute turns into onError; otherwise onSuccess
 * receives a map that carries the count of already-present items, in the query case only.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.PlaylistManager;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.CloudAppGuiCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItemUtils;
import com.bridato.syncdrive.android.model.gui.description.dto.query.CloudAppListQueryDto;
import com.bridato.syncdrive.android.model.mappers.QueryMapper;
import com.bridato.syncdrive.android.model.util.SelectionHandler;
import com.bridato.syncdrive.android.model.workers.FileQueryWrapper;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.thumbnailmanager.utils.ObjectArray;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 *  UpdatePlaylistsAlbumsTask is a background task which creates a playlist or album, or adds or removes items in one.
 */

public class UpdatePlaylistsAlbumsTask extends BackgroundTask<List<String>> {

    private static final String LOG_TAG = "UpdatePlaylistsAlbumsTask";
    @VisibleForTesting
    ArrayList<String> pathResultList = new ArrayList<>();

    @VisibleForTesting
    int existingCount;

    private final FileQueryWrapper fileQueryWrapper;
    private final CloudAppGuiCallback<Map<String, Integer>> callback;
    private final DescriptionItemUtils descriptionItemUtils;
    private final CloudAppListQueryDto mSearchQuery;
    private final QueryMapper mQueryMapper;
    private final SelectionHandler mSelectionHandler;
    /**
     * Holds the failure from doInBackground so that onPostExecute, which receives only the null
     * result, can pass it to onError.
     */
    private ModelException mBackgroundException;
    private final String mAdapterType;
    private final PlaylistManager mPlaylistManager;
    private int systemAttributeCategory;
    private String mCollectionName, mGroupUID, mItemType;
    /**
     * Rows requested per query page. A page that yields fewer paths than this ends the paging loop
     * in addFromQuery.
     */
    private static final int SEARCH_QUERY_PAGE_SIZE = 100;
    private final String action;
    private final List<String> repositoryPaths;
    @VisibleForTesting
    List<String> containerRepositoryPaths;
    private final List<String> repositoryPathIds;
    private Map<String, String> clientAttributes;
    private Map<String, String> systemAttributes;
    private final Log log;

    @AssistedInject
    public UpdatePlaylistsAlbumsTask(Log log, CoroutineContextProvider contextProvider,
                                     PlaylistManager playlistManager,
                                     QueryMapper queryMapper,
                                     FileQueryWrapper fileQueryWrapper,
                                     SelectionHandler selectionHandler,
                                     DescriptionItemUtils descriptionItemUtils,
                                     @Assisted("action") @Nullable String action,
                                     @Assisted("adapterType") @Nullable String type,
                                     @Assisted("collectionName") @Nullable String collectionName,
                                     @Assisted("groupUID") @Nullable String groupUID,
                                     @Assisted("itemType") @Nullable String itemType,
                                     @Assisted("repoPaths") @Nullable List<String> repositoryPaths,
                                     @Assisted("repoPathIds") @Nullable List<String> repositoryPathIds,
                                     @Assisted("containerRepoPaths") @Nullable List<String> containerRepositoryPaths,
                                     @Assisted @Nullable CloudAppListQueryDto searchQuery,
                                     @Assisted("clientAttributes") @Nullable Map<String, String> clientAttributes,
                                     @Assisted("systemAttributes") @Nullable Map<String, String> systemAttributes,
                                     @Assisted @Nullable CloudAppGuiCallback<Map<String, Integer>> callback) {
        super(contextProvider);
        this.log = log;
        this.mPlaylistManager = playlistManager;
        this.mQueryMapper = queryMapper;
        this.fileQueryWrapper = fileQueryWrapper;
        this.mAdapterType = type;
        this.mCollectionName = collectionName;
        this.mGroupUID = groupUID;
        this.mItemType = itemType;
        this.repositoryPaths = repositoryPaths;
        this.repositoryPathIds = repositoryPathIds;
        this.containerRepositoryPaths = containerRepositoryPaths;
        this.mSelectionHandler = selectionHandler;
        this.callback = callback;
        this.mSearchQuery = searchQuery;
        this.clientAttributes = clientAttributes;
        this.systemAttributes = systemAttributes;
        this.action = action;
        this.descriptionItemUtils = descriptionItemUtils;
    }

    @Override
    public List<String> doInBackground() {
        // Starts as the caller's paths, so the non-query branches report success with them. Only a
        // caught ModelException replaces it with a null return.
        List<String> result = repositoryPaths;
        try {
            callback.taskCancel(null);
            // A search query takes priority over the group UID: the whole selection is resolved
            // from the query and the other branches are not used.
            if (mSearchQuery != null) {
                result = addFromQuery(mPlaylistManager);
            } else if (TextUtils.isEmpty(mGroupUID)) {
                mPlaylistManager.create(mCollectionName, mItemType,
                        repositoryPaths, true, clientAttributes, systemAttributes);
            } else {
                // For an existing group, nothing is sent unless at least one of the two lists has
                // entries. Adding uses repository paths, while removing uses path IDs.
                if ((repositoryPaths.size() > 0) || (repositoryPathIds.size() > 0)) {
                    // Any action other than the exact string "add" is treated as a removal.
                    if (action.equals("add")) {
                        mPlaylistManager.add(mCollectionName, mGroupUID, mItemType,
                                repositoryPaths, clientAttributes, systemAttributes);
                    } else {
                        mPlaylistManager.remove(mCollectionName, mGroupUID, mItemType,
                                repositoryPathIds, clientAttributes, systemAttributes);
                    }
                    // For these three adapter types, the selected collection's description is
                    // refreshed through the selection handler after the change.
                    if ("PICTURE_WITH_SPECIFIC_ALBUM_SELECTED".equals(mAdapterType)
                            || "VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(mAdapterType)
                            || "SONG_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(mAdapterType)) {
                        // Passes a copy of the paths, or null when repositoryPaths is empty, as in
                        // a removal given only IDs.
                        ArrayList<String> repoPaths = null;
                        if (repositoryPaths.size() > 0) {
                            repoPaths = new ArrayList<>();
                            Collections.addAll(repoPaths, repositoryPaths.toArray(new String[0]));
                        }
                        mSelectionHandler.updateGroupDescriptionItem(repoPaths, mCollectionName, mGroupUID);
                    }
                }
            }
        } catch (ModelException exception) {
            mBackgroundException = exception;
            // Null is the failure signal onPostExecute checks; any non-null list, even an empty
            // one, counts as success.
            return null;
        }
        return result;
    }

    @Override
    public void onPostExecute(List<String> result) {

        if (result == null) {
            callback.onError(mBackgroundException);
        } else {
            Map<String, Integer> output = new HashMap<>();
            // The count goes into the map only for a query, since existingCount changes only
            // inside addFromQuery; otherwise the map is empty.
            if (mSearchQuery != null) {
                output.put("existing_item_count", existingCount);
            }
            callback.onSuccess(output);
        }
    }

    /**
     * Returns the largest multiple of divider strictly below a positive intValue: 250 with divider
     * 100 gives 200, 200 gives (2 - 1) * 100 = 100, and 1 gives 0. getPage subtracts it from the
     * 1-based item numbers to get list indexes.
     */
    private int getTempSubListItem(int intValue, int divider) {

        if (intValue % divider != 0) {
            return (intValue / divider) * divider;
        }
        intValue = (intValue / divider) - 1;

        return intValue * divider;
    }


    /**
     * Pages through mSearchQuery until a page yields fewer than SEARCH_QUERY_PAGE_SIZE paths,
     * collecting paths into pathResultList and IDs into a local list, then appends explicit paths
     * and IDs not already present. Paths already in containerRepositoryPaths are counted rather
     * than kept. The remaining paths decide what is created or added, while removal uses the
     * collected IDs. Returns the final path list, which doInBackground passes on as the success
     * result.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public List<String> addFromQuery(PlaylistManager playlistManager) throws ModelException {
        int page = 0;
        DescriptionContainer<DescriptionItem> searchGalleryItems;
        int searchQueryCount;
        ArrayList<String> pathIdResultList = new ArrayList<>();

        // The do-while fetches page 0 before any check. Pages of 100, 100 and 37 paths mean three
        // fetches, and the loop stops after the third because 37 is below 100.
        do {
            searchGalleryItems = getPage(mQueryMapper, fileQueryWrapper, mSearchQuery, page,
                    SEARCH_QUERY_PAGE_SIZE);
            ArrayList<String> temppathList = getPathsFromContainer(searchGalleryItems);
            ArrayList<String> temppathIdList = getPathsIdFromContainer(searchGalleryItems);

            if (!temppathList.isEmpty()) {
                pathResultList.addAll(temppathList);
            }

            if (!temppathList.isEmpty()) {
                pathIdResultList.addAll(temppathIdList);
            }

            searchQueryCount = temppathList.size();
            page++;
        }
        while (SEARCH_QUERY_PAGE_SIZE <= searchQueryCount);

        // Explicit selections are merged after the query results and skipped when already present,
        // so query results come first in the list.
        if (repositoryPaths != null && repositoryPaths.size() > 0) {
            for (String path : repositoryPaths) {
                if (!pathResultList.contains(path)) {
                    pathResultList.add(path);
                }
            }
        }

        if (repositoryPathIds != null && repositoryPathIds.size() > 0) {
            for (String pathId : repositoryPathIds) {
                if (!pathIdResultList.contains(pathId)) {
                    pathIdResultList.add(pathId);
                }
            }
        }
        // Keeps, in collected order, only the paths the container lacks. A path collected twice is
        // kept twice here; the HashSet steps below remove such repeats.
        ArrayList<String> newList = new ArrayList<>();

        if (containerRepositoryPaths != null) {
            for (String existingPath : pathResultList) {
                if (!containerRepositoryPaths.contains(existingPath)) {
                    if (!newList.add(existingPath)) {
                        log.w(LOG_TAG, "can't add path: %s, newList: %s", existingPath, new ObjectArray(newList));
                    }
                } else {
                    existingCount++;
                }
            }
        }

        // With no group UID, the filtered list replaces the collected one only when it is
        // non-empty. If every path was already present, or the container list was null, the
        // collection is still created from all collected paths.
        if (TextUtils.isEmpty(mGroupUID)) {
            if (!newList.isEmpty()) {
                // Passing through a HashSet drops duplicate paths but does not keep their order.
                pathResultList = new ArrayList<>(new HashSet<>(newList));
            }
            playlistManager.create(mCollectionName, mItemType, pathResultList, true, clientAttributes, systemAttributes);
        } else {
            // In the add branch the filtered list is used even when empty; in that case no add
            // call is made and an empty list is returned.
            if (action.equals("add")) {
                pathResultList = new ArrayList<>(new HashSet<>(newList));
                if (!pathResultList.isEmpty()) {
                    playlistManager.add(mCollectionName, mGroupUID, mItemType, pathResultList, clientAttributes, systemAttributes);
                }
            } else {
                // Removal does not use the container filter and sends every collected ID.
                if (!pathIdResultList.isEmpty()) {
                    playlistManager.remove(mCollectionName, mGroupUID, mItemType, pathIdResultList, clientAttributes, systemAttributes);
                }
            }
        }
        return pathResultList;
    }


    /**
     * Fetches one page of query results and returns a container holding only that page's slice. It
     * writes the page size and 1-based start and end item numbers into queryInfo, changing the
     * shared query object, then maps it to folder parameters and loads the items. For page 1 with
     * limit 100: start is 101, end is 201, the offset getTempSubListItem(101, 100) is 100, so the
     * slice covers indexes 0 up to 101 of the loaded list, cut to its size.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public DescriptionContainer<DescriptionItem> getPage(QueryMapper queryMapper,
                                                         FileQueryWrapper fileQueryWrapper,
                                                         CloudAppListQueryDto queryInfo,
                                                         int page, int limit) {
        //Adjust the start and end item according to passed parameters
        queryInfo.setPageSize(limit);
        queryInfo.setStartItem((page * limit) + 1);
        queryInfo.setEndItem(((page + 1) * limit) + 1);
        DescriptionContainer<DescriptionItem> result = new DescriptionContainer<>();
        // The synchronized list is attached to the result before the fetch and is then filled from
        // the loaded container. The result keeps that container's total count unless the slice
        // turns out empty.
        List<DescriptionItem> resolvedList = Collections.synchronizedList(new ArrayList<>());
        result.setResultList(resolvedList);
        FolderDetailQueryParameters folderMapper = queryMapper.folderMapper(queryInfo);
        result.setFinalContainer(true);
        result.setFirstContainer(true);

        DescriptionContainer<DescriptionItem> daoFolder = fileQueryWrapper.getFileDescriptionsItems(folderMapper, queryInfo, true);

        result.setTotalCount(daoFolder.getTotalCount());
        resolvedList.addAll(daoFolder.getResultList());

        // For any page of at least 0 and limit of at least 1 the offset equals page * limit, so
        // the start index is always 0.
        int sublistStart = (queryInfo.getStartItem() - getTempSubListItem(queryInfo.getStartItem(), limit) - 1);
        //since list end exclusive this is correct
        int sublistEnd = queryInfo.getEndItem() - getTempSubListItem(queryInfo.getStartItem(), limit);
        // The end is clamped to what was loaded, so a short last page yields fewer rows and ends
        // the paging loop.
        if (sublistEnd >= resolvedList.size()) {
            sublistEnd = resolvedList.size();
        }
        // Since the start is 0, this range is empty only when nothing was loaded; the container is
        // then returned with its empty list and a total of 0.
        if (sublistEnd <= sublistStart) {
            result.setTotalCount(0);
            return result;
        }

        // The slice is a view backed by resolvedList, not a separate copy.
        result.setResultList(resolvedList.subList(sublistStart, sublistEnd));
        return result;
    }

    @VisibleForTesting
    public ArrayList<String> getPathsFromContainer(DescriptionContainer<DescriptionItem> container) {
        List<DescriptionItem> descriptionItemList;
        ArrayList<String> paths = new ArrayList<>();
        descriptionItemList = container == null ? null : container.getResultList();
        if (descriptionItemList != null) {
            for (DescriptionItem item : descriptionItemList) {
                paths.add(descriptionItemUtils.getSingleDescriptionItemRepoPath(item));
            }
        }
        return paths;
    }

    @VisibleForTesting
    public ArrayList<String> getPathsIdFromContainer(DescriptionContainer<DescriptionItem> container) {
        List<DescriptionItem> descriptionItemList;
        ArrayList<String> paths = new ArrayList<>();
        descriptionItemList = container == null ? null : container.getResultList();
        if (descriptionItemList != null) {
            for (DescriptionItem item : descriptionItemList) {
                paths.add(item.getFilePathId());
            }
        }
        return paths;
    }


    @AssistedFactory
    public interface Factory {
        UpdatePlaylistsAlbumsTask create(
                @Assisted("action") @Nullable String action,
                @Assisted("adapterType") @Nullable String type,
                @Assisted("collectionName") @Nullable String collectionName,
                @Assisted("groupUID") @Nullable String groupUID,
                @Assisted("itemType") @Nullable String itemType,
                @Assisted("repoPaths") @Nullable List<String> repositoryPaths,
                @Assisted("repoPathIds") @Nullable List<String> repositoryPathIds,
                @Assisted("containerRepoPaths") @Nullable List<String> containerRepositoryPaths,
                @Assisted @Nullable CloudAppListQueryDto searchQuery,
                @Assisted("clientAttributes") @Nullable Map<String, String> clientAttributes,
                @Assisted("systemAttributes") @Nullable Map<String, String> systemAttributes,
                @Assisted @Nullable CloudAppGuiCallback<Map<String, Integer>> callback);
    }

}
