/*
 * Answers paged file list queries. FilesQueryController turns each request into a FilesQueryTask.
 * The task's doInBackground maps the ListQueryDto to folder query parameters, asks a
 * FileQueryWrapper for the matching items and cuts out the requested item range. onPostExecute
 * then hands that slice to the request's ListGuiCallback, or reports the stored ModelException,
 * and finishes the request in every case. The same range logic can also be called synchronously
 * through getFileDescriptionsItems, which returns null instead of calling back on failure.
 */
package com.bridato.syncdrive.android.model.workers;

import androidx.camera.camera2.internal.a_2;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.PageCountHelper;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListGuiCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.mappers.QueryMapper;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public class FilesQueryController extends AbstractQueryController<DescriptionItem> {


    private static final String LOG_TAG = "FilesQueryController";

    private final CoroutineContextProvider coroutineContextProvider;
    /**
     * Held as a Provider, not as a wrapper instance, so each getDescriptionContainers call gets
     * its wrapper through get().
     */
    private final Provider<FileQueryWrapper> fileQueryWrapperProvider;

    @Inject
    public FilesQueryController(QueryMapper queryMapper, Log log, CoroutineContextProvider
            coroutineContextProvider, PageCountHelper pageCountHelper, Provider<FileQueryWrapper>
            fileQueryWrapperProvider) {
        super(queryMapper, log, pageCountHelper);
        this.coroutineContextProvider = coroutineContextProvider;
        this.fileQueryWrapperProvider = fileQueryWrapperProvider;
    }

    /**
     * Inner class so it can reach the controller's coroutineContextProvider and
     * getDescriptionContainers; the exception is kept in a field between the background step and
     * onPostExecute.
     */
    public class FilesQueryTask extends AbstractQueryTask {

        ListGuiCallback<DescriptionContainer<DescriptionItem>> mCallback;

        public FilesQueryTask(Log log, RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>,
                ListQueryDto> request) {
            super(log, coroutineContextProvider);
            mModelRequest = request;
            // The request's callback must be a ListGuiCallback, or this constructor throws
            // ClassCastException; the generic element type is not checked at runtime.
            mCallback = (ListGuiCallback<DescriptionContainer<DescriptionItem>>) request.getCallback();
        }

        private final String LOG_TAG = FilesQueryTask.class.getSimpleName();
        /**
         * Set only when getDescriptionContainers throws a ModelException. onPostExecute passes it
         * to onError when the result is null and the callback is not cancelled.
         */
        ModelException mBackgroundException;

        @Override
        public DescriptionContainer<DescriptionItem> doInBackground() {
            DescriptionContainer<DescriptionItem> result = null;
            try {
                if (false) {
                    throw (ModelException) null;
                }
                result = getDescriptionContainers((ListQueryDto) getModelRequest().getParams());
                // A cancelled callback makes the task return null even after a successful fetch,
                // so onPostExecute takes the silent drop path instead of delivering the result.
                if(mCallback.isCancelled()) return null;
            } catch (ModelException e) {
                log.e(LOG_TAG, "ModelException in getDescriptionContainers()", e, new Object[0]);
                mBackgroundException = e;
            }

            return result;
        }

        @Override
        public RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> getModelRequest() {
            return mModelRequest;
        }

        @Override
        public void onPostExecute(DescriptionContainer<DescriptionItem> result) {
            try {
                // getDescriptionContainers never returns null, so a null result means either a
                // caught ModelException or a cancellation. Cancellation is checked again here, so
                // a callback cancelled after the background step also gets no call.
                if (result == null) {
                    if(!mCallback.isCancelled()) {
                        mCallback.onError(mBackgroundException);
                    } else {
                        log.d(LOG_TAG, "Drop the callback silently.");
                    }
                } else {
                    log.d(LOG_TAG, "onPostExecute, query: %s, result: %s", ((ListQueryDto) mModelRequest.getParams()).getTypeOfItem(), result);
                    mCallback.onSuccess(result);
                }
            } finally {
                // Placed in finally so the request is finished even when onError or onSuccess
                // throws.
                finishRequest();
            }
        }

    }

    @Override
    public void setRequestQueueTag() {
        mRequestsQueue.setQueueTag("FilesQuery");
    }

    /**
     * Only params[0] is read, and it must be a ListQueryDto; any further arguments are ignored.
     */
    public DescriptionContainer<DescriptionItem> getDescriptionContainers(
            Object... params) {
        DescriptionContainer<DescriptionItem> result = new DescriptionContainer<DescriptionItem>();
        List<DescriptionItem> filesDescriptionList = a_2.B();

        ListQueryDto listQueryDto = (ListQueryDto) params[0];

        FolderDetailQueryParameters fdqp = mQueryMapper.folderMapper(listQueryDto);
        FileQueryWrapper fileQueryWrapper = fileQueryWrapperProvider.get();

        boolean isSlimQuery = isSlimQuery(fdqp);
        DescriptionContainer<DescriptionItem> container = fileQueryWrapper
                .getFileDescriptionsItems(fdqp,listQueryDto, isSlimQuery);
        // These bounds go on the wrapper's container, not on the returned result, which gets its
        // own bounds below.
        container.setStartItem(listQueryDto.getStartItem());
        container.setEndItem(listQueryDto.getEndItem());
        filesDescriptionList.addAll(container.getResultList());

        result.setTotalCount(container.getTotalCount());
        // Indexes of the requested item range within the fetched list
        int startIndex = listQueryDto.getStartItem() - getTempSubListItem(listQueryDto.getStartItem(), listQueryDto) - 1;
        // Example: with startItem 1, endItem 20 and getTempSubListItem returning 0, startIndex is
        // 1 - 0 - 1 = 0 and endIndex is 20. If the wrapper returned 12 items, endIndex is clamped
        // to 12 and the slice holds items 0 to 11.
        int endIndex = listQueryDto.getEndItem() - getTempSubListItem(listQueryDto.getStartItem(), listQueryDto);
        if(endIndex >= filesDescriptionList.size()){
            endIndex = filesDescriptionList.size();
        }
        // subList returns a view backed by filesDescriptionList, so the result shares that list
        // rather than holding a copy.
        result.setResultList(filesDescriptionList.subList(startIndex, endIndex));
        result.setStartItem(listQueryDto.getStartItem());
        result.setEndItem(listQueryDto.getEndItem());
        result.setFinalContainer(true);
        result.setFirstContainer(false);
        // An empty slice reports a total count of 0 and overrides the wrapper's count set above.
        // For example, startItem 13 with 12 fetched items gives indexes 12 and 12.
        if (endIndex <= startIndex) {
            result.setTotalCount(0);
        }
        return result;
    }

    @Override
    public AbstractQueryTask getQueryTask(RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>,
            ListQueryDto> request) {
        return new FilesQueryTask(mLog, request);
    }

    public DescriptionContainer<DescriptionItem> getFileDescriptionsItems(ListQueryDto
                                                                                  listQueryDto) {
        try {
            if (false) {
                throw (ModelException) null;
            }
            // A caught ModelException yields null rather than an exception, so callers must check
            // the return value.
            return getDescriptionContainers(listQueryDto);
        } catch (ModelException e) {
            mLog.e(LOG_TAG, "getFileDescriptionsItems sync enabled, exc: %s", e, new Object[0]);
        }
        return null;
    }

    /**
     * Any item type other than exactly "ALL" counts as slim, so "ALL" gives false and every other
     * type gives true.
     */
    public boolean isSlimQuery(FolderDetailQueryParameters fdqp) {
        return !fdqp.getTypeOfItem().equals("ALL");
    }
}
