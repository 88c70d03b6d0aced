/*
 * Serves the cloud-app media lists and deletions that the GUI asks for, on top of
 * RemoteDataEndPointImpl. Most list methods take one path: validateDto fills in a default
 * SortInfoDto, then the dto and callback go to the inherited getDescriptions, so those entry
 * points differ only in the query dto the caller builds. getSelectedItems instead queues a
 * ModelRequest on the inherited request queue, and getRepository skips the sorting default. Each
 * delete call builds a new DeleteAsyncTask or DeletePlaylistTask, hands it the caller's callback
 * and starts it at once. As a Dagger singleton, one instance and its injected controller,
 * coroutine provider and playlist-task factory serve every caller.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl;

import android.os.Bundle;

import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.CloudAppGuiCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListGuiCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.CloudAppRemoteDataEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.CachedDescriptionTask;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.CloudAppCachedDescriptionTask;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.DeleteAsyncTask;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.DeletePlaylistTask;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.CloudAppListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.CloudAppQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.CloudAppQueryDtoSpecific;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue;
import com.bridato.syncdrive.android.model.workers.CloudAppFileController;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto;
import com.minonia.mobilecomponents.android.dvapi.repo.ContentType;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Scoped as a singleton, so per-request data must travel in the dto and callback arguments and
 * never in fields of this class.
 */
@Singleton
public class CloudAppRemoteDataEndPointImpl extends RemoteDataEndPointImpl implements CloudAppRemoteDataEndPoint {

    private static final String LOG_TAG = CloudAppRemoteDataEndPointImpl.class.getName();

    /**
     * Builds one DeletePlaylistTask per deletePlaylist call; the factory supplies whatever that
     * task needs beyond the playlists and callback.
     */
    private final DeletePlaylistTask.Factory mDeletePlaylistTaskFactory;
    /**
     * Given to every DeleteAsyncTask this endpoint creates.
     */
    private final CoroutineContextProvider coroutineContextProvider;
    /**
     * Kept here with its CloudAppFileController type, besides being passed to the superclass,
     * because each DeleteAsyncTask is built with it.
     */
    private final CloudAppFileController cloudAppRemoteFileController;

    /**
     * Every argument comes from injection. The controller, log and cached-description task go to
     * the superclass, which supplies the mLog, mRequestsQueue and mCachedDescriptionTask members
     * used below.
     */
    @Inject
    public CloudAppRemoteDataEndPointImpl(CloudAppFileController cloudAppRemoteFileController,
                                          Log log,
                                          CoroutineContextProvider coroutineContextProvider,
                                          DeletePlaylistTask.Factory deletePlaylistTaskFactory,
                                          CachedDescriptionTask cachedDescriptionTask) {
        super(cloudAppRemoteFileController, log, cachedDescriptionTask);
        mDeletePlaylistTaskFactory = deletePlaylistTaskFactory;
        this.coroutineContextProvider = coroutineContextProvider;
        this.cloudAppRemoteFileController = cloudAppRemoteFileController;
    }

    /**
     * Lets a CloudAppListQueryDto set its own concurrency limit, with -1 meaning "no override". A
     * dto holding 3 gives 3; a dto holding -1, or any other ListQueryDto type, gives whatever the
     * superclass returns.
     */
    @Override
    public int getMaxAllowedConcurrentRequests(final ListQueryDto queryDto) {
        if (queryDto instanceof CloudAppListQueryDto) {
            // The CloudAppListQueryDto is held as CloudAppQueryDtoSpecific, which is the type that
            // offers getMaxAllowedConcurrentQueries.
            CloudAppQueryDtoSpecific cloudAppListQueryDto = (CloudAppListQueryDto) queryDto;
            // Only exactly -1 falls back. Any other value, 0 or a negative number included, is
            // returned unchanged.
            return (-1 == cloudAppListQueryDto.getMaxAllowedConcurrentQueries()) ?
                    super.getMaxAllowedConcurrentRequests(queryDto) :
                    cloudAppListQueryDto.getMaxAllowedConcurrentQueries();
        } else {
            return super.getMaxAllowedConcurrentRequests(queryDto);
        }
    }

