/*
 * Builds one page of summary groups for a cloud-app list query. CloudAppQueryMapper.summaryMapper
 * turns the query dto into SearchQueryParameters, and a CloudAppSearchManager returns a grouped
 * result. Each group entry becomes a description item through CloudAppRemoteDescriptionFactory,
 * and subList cuts the requested range out of the mapped list. Queued requests run through
 * SummaryQueryTask, which does this work in doInBackground and, in onPostExecute, passes the page
 * to the request's callback or reports the caught ModelException before finishing the request.
 * getSummaryDescriptionItems runs the same SummaryQueryWrapper on the caller's thread.
 */
package com.bridato.syncdrive.android.model.workers;

import androidx.camera.camera2.internal.AppKeyTypes;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.PageCountHelper;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.CloudAppSearchManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.SearchQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListGuiCallback;
import com.bridato.syncdrive.android.model.gui.description.CloudAppRemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.CloudAppListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.mappers.CloudAppQueryMapper;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.common.GroupedFolderItemSource;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

public class SummaryQueryController extends AbstractQueryController<DescriptionItem> {

    private static final String LOG_TAG = "SummaryQueryController";

    private final Provider<CloudAppSearchManager> mSearchManagerProvider;
    private final CloudAppRemoteDescriptionFactory mRemoteDescriptionFactory;
    private final CoroutineContextProvider coroutineContextProvider;
    /**
     * The same mapper given to the superclass, kept with its CloudAppQueryMapper type so
     * summaryMapper can be called on it.
     */
    private final CloudAppQueryMapper cloudAppQueryMapper;

    @Inject
    public SummaryQueryController(CloudAppQueryMapper queryMapper,
            Log mLog,
            CoroutineContextProvider coroutineContextProvider,
            @Named("sync") Provider<CloudAppSearchManager> searchManagerProvider,
            CloudAppRemoteDescriptionFactory mRemoteDescriptionFactory,
            PageCountHelper mPageCountHelper) {
        super(queryMapper, mLog, mPageCountHelper);
        this.coroutineContextProvider = coroutineContextProvider;
        this.mSearchManagerProvider = searchManagerProvider;
        this.mRemoteDescriptionFactory = mRemoteDescriptionFactory;
        this.cloudAppQueryMapper = queryMapper;
    }

    @Override
    public AbstractQueryController<DescriptionItem>.AbstractQueryTask
            getQueryTask(RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> modelRequest) {
        return new SummaryQueryTask(mLog, modelRequest);
    }

    /**
     * Returns null when a ModelException is caught, after logging it at error level; other
     * exceptions, such as a subList range error, propagate to the caller.
     */
    public DescriptionContainer<DescriptionItem> getSummaryDescriptionItems(CloudAppListQueryDto query) {
        DescriptionContainer<DescriptionItem> returnValue = null;
        try {
            returnValue = new SummaryQueryWrapper().getDescriptionContainers(query);
        } catch (ModelException e) {
            mLog.e(LOG_TAG, "getSummaryDescriptionItems, sync enabled, exc: %s", e, new Object[0]);
        }
        return returnValue;
    }


    @Override
    public void setRequestQueueTag() {
        mRequestsQueue.setQueueTag("SummaryQuery");
    }

    /**
     * Follows the same flow as RepositoryQueryController.RepositoryTask, except that a caught
     * ModelException is logged at warning level.
     */
    public class SummaryQueryTask extends AbstractQueryController<DescriptionItem>.AbstractQueryTask {

        private final String LOG_TAG = SummaryQueryTask.class.getSimpleName();
        ListGuiCallback<DescriptionContainer<DescriptionItem>> mCallback;
        /**
         * Written only when doInBackground catches a ModelException, and read afterwards by
         * dispatchError.
         */
        private ModelException mBackgroundException;

        public SummaryQueryTask(Log log,
                RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> request) {
            super(log, coroutineContextProvider);
            mModelRequest = request;
            mCallback = (ListGuiCallback) request.getCallback();
        }

        @Override
        public DescriptionContainer<DescriptionItem> doInBackground() {
            try {
                DescriptionContainer<DescriptionItem> returnValue =
                        new SummaryQueryWrapper().getDescriptionContainers(getModelRequest().getParams());
                // A request cancelled during the fetch yields null, which dispatchError then drops
                // without calling the callback.
                return mCallback.isCancelled() ? null : returnValue;
            } catch (ModelException e) {
                log.w(LOG_TAG, "ModelException: %s", e, new Object[0]);
                mBackgroundException = e;
            }
            return null;
        }

        @Override
        public void onPostExecute(DescriptionContainer<DescriptionItem> result) {
            try {
                if (result == null) {
                    dispatchError();
                } else {
                    mCallback.onSuccess(result);
                }
            } finally {
                // finishRequest runs in finally, so the request is finished whether or not the
                // callback throws.
                finishRequest();
            }
        }

