/*
 * Builds a list of repository description items: it asks a RepositoryManager for all repositories,
 * sorts them with a RepositoryComparator seeded by the configured default repository name, and
 * wraps each one in a RepositoryDescriptionItem inside a single DescriptionContainer. Queued
 * requests go through getQueryTask, which creates a RepositoryTask. That task builds the container
 * through RepositoryQueryWrapper in doInBackground, then in onPostExecute hands it to the
 * request's callback or reports an error before finishing the request.
 * getRepositoryDescriptionsItems runs the same wrapper on the caller's thread. doInBackground must
 * run before onPostExecute, since the error it records is read there.
 */
package com.bridato.syncdrive.android.model.workers;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.PageCountHelper;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryComparator;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListGuiCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.RepositoryDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.mappers.QueryMapper;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repositories;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

public class RepositoryQueryController extends AbstractQueryController<DescriptionItem> {

    private static final String LOG_TAG = "RepositoryQueryController";

    private final ApiConfigManager mApiConfigManager;
    /**
     * Held as a Provider and resolved inside each getDescriptionContainers call, not once in the
     * constructor.
     */
    private final Provider<RepositoryManager> mRepositoryManagerProvider;
    private final CoroutineContextProvider coroutineContextProvider;

    @Inject
    public RepositoryQueryController(QueryMapper queryMapper, final ApiConfigManager apiConfigManager,
            @Named("sync") Provider<RepositoryManager> repositoryManagerProvider, final Log log,
            final PageCountHelper pageCountHelper, CoroutineContextProvider coroutineContextProvider) {
        super(queryMapper, log, pageCountHelper);
        this.coroutineContextProvider = coroutineContextProvider;
        this.mRepositoryManagerProvider = repositoryManagerProvider;
        this.mApiConfigManager = apiConfigManager;
    }

    @Override
    public AbstractQueryController<DescriptionItem>.AbstractQueryTask
            getQueryTask(RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> modelRequest) {
        return new RepositoryTask(mLog, modelRequest);
    }

    /**
     * Synchronous variant of the task path. It returns null both when a ModelException is caught
     * (only logged at debug level) and when the manager returns no repository list, so a null
     * result does not say which happened.
     */
    public DescriptionContainer<DescriptionItem> getRepositoryDescriptionsItems(ListQueryDto query) {
        DescriptionContainer<DescriptionItem> returnValue = null;
        try {
            returnValue = new RepositoryQueryWrapper().getDescriptionContainers(query);
        } catch (ModelException e) {
            mLog.d(LOG_TAG, "getRepositoryDescriptionsItems, sync enabled, %s", new Object[] {e});
        }
        return returnValue;
    }

    /**
     * Produces the one-element list passed to RepositoryComparator; a null default name is
     * replaced with an empty string so the comparator never receives a null entry.
     */
    public List<String> getSpecialRepoNames() {
        String defaultRepoName = mApiConfigManager.getDefaultRepoName();
        if (defaultRepoName == null) {
            defaultRepoName = "";
        }
        List<String> stringsToSort = new ArrayList<>();
        stringsToSort.add(defaultRepoName);
        return stringsToSort;
    }

    @Override
    public void setRequestQueueTag() {
        mRequestsQueue.setQueueTag("RepositoryQueryController");
    }

    public class RepositoryTask extends AbstractQueryController<DescriptionItem>.AbstractQueryTask {

        private final String LOG_TAG = RepositoryTask.class.getSimpleName();
        /**
         * The request's callback, cast without a type check; its cancellation flag is read after
         * the background fetch and again before an error is delivered.
         */
        ListGuiCallback<DescriptionContainer<DescriptionItem>> mCallback;
        /**
         * Set only when doInBackground catches a ModelException. If the result is null because no
         * repository list came back, it stays null and dispatchError passes that null to onError
         * unless the request is cancelled.
         */
        ModelException mBackgroundException;

        @Override
        public DescriptionContainer<DescriptionItem> doInBackground() {
            try {
                DescriptionContainer<DescriptionItem> returnValue = new RepositoryQueryWrapper().getDescriptionContainers(getModelRequest().getParams());
                // Cancellation is checked after the fetch, so a request cancelled mid-load returns
                // null; onPostExecute then calls dispatchError, whose own check drops it.
                return mCallback.isCancelled() ? null : returnValue;
            } catch (ModelException e) {
                log.d(LOG_TAG, "ModelException : %s", new Object[] {e});
                mBackgroundException = e;
                return null;
            }
        }

        @Override
        public void onPostExecute(DescriptionContainer<DescriptionItem> result) {
            // finishRequest sits in finally so the request is released even when onSuccess or
            // onError throws.
            try {
                if (result == null) {
                    dispatchError();
                } else {
                    mCallback.onSuccess(result);
                }
            } finally {
                finishRequest();
            }
        }

        /**
         * Delivers mBackgroundException unless the request was cancelled, in which case nothing
         * reaches the callback and only a debug line is logged.
         */
        private void dispatchError() {
            if (!mCallback.isCancelled()) {
                mCallback.onError(mBackgroundException);
            } else {
                log.d(LOG_TAG, "Drop the callback silently.");
            }
        }

        public RepositoryTask(Log log,
                RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> request) {
            // Uses the enclosing controller's coroutineContextProvider, so a task can only be
            // created through a controller instance.
            super(log, coroutineContextProvider);
            mModelRequest = request;
            mCallback = (ListGuiCallback) request.getCallback();
        }

        @Override
        public RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> getModelRequest() {
            return mModelRequest;
        }
    }


    public class RepositoryQueryWrapper {

        public DescriptionContainer<DescriptionItem> getDescriptionContainers(Object... objects) throws ModelException {
            DescriptionContainer<DescriptionItem> descriptionContainer = null;
            // The first argument must be a ListQueryDto; it is cast even when the manager later
            // returns null and the dto goes unused.
            ListQueryDto queryDto = (ListQueryDto) objects[0];
            final RepositoryManager repositoryManager = mRepositoryManagerProvider.get();
            Repositories repositories = repositoryManager.list();
            if (repositories != null) {
                // Sorts the list returned by getRepositoryList in place, with the default
                // repository name as the comparator's only special name.
                repositories.getRepositoryList().sort(new RepositoryComparator(getSpecialRepoNames()));
                descriptionContainer = new DescriptionContainer<>();
                List<DescriptionItem> descriptionList = new ArrayList<DescriptionItem>();
                int index = 0;
                for (Repository repository : repositories.getRepositoryList()) {
                    // Only the first repository after sorting gets true; with three repositories
                    // the flags are true, false, false.
                    descriptionList.add(new RepositoryDescriptionItem(repository, index == 0));
                    index++;
                }
                // The whole list is returned as one final page: total count equals its size, while
                // start and end are copied from the query without trimming the list to them.
                descriptionContainer.setTotalCount(descriptionList.size());
                descriptionContainer.setResultList(descriptionList);
                descriptionContainer.setFinalContainer(true);
                descriptionContainer.setFirstContainer(false);
                descriptionContainer.setStartItem(queryDto.getStartItem());
                descriptionContainer.setEndItem(queryDto.getEndItem());
            }
            return descriptionContainer;
        }
    }
}