    /**
     * Template for the list methods below: log, default the sorting, then load through the
     * inherited getDescriptions, which takes the callback. The method names pick no different
     * behaviour; the dto contents alone decide what is fetched.
     */
    @Override
    public void getAllAlbums(final CloudAppListQueryDto queryDto,
            final ListGuiCallback<DescriptionContainer<DescriptionItem>> guiCallback) {
        mLog.d(LOG_TAG, "getAllAlbums()");
        // Must run before getDescriptions so the request never carries a null sorting. It changes
        // the caller's dto in place.
        validateDto(queryDto);
        getDescriptions(queryDto, guiCallback);
    }

    @Override
    public void getAllCollections(final CloudAppListQueryDto queryDto,
            final ListGuiCallback<DescriptionContainer<DescriptionItem>> guiCallback) {
        mLog.d(LOG_TAG, "getAllCollections()");
        validateDto(queryDto);
        getDescriptions(queryDto, guiCallback);
    }

    @Override
    public void getAllGenres(final CloudAppListQueryDto queryDto,
            final ListGuiCallback<DescriptionContainer<DescriptionItem>> guiCallback) {
        mLog.d(LOG_TAG, "getAllGenres()");
        validateDto(queryDto);
        getDescriptions(queryDto, guiCallback);
    }

    @Override
    public void getAllArtists(final CloudAppListQueryDto queryDto,
            final ListGuiCallback<DescriptionContainer<DescriptionItem>> guiCallback) {
        mLog.d(LOG_TAG, "getAllArtists()");
        validateDto(queryDto);
        getDescriptions(queryDto, guiCallback);
    }

    @Override
    public void getLastUpload(final CloudAppListQueryDto queryDto,
            final ListGuiCallback<DescriptionContainer<DescriptionItem>> guiCallback) {
        // No-op for this endpoint
    }

    @Override
    public void getLastDownload(final CloudAppListQueryDto queryDto,
            final ListGuiCallback<DescriptionContainer<DescriptionItem>> guiCallback) {
        // No-op for this endpoint
    }

    @Override
    public void getMyPictures(final CloudAppListQueryDto queryDto,
            final ListGuiCallback<DescriptionContainer<DescriptionItem>> guiCallback) {
        mLog.d(LOG_TAG, "getMyPicture()");
        validateDto(queryDto);
        getDescriptions(queryDto, guiCallback);
    }

    @Override
    public void getMySongs(final CloudAppListQueryDto queryDto,
            final ListGuiCallback<DescriptionContainer<DescriptionItem>> guiCallback) {
        mLog.d(LOG_TAG, "getMySongs()");
        validateDto(queryDto);
        getDescriptions(queryDto, guiCallback);
    }

    /**
     * Follows the same validate-then-load path as the methods above but writes no log line; the
     * other unlogged list methods below work the same way.
     */
    @Override
    public void getPicturesFromAlbum(final CloudAppListQueryDto queryDto,
            final ListGuiCallback<DescriptionContainer<DescriptionItem>> guiCallback) {
        validateDto(queryDto);
        getDescriptions(queryDto, guiCallback);
    }

    @Override
    public void getMyGallery(final CloudAppListQueryDto queryDto,
            final ListGuiCallback<DescriptionContainer<DescriptionItem>> guiCallback) {
        mLog.d(LOG_TAG, "getMyGallery()");
        validateDto(queryDto);
        getDescriptions(queryDto, guiCallback);
    }

    public void getMyGalleryFavorites(final CloudAppListQueryDto queryDto,
            final ListGuiCallback<DescriptionContainer<DescriptionItem>> guiCallback) {
        mLog.d(LOG_TAG, "getMyGalleryFavorites()");
        validateDto(queryDto);
        getDescriptions(queryDto, guiCallback);
    }

    @Override
    public void getMySongFavorites(final CloudAppListQueryDto queryDto,
            final ListGuiCallback<DescriptionContainer<DescriptionItem>> guiCallback) {
        mLog.d(LOG_TAG, "getMySongFavorites()");
        validateDto(queryDto);
        getDescriptions(queryDto, guiCallback);
    }

