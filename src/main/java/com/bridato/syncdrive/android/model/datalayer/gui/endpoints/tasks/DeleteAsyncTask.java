/*
 * Deletes items on a background task and reports the outcome to a GUI callback. The constructor
 * chosen sets the mode: a search query, a single item query, or a list of item queries answered
 * through a Bundle-typed callback. doInBackground fills separate success and error Bundles and
 * nests them under KEY_SUCCESS and KEY_ERROR. onPostExecute counts the entries in each and picks
 * the callback method from those counts. The Bundle helpers are public, non-final methods, so a
 * subclass can override how bundles are built and read.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import android.os.Bundle;

import com.bridato.syncdrive.android.model.CloudAppConstants;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.CloudAppGuiCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.DeleteGuiCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.query.CloudAppQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.workers.CloudAppFileController;
import com.bridato.syncdrive.android.model.workers.CloudAppFileControllerImpl;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The result Bundle always holds two nested Bundles, success and error, put there by updateBundle.
 */
public class DeleteAsyncTask extends BackgroundTask<Bundle> implements CloudAppConstants {

    private static final String TAG = DeleteAsyncTask.class.getSimpleName();

    /**
     * Key of the nested Bundle of deleted items; onPostExecute treats its entry count as the
     * success count.
     */
    public static final String KEY_SUCCESS = "success";

    /**
     * Key of the nested Bundle of failed items; its entry count is the error count.
     */
    public static final String KEY_ERROR = "error";

    /**
     * Item queries for the list path of doInBackground: empty for the search constructor, one
     * entry for the single-item constructor, and the caller's own list for the multi constructor.
     */
    private final ArrayList<ItemQueryDto> queries;

    private final CloudAppGuiCallback<Path> mSingleCallback;

    private final CloudAppGuiCallback<Bundle> mMultiCallback;

    /**
     * True only for the list constructor; it makes onPostExecute use mMultiCallback instead of
     * mSingleCallback.
     */
    private final boolean mMultiFile;

    private final boolean isPermanentDelete;

    private final Log log;

    private final CloudAppFileController fileWorker;

    /**
     * Set only by the search-query constructor. When it is non-null and the controller is a
     * CloudAppFileControllerImpl, doInBackground takes the search branch.
     */
    private CloudAppQueryDto mSearchQuery;

    /**
     * Single-result mode for a search query. queries is left empty, so the list branch would pass
     * an empty list to deleteFiles if the controller is not the concrete implementation.
     */
    public DeleteAsyncTask(Log log, CoroutineContextProvider contextPool, CloudAppFileController cloudAppFileController,
            CloudAppQueryDto query, CloudAppGuiCallback<Path> callback, boolean isPermanentDelete) {
        super(contextPool);
        fileWorker = cloudAppFileController;
        this.log = log;
        mSingleCallback = callback;
        mMultiCallback = null;
        mMultiFile = false;
        this.isPermanentDelete = isPermanentDelete;
        queries = new ArrayList<>();

        mSearchQuery = query;
    }

    public DeleteAsyncTask(Log log, CoroutineContextProvider contextPool, CloudAppFileController cloudAppFileController,
            ItemQueryDto query, CloudAppGuiCallback<Path> callback, boolean isPermanentDelete) {
        super(contextPool);
        fileWorker = cloudAppFileController;
        this.log = log;
        mSingleCallback = callback;
        mMultiCallback = null;
        mMultiFile = false;
        this.isPermanentDelete = isPermanentDelete;
        queries = new ArrayList<>();
        queries.add(query);
    }

    /**
     * Multi-file mode. The caller's list is stored by reference, so any change to it before the
     * task runs changes what gets deleted.
     */
    public DeleteAsyncTask(Log log, CoroutineContextProvider contextPool, CloudAppFileController cloudAppFileController,
            ArrayList<ItemQueryDto> queries, CloudAppGuiCallback<Bundle> callback, boolean isPermanentDelete) {
        super(contextPool);
        fileWorker = cloudAppFileController;
        this.log = log;
        this.queries = queries;
        mMultiCallback = callback;
        mSingleCallback = null;
        mMultiFile = true;
        this.isPermanentDelete = isPermanentDelete;
    }

    @Override
    public Bundle doInBackground() {
        Bundle bundle = createBundle();
        Bundle errorBundle = createBundle();
        Bundle successBundle = createBundle();
        // The search branch needs the concrete controller, because delete with a hash-code list is
        // called on CloudAppFileControllerImpl. Every other case goes through deleteFiles.
        if (mSearchQuery != null && fileWorker instanceof CloudAppFileControllerImpl) {
            try {
                log.d(TAG, "About to delete %s", mSearchQuery.toString());
                // The delete call fills this list, and a successful delete passes it on under
                // "song_items_hashcodes".
                ArrayList<Integer> hashCodes = new ArrayList<Integer>();
                boolean delete = ((CloudAppFileControllerImpl) fileWorker).delete(mSearchQuery, hashCodes,
                        isPermanentDelete);
                log.d(TAG, "Deleted = %b, hashCodes.size()=%d", delete, hashCodes.size());
                if (delete) {
                    // One placeholder entry gives the success bundle a size of 1, which
                    // onPostExecute counts as one success. Putting the hash-code list here also
                    // adds a second key, so the count becomes 2. The error branches use the same
                    // placeholder.
                    successBundle.putSerializable("0", "0");
                    successBundle.putIntegerArrayList("song_items_hashcodes", hashCodes);
                } else {
                    log.d(TAG, "Could not delete %s", mSearchQuery);
                    errorBundle.putSerializable("0", "0");
                }
            } catch (ModelException e) {
                log.d(TAG, "Could not delete %s: code=%s, message=%s", mSearchQuery, e.getCode(), e.getMessage());
                errorBundle.putSerializable("0", "0");
            }
        } else {
            try {
                if (1 == queries.size()) {
                    log.d(TAG, "About to delete %s", queries.get(0).getPath());
                }
                // Each returned path is stored under its file name. Two deleted paths with the
                // same file name therefore leave one entry, and the success count drops by one. A
                // null list leaves the success bundle empty.
                List<Path> deletedPaths = fileWorker.deleteFiles(queries, isPermanentDelete);
                if (deletedPaths != null) {
                    for (Path path : deletedPaths) {
                        if (1 == deletedPaths.size()) {
                            log.d(TAG, "Deleted %s", path);
                        }
                        successBundle.putSerializable(path.getFileName(), path);
                    }
                }
            } catch (ModelException e) {
                if (1 == queries.size()) {
                    log.d(TAG, "Could not delete %s: code=%s, message=%s", queries.get(0).getPath(), e.getCode(),
                            e.getMessage());
                }
                // A single exception stands for the whole batch: every query is recorded under its
                // file name with that same exception.
                for (ItemQueryDto query : queries) {
                    errorBundle.putSerializable(query.getPath().getFileName(), e);
                }
            }
        }
        return updateBundle(bundle, successBundle, errorBundle);
    }