        private void dispatchError() {
            if (! mCallback.isCancelled()) {
                mCallback.onError(mBackgroundException);
            } else {
                log.d(LOG_TAG, "Drop the callback silently.");
            }
        }

        @Override
        public RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> getModelRequest() {
            return mModelRequest;
        }
    }

    public class SummaryQueryWrapper {

        public DescriptionContainer<DescriptionItem> getDescriptionContainers(Object... objects) throws ModelException {
            DescriptionContainer<DescriptionItem> descriptionContainer = new DescriptionContainer<>();
            List<DescriptionItem> descriptionList = AppKeyTypes.createList();
            // The first argument must be a CloudAppListQueryDto; anything else throws
            // ClassCastException here.
            CloudAppListQueryDto queryDto = (CloudAppListQueryDto) objects[0];

            SearchQueryParameters searchQueryParams =
                    cloudAppQueryMapper.summaryMapper(queryDto);

            DescriptionContainer<DescriptionItem> descriptionItemDescriptionContainerWrapper =
                    getSummaryDescriptionsItems(searchQueryParams, queryDto);

            descriptionItemDescriptionContainerWrapper.setStartItem(queryDto.getStartItem());
            descriptionItemDescriptionContainerWrapper.setEndItem(queryDto.getEndItem());

            descriptionList.addAll(descriptionItemDescriptionContainerWrapper.getResultList());
            // Total count comes from the search result's own count, not from the size of the
            // mapped list, and is reset to 0 below when the slice is empty.
            descriptionContainer.setTotalCount(descriptionItemDescriptionContainerWrapper.getTotalCount());
            // Query item numbers are 1-based and inclusive, so the start drops one more than the
            // end. The value from getTempSubListItem is subtracted from both to make them indices
            // into the fetched list; if it returns 0, items 1 to 20 give subList(0, 20).
            final int startIndex = queryDto.getStartItem() - getTempSubListItem(queryDto.getStartItem(), queryDto) - 1;
            int endIndex = queryDto.getEndItem() - getTempSubListItem(queryDto.getStartItem(), queryDto);
            // Only the end index is clamped: with 12 mapped items and items 1 to 20 requested,
            // endIndex drops from 20 to 12. The start index is not clamped, so it must lie between
            // 0 and the clamped end or subList throws.
            if (endIndex >= descriptionList.size()) {
                endIndex = descriptionList.size();
            }
            // subList returns a view backed by descriptionList, not a separate copy.
            descriptionContainer.setResultList(descriptionList.subList(startIndex, endIndex));
            descriptionContainer.setStartItem(queryDto.getStartItem());
            descriptionContainer.setEndItem(queryDto.getEndItem());
            descriptionContainer.setFinalContainer(true);
            descriptionContainer.setFirstContainer(false);
            // subList has already thrown for an end below the start, so this only fires on an
            // empty slice. For example, 10 mapped items with items 11 to 20 requested give indices
            // 10 and 10.
            if (endIndex <= startIndex) {
                descriptionContainer.setTotalCount(0);
            }
            return descriptionContainer;
        }

        /**
         * Runs one summary search and returns every mapped group entry with the result's total
         * count. The search call gets null as its first argument, and the returned source must be
         * non-null because getGroup is called on it directly.
         */
        private DescriptionContainer<DescriptionItem> getSummaryDescriptionsItems(
                SearchQueryParameters params, QueryDto queryDto) {

            final DescriptionContainer<DescriptionItem> descriptionItemDescriptionContainer =
                    new DescriptionContainer<>();
            final CloudAppSearchManager searchManager = mSearchManagerProvider.get();

            GroupedFolderItemSource folderItemSource =
                    searchManager.summary(null, params);
            List<FolderItemSource> folderItemSourceList = folderItemSource.getGroup();
            List<DescriptionItem> mapping = mapping(folderItemSourceList, queryDto);
            descriptionItemDescriptionContainer.setResultList(new ArrayList<>(mapping));
            descriptionItemDescriptionContainer.setTotalCount(folderItemSource.getCount());

            mLog.d(LOG_TAG, "[getPlaylistDescriptionsItems] start = %d, totalcount = %d, size = %d",
                    params.getStart(), descriptionItemDescriptionContainer.getTotalCount(),
                    descriptionItemDescriptionContainer.getResultList() != null ?
                            descriptionItemDescriptionContainer.getResultList().size() : 0);

            return descriptionItemDescriptionContainer;
        }

        /**
         * A null group list yields an empty list; otherwise there is one item per source, in
         * source order, each built with the same query dto.
         */
        private List<DescriptionItem> mapping(List<FolderItemSource> folderItemSourceList,
                                              QueryDto item) {
            List<DescriptionItem> itemList = new ArrayList<>();

            if (folderItemSourceList != null) {
                for (FolderItemSource ref : folderItemSourceList) {
                    DescriptionItem descriptionItem =
                            mRemoteDescriptionFactory.createSongGroupDescriptionItem(ref, item);
                    itemList.add(descriptionItem);
                }
            }
            return itemList;
        }
    }
}