    @Override
    public void getMyPictureFavorites(final CloudAppListQueryDto queryDto,
            final ListGuiCallback<DescriptionContainer<DescriptionItem>> guiCallback) {
        mLog.d(LOG_TAG, "getMyPictureFavorites()");
        validateDto(queryDto);
        getDescriptions(queryDto, guiCallback);
    }

    @Override
    public void getMyGalleryPrintFolder(final CloudAppListQueryDto queryDto,
            final ListGuiCallback<DescriptionContainer<DescriptionItem>> guiCallback) {
        mLog.d(LOG_TAG, "getMyGalleryPrintFolder()");
        validateDto(queryDto);
        getDescriptions(queryDto, guiCallback);
    }

    @Override
    public void getGalleryFromAlbum(final CloudAppListQueryDto queryDto,
            final ListGuiCallback<DescriptionContainer<DescriptionItem>> guiCallback) {
        validateDto(queryDto);
        getDescriptions(queryDto, guiCallback);
    }

    @Override
    public void getMyOthersFavoriteFiles(final CloudAppListQueryDto queryDto,
            final ListGuiCallback<DescriptionContainer<DescriptionItem>> guiCallback) {
        validateDto(queryDto);
        getDescriptions(queryDto, guiCallback);
    }

    /**
     * Skips validateDto and getDescriptions. The dto goes as-is into a ModelRequest on the shared
     * queue, so its sorting may still be null here.
     */
    @Override
    public void getSelectedItems(final CloudAppListQueryDto queryDto,
            final ListGuiCallback<DescriptionContainer<DescriptionItem>> guiCallback) {
        // TIMESTAMP priority is passed for this request; how it is ordered against other queued
        // requests is set by RequestsQueue.
        mRequestsQueue.submitModelRequest(new RequestsQueue.ModelRequest<>(guiCallback, queryDto, RequestsQueue.RequestPriorityType.TIMESTAMP));
    }

    @Override
    public void getGalleryAlbums(final CloudAppListQueryDto queryDto,
            final ListGuiCallback<DescriptionContainer<DescriptionItem>> guiCallback) {
        mLog.d(LOG_TAG, "getGalleryAlbums()");
        validateDto(queryDto);
        getDescriptions(queryDto, guiCallback);
    }

    @Override
    public void getMyGalleryStickyAlbum(final CloudAppListQueryDto queryDto,
            final ListGuiCallback<DescriptionContainer<DescriptionItem>> guiCallback) {
        mLog.d(LOG_TAG, "getMyGalleryStickyAlbum()");
        validateDto(queryDto);
        getDescriptions(queryDto, guiCallback);
    }

    @Override
    public void getMyGalleryScanPathAlbums(final CloudAppListQueryDto queryDto,
            final ListGuiCallback<DescriptionContainer<DescriptionItem>> guiCallback) {
        mLog.d(LOG_TAG, "getMyGalleryScanPathAlbums()");
        validateDto(queryDto);
        getDescriptions(queryDto, guiCallback);
    }

    @Override
    public void getMyPictureFromPlaylist(final CloudAppListQueryDto queryDto,
            final ListGuiCallback<DescriptionContainer<DescriptionItem>> guiCallback) {
        mLog.d(LOG_TAG, "getMyPictureFromPlaylist()");
        validateDto(queryDto);
        getDescriptions(queryDto, guiCallback);
    }

    @Override
    public void getSongsFromAlbum(final CloudAppListQueryDto queryDto,
            final ListGuiCallback<DescriptionContainer<DescriptionItem>> guiCallback) {
        mLog.d(LOG_TAG, "getSongsFromAlbum()");
        validateDto(queryDto);
        getDescriptions(queryDto, guiCallback);
    }

    @Override
    public void getSongsFromPlaylist(final CloudAppListQueryDto queryDto,
            final ListGuiCallback<DescriptionContainer<DescriptionItem>> guiCallback) {
        validateDto(queryDto);
        getDescriptions(queryDto, guiCallback);
    }