    /**
     * A missing nested bundle counts as zero. For example, multi mode with 2 successes and 1 error
     * calls onSuccess with the whole result, because onError is used only when nothing succeeded
     * and something failed.
     */
    @Override
    public void onPostExecute(Bundle result) {
        Bundle success = result.getBundle(KEY_SUCCESS);
        int successCount;
        if (success == null) {
            successCount = 0;
        } else {
            successCount = success.size();
        }

        Bundle failure = result.getBundle(KEY_ERROR);
        int errorCount;
        if (failure == null) {
            errorCount = 0;
        } else {
            errorCount = failure.size();
        }
        if (mMultiFile) {
            if (mMultiCallback != null) {
                if (successCount == 0 && errorCount > 0) {
                    // onError receives the first Exception found, wrapped together with the full
                    // result. If no entry is an Exception, a generic ModelException is sent
                    // instead.
                    Exception exception = getSingleException(failure);
                    if (exception != null) {
                        mMultiCallback.onError(new MultiDeleteException(exception, result));
                    } else {
                        mMultiCallback.onError(new ModelException("err_generic"));
                    }
                } else {
                    mMultiCallback.onSuccess(result);
                }
            }
        } else {
            if (mSingleCallback != null) {
                DeleteGuiCallback deleteSingleGuiCallback = null;
                // A DeleteGuiCallback also receives the success bundle, which in the search case
                // includes the hash codes.
                if (mSingleCallback instanceof DeleteGuiCallback) {
                    deleteSingleGuiCallback = (DeleteGuiCallback) mSingleCallback;
                }
                // In single mode any error takes precedence over success. getSingleException
                // returns null when no entry is an Exception, which is the case with the search
                // branch's string placeholder.
                if (errorCount > 0) {
                    Exception exception = getSingleException(failure);
                    mSingleCallback.onError(exception);
                } else if (mSearchQuery == null) {
                    Path path = getSinglePath(success, null);
                    if (deleteSingleGuiCallback != null) {
                        deleteSingleGuiCallback.onSuccess(path, success);
                    } else {
                        mSingleCallback.onSuccess(path);
                    }
                } else {
                    // Search mode has no single deleted path, so null is passed as the path.
                    if (deleteSingleGuiCallback != null) {
                        deleteSingleGuiCallback.onSuccess(null, success);
                    } else {
                        mSingleCallback.onSuccess(null);
                    }
                }
            }
        }
    }

    public Bundle createBundle() {
        return new Bundle();
    }

    public Set<String> getKeySet(Bundle bundle) {
        return bundle.keySet();
    }

    public Serializable getSerializable(Bundle bundle, String key) {
        return bundle.getSerializable(key);
    }

    /**
     * Returns the first Exception value in the order keySet yields the keys, or null if there is
     * none. The bundle must be non-null; onPostExecute calls this only after counting at least one
     * error entry.
     */
    public Exception getSingleException(Bundle bundle) {
        Set<String> keys = getKeySet(bundle);
        for (String key : keys) {
            Serializable serializable = bundle.getSerializable(key);
            if (serializable instanceof Exception) {
                return (Exception) serializable;
            }
        }
        return null;
    }

    /**
     * The value is cast without a check, so the bundle must hold only Path values, which the item
     * branch of doInBackground ensures. An empty bundle returns defaultPath.
     */
    public Path getSinglePath(Bundle bundle, Path defaultPath) {
        Set<String> keys = getKeySet(bundle);
        Iterator<String> iterator = keys.iterator();
        if (iterator.hasNext()) {
            return (Path) getSerializable(bundle, iterator.next());
        }
        return defaultPath;
    }

    /**
     * Nests both bundles inside the outer bundle and returns that same outer instance.
     */
    public Bundle updateBundle(Bundle bundle, Bundle successBundle, Bundle errorBundle) {
        bundle.putBundle(KEY_SUCCESS, successBundle);
        bundle.putBundle(KEY_ERROR, errorBundle);
        return bundle;
    }

    /**
     * Carries the first per-item exception as its cause, together with the complete result bundle
     * of a multi-file delete that had no successes.
     */
    public static class MultiDeleteException extends ModelException {
        private static final long serialVersionUID = 2073112478742154145L;

        private final Bundle mBundle;

        public MultiDeleteException(Exception cause, Bundle bundle) {
            super(cause);
            mBundle = bundle;
        }
    }
}