    @Override
    public void getSongsFromArtist(final CloudAppListQueryDto queryDto,
            final ListGuiCallback<DescriptionContainer<DescriptionItem>> guiCallback) {
        mLog.d(LOG_TAG, "getSongsFromArtist()");
        validateDto(queryDto);
        getDescriptions(queryDto, guiCallback);
    }

    @Override
    public void getSongsFromGenre(final CloudAppListQueryDto queryDto,
            final ListGuiCallback<DescriptionContainer<DescriptionItem>> guiCallback) {
        mLog.d(LOG_TAG, "getSongsFromGenre()");
        validateDto(queryDto);
        getDescriptions(queryDto, guiCallback);
    }

    @Override
    public void getAlbumsFromArtist(final CloudAppListQueryDto queryDto,
            final ListGuiCallback<DescriptionContainer<DescriptionItem>> guiCallback) {
        // No-op for this endpoint
    }

    @Override
    public void getMoviesFromCollection(final CloudAppListQueryDto queryDto,
            final ListGuiCallback<DescriptionContainer<DescriptionItem>> guiCallback) {
        validateDto(queryDto);
        getDescriptions(queryDto, guiCallback);
    }

    @Override
    public void getMyMovie(final CloudAppListQueryDto queryDto,
            final ListGuiCallback<DescriptionContainer<DescriptionItem>> guiCallback) {
        mLog.d(LOG_TAG, "getMyMovie()");
        validateDto(queryDto);
        getDescriptions(queryDto, guiCallback);
    }

    @Override
    public void getMyMovieFavorites(final CloudAppListQueryDto queryDto,
            final ListGuiCallback<DescriptionContainer<DescriptionItem>> guiCallback) {
        mLog.d(LOG_TAG, "getMyMovieFavorites()");
        validateDto(queryDto);
        getDescriptions(queryDto, guiCallback);
    }

    @Override
    public void getMapGallery(final CloudAppListQueryDto queryDto, ListGuiCallback<DescriptionContainer<DescriptionItem>> guiCallback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void getMyOthersFiles(final CloudAppListQueryDto queryDto,
            final ListGuiCallback<DescriptionContainer<DescriptionItem>> guiCallback) {
        validateDto(queryDto);
        getDescriptions(queryDto, guiCallback);
    }

    @Override
    public void getAllPlaylists(final CloudAppListQueryDto queryDto, final ListGuiCallback<DescriptionContainer<DescriptionItem>> guiCallback) {
        mLog.d(LOG_TAG, "getAllPlaylists()");
        validateDto(queryDto);
        getDescriptions(queryDto, guiCallback);
    }

    @Override
    public void getAllPictureAlbums(final CloudAppListQueryDto queryDto, final ListGuiCallback<DescriptionContainer<DescriptionItem>> guiCallback) {
        mLog.d(LOG_TAG, "getAllPictureAlbums()");
        validateDto(queryDto);
        getDescriptions(queryDto, guiCallback);
    }

    /**
     * For a CloudAppListQueryDto, the dto's allowed-cancel flag alone decides whether the request
     * counts as lowest priority; other dto types use the superclass rule.
     */
    @Override
    public boolean isLowestPriority(final ListQueryDto queryDto) {
        if (queryDto instanceof CloudAppListQueryDto) {
            return ((CloudAppListQueryDto)queryDto).getAllowedCancelQuery();
        }
        return super.isLowestPriority(queryDto);
    }

    /**
     * Drops pending requests only when the cached-description task is the cloud-app version, the
     * only type that offers clearCurrentRequests; with any other task type this method does
     * nothing.
     */
    @Override
    public void onDestroy() {
        if (mCachedDescriptionTask instanceof CloudAppCachedDescriptionTask) {
            ((CloudAppCachedDescriptionTask) mCachedDescriptionTask).clearCurrentRequests();
        }
    }

    /**
     * Deletes several items in one DeleteAsyncTask built directly here, not through
     * createDeleteAsyncTask. allowParallel is passed on to the task unchanged.
     */
    @Override
    public void delete(final ArrayList<ItemQueryDto> dtos, final CloudAppGuiCallback<Bundle> guiCallback, final
                       boolean allowParallel) {
        mLog.d(LOG_TAG, "delete(multi-file)");
        // A new task for each call, so overlapping delete calls each run their own task.
        DeleteAsyncTask task = new DeleteAsyncTask(mLog, coroutineContextProvider, cloudAppRemoteFileController, dtos, guiCallback, allowParallel);
        task.execute();
    }

    /**
     * Deletes whatever a search query selects. The task comes from createDeleteAsyncTask, so
     * replacing that method changes the task this call runs.
     */
    @Override
    public void delete(final CloudAppQueryDto query, final CloudAppGuiCallback<Path> guiCallback, final boolean allowParallel) {
        mLog.d(LOG_TAG, "delete(search query)");
        DeleteAsyncTask deleteAsyncTask = createDeleteAsyncTask(query, guiCallback, allowParallel);
        deleteAsyncTask.execute();
    }

    /**
     * Builds the query-based task without starting it; the delete method starts it.
     */
    public DeleteAsyncTask createDeleteAsyncTask(final CloudAppQueryDto query, final CloudAppGuiCallback<Path> guiCallback, final boolean allowParallel) {
        return new DeleteAsyncTask(mLog, coroutineContextProvider, cloudAppRemoteFileController, query, guiCallback, allowParallel);
    }

    /**
     * Single-item delete; the task comes from the ItemQueryDto overload of createDeleteAsyncTask
     * and is started at once.
     */
    @Override
    public void delete(final ItemQueryDto dtos, final CloudAppGuiCallback<Path> guiCallback, final boolean allowParallel) {
        mLog.d(LOG_TAG, "delete()");
        DeleteAsyncTask deleteAsyncTask = createDeleteAsyncTask(dtos, guiCallback, allowParallel);
        deleteAsyncTask.execute();
    }

    /**
     * Builds the single-item task without starting it, using the shared controller and coroutine
     * provider.
     */
    public DeleteAsyncTask createDeleteAsyncTask(final ItemQueryDto dtos, final CloudAppGuiCallback<Path> guiCallback, final boolean allowParallel) {
        return new DeleteAsyncTask(mLog, coroutineContextProvider, cloudAppRemoteFileController, dtos, guiCallback, allowParallel);
    }

    /**
     * Deletes the given playlists in one task made by the injected factory, with the callback
     * typed to a Boolean result.
     */
    @Override
    public void deletePlaylist(ArrayList<PlaylistDefinitionParameters> playlists,
            CloudAppGuiCallback<Boolean> guiCallback) {
        mLog.d(LOG_TAG, "deletePlaylist()");
        // The task is created and started within the call, and no reference to it is kept, so this
        // class offers no way to cancel it later.
        DeletePlaylistTask task = mDeletePlaylistTaskFactory.create(playlists, guiCallback);
        task.execute();
    }

    /**
     * Goes straight to getDescriptions without validateDto, so a null sorting on this dto is left
     * as it is.
     */
    @Override
    public void getRepository(CloudAppListQueryDto queryDto, ListGuiCallback<DescriptionContainer<DescriptionItem>> guiCallback) {
        getDescriptions(queryDto, guiCallback);
    }

    @Override
    public void getPlayNowItems(CloudAppListQueryDto queryDto, ListGuiCallback<DescriptionContainer<DescriptionItem>>
            guiCallback) {
        throw new UnsupportedOperationException();
    }

    /**
     * Answers at once on the calling thread with a fixed ContentType, whatever item the dto names;
     * nothing is looked up.
     */
    @Override
    public void getMimeType(ItemQueryDto itemQueryDto, GuiCallback<ContentType> guiCallback) {
        guiCallback.onSuccess(new ContentType("video/quicktime", 10L));
    }

    /**
     * Precondition: queryDto must be non-null, or getSorting throws NullPointerException. An
     * existing sorting is kept; only a null one becomes a new default SortInfoDto.
     */
    public void validateDto(final CloudAppListQueryDto queryDto) {
        if (queryDto.getSorting() == null) {
            queryDto.setSorting(new SortInfoDto());
        }
    }
}
