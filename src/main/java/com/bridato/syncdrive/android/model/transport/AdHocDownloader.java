/*
 * Runs single-file downloads on demand: callers submit a Bundle describing a remote item, and a
 * RequestsQueue schedules it and calls back through onTaskExecute, onTaskCancel and onTaskDone.
 * Each scheduled request becomes an InnerAdHocDownloadCallable that runs on a cached daemon thread
 * pool, and mRequests records its Future and callable so cancel, pause and resume can find it. The
 * callable builds an ItemQueryDto from the bundle, downloads through its own
 * CloudAppFileDownloadController with a retry policy, and may save the result through the
 * thumbnail cache before it reports success. A path-keyed LRU map of recent local files lets a
 * request that waited behind an equal running request reuse that request's result instead of
 * downloading again.
 */
package com.bridato.syncdrive.android.model.transport;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.bridato.syncdrive.android.model.CloudAppConstants;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TransportCallback;
import com.bridato.syncdrive.android.model.datalayer.store.CloudAppLocalFileManagerImpl;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDtoImpl;
import com.bridato.syncdrive.android.model.network.ConnectionWrapper;
import com.bridato.syncdrive.android.model.requestqueue.OnRequestDoneListener;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue.ModelRequest;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue.RequestState;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils;
import com.bridato.syncdrive.android.model.workers.CloudAppFileDownloadController;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.networkmanager.transport.PauseableTransport;
import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState;
import com.minonia.android.networkmanager.transport.utils.Pauseable;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl;
import com.minonia.syncdrive.android.image.util.FileContentMapper;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import org.apache.http.HttpException;

@Singleton
public class AdHocDownloader extends PauseableTransport
        implements CloudAppConstants, RequestsQueue.OnTaskListener<Path, AdHocDownloader.AdHocDownloadBundle>,
                PauseableTransport.Callback {
    private static final String LOG_TAG="AdHocDownloader";
    /**
     * Cap for mKeysHash: once an insert pushes the size past 60, the oldest entry is dropped, so
     * at most 60 server-key to local-path pairs are kept.
     */
    private static final int MAX_CACHED_KEY_PAIR_SIZE = 60;

    /**
     * Set to mRequestsQueue in the constructor, so cancel, completion and interruption events are
     * reported back to the queue that scheduled the request.
     */
    private          OnRequestDoneListener<Path, AdHocDownloadBundle> mOnRequestDoneListener;

    /**
     * Flag written into the caller's own Bundle when a request is cancelled; every success path
     * checks it before calling onSuccess, so a download that finishes after cancellation does not
     * report success.
     */
    private static  final String BUNDLE_REQUEST_CANCELLED = "bundle_request_cancelled";

    private final TypeRecognizationUtils mTypeRecognizationUtils;
    private final Provider<CloudAppFileDownloadController> mFileDownloadControllerProvider;
    private final ThumbnailCacheManager thumbnailCacheManager;

    private final FileContentMapper mFileContentMapper;

    /**
     * Requests whose callable is running right now. It also serves as the monitor: a callable
     * whose equal request is in the set waits on it until the running one removes itself and calls
     * notifyAll.
     */
    private final Set<ModelRequest<Path, AdHocDownloadBundle>>  mActiveRequests = new HashSet<>();

    /**
     * One entry per request handed to the executor. Most code reads or changes it inside
     * synchronized (mRequests), the pattern a new caller should follow.
     */
    protected ArrayList<RequestParams>  mRequests;

    protected RequestsQueue<Path, AdHocDownloadBundle>          mRequestsQueue;
    private ExecutorService                               mExecutor;
    /**
     * Insertion-ordered map from the normalized server key built by getFilePath to the local path
     * of the downloaded file. Putting an existing key again does not move it, so eviction follows
     * the order of first insertion.
     */
    private LinkedHashMap<String, String>                 mKeysHash          = new LinkedHashMap<String, String>() {
        private static final long serialVersionUID = 1501794689411046597L;

        @Override
        public boolean removeEldestEntry(Map.Entry<String, String> eldest) {
            // Returns true when the size exceeds 60, so the 61st distinct key evicts the eldest
            // one.
            return AdHocDownloader.MAX_CACHED_KEY_PAIR_SIZE < size();
        }
    };

    private final WindowManager         mWindowManager;

    private final Log mLog;

    private final LocalFileDao                                      localFileDao;

    /**
     * Download task the executor can run, with hooks that cancel, pause and resume can call on it
     * from other threads while call() is in progress.
     */
    public interface AdHocDownloadCallable<T> extends Callable<T> {
        void pause();
        void resume();
        void    cancel();
    }

    /**
     * Callback base for ad hoc downloads. The bundle-taking onSuccess and onError are abstract,
     * while the single-argument and other legacy FileTaskCallback methods are empty, deprecated
     * stubs that this class does not call. Progress and pause-reason changes default to no-ops.
     */
    public static abstract class AdHocDownloaderCallback<T> implements FileTaskCallback<T>, Pauseable.Callback {

        /**
         * Receives the downloaded Path (null if the controller returned none) together with the
         * request bundle, which by then holds "localPath" when a path exists.
         */
        public abstract void onSuccess(T payload, Bundle bundle);
        @Override
        @Deprecated
        public void onSuccess(T obj) {}
        public abstract boolean onError(Exception e, Bundle bundle);
        @Override
        @Deprecated
        public boolean onError(Exception e) {return false;}
        @Override
        @Deprecated
        public void onHttpRequestAbort() {}
        @Override
        @Deprecated
        public void onPartTransferred(int value) {}
        @Override
        @Deprecated
        public void onChunkStep(TransportCallback.ChunkRef chunk) {}
        @Override
        public void onProgressChange(TransferStatus progress) {}

        @Override
        @Deprecated
        public void taskCancel(BackgroundTask backgroundTask) {}

        @Override
        @Deprecated
        public boolean isCancelled() {return false;}

        @Override
        @Deprecated
        public void cancel() {}

        @Override
        public void onPauseReasonChange(final int reason, final boolean isResume) {
        }
    }

    /**
     * Links a scheduled ModelRequest to the Future the executor returned and the callable running
     * it, so cancellation can interrupt the thread and also stop the controller.
     */
    public static class RequestParams {

        RequestsQueue.ModelRequest<Path, AdHocDownloadBundle>                    mModelRequest;
        Future<RequestsQueue.ModelRequest<Path, AdHocDownloadBundle>>            mFuture;
        AdHocDownloadCallable<RequestsQueue.ModelRequest<Path, AdHocDownloadBundle>> mCallable;

        public RequestParams(final RequestsQueue.ModelRequest<Path, AdHocDownloadBundle> modelRequest, final Future<ModelRequest<Path, AdHocDownloadBundle>>
                future, final AdHocDownloadCallable<ModelRequest<Path, AdHocDownloadBundle>> callable) {
            mModelRequest = modelRequest;
            mFuture = future;
            mCallable = callable;
        }

        /**
         * Two entries are equal when their ModelRequests are equal; the Future and callable play
         * no part in the comparison.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof RequestParams) {
                RequestParams r = (RequestParams) obj;
                return mModelRequest.equals(r.mModelRequest);
            }
            return false;
        }
    }

    /**
     * Creates worker threads for mExecutor.
     */
    public static class DownloadThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(Runnable _r) {
            Thread t = new Thread(_r);
            // Daemon threads do not keep the JVM alive when only downloads are left running.
            t.setDaemon(true);
            t.setName("AHT");
            // Thread.MIN_PRIORITY + 1 gives priority 2, so download threads yield to
            // normal-priority work.
            t.setPriority(Thread.MIN_PRIORITY + 1);

            return t;
        }

    }

    @Inject
    public AdHocDownloader(TypeRecognizationUtils typeRecognizationUtils,
                           Provider<CloudAppFileDownloadController> fileDownloadControllerProvider,
                           ThumbnailCacheManager thumbnailCacheManager,
                           FileContentMapper fileContentMapper,
                           Reachability reachability, TelephonyState telephonyState, BatteryState batteryState, Log
                                       log,
                           WindowManager windowManager,
                           LocalFileDao localFileDao) {
        super(log, reachability, telephonyState, batteryState);
        this.mLog = log;
        this.mTypeRecognizationUtils = typeRecognizationUtils;
        this.thumbnailCacheManager = thumbnailCacheManager;

        this.mFileDownloadControllerProvider = fileDownloadControllerProvider;

        this.mFileContentMapper = fileContentMapper;

        this.mWindowManager = windowManager;
        this.localFileDao = localFileDao;

        // A cached pool starts a thread per submitted callable when none is idle, so concurrent
        // downloads are limited only by how many requests the queue releases.
        mExecutor = Executors.newCachedThreadPool(new DownloadThreadFactory());

        mRequests = new ArrayList<RequestParams>();
        // The numeric and boolean arguments are passed as labelled inline. Passing this as the
        // listener is how the queue calls back into onTaskExecute, onTaskCancel and onTaskDone.
        mRequestsQueue = new RequestsQueue<Path, AdHocDownloadBundle>(log,
                /*least priority*/6, /*max for mem cache*/10, /*previewReplace*/
                true, /* photoReplaces */
                true, this);
        mRequestsQueue.setQueueTag(LOG_TAG);
        mRequestsQueue.setMaxWaitingToPurgeTime(120000);

        mOnRequestDoneListener = mRequestsQueue;

        setAllowedNetwork("Any");
        listenServices();
        // Makes this object the superclass callback, which routes pause-reason changes to
        // onPauseReasonChange below.
        baseCallback = this;

    }

    /**
     * Queues a request instead of starting it; the download begins only when the queue calls
     * onTaskExecute. The TIMESTAMP priority type is given to every request this class creates.
     */
    public void download(Bundle bundle, AdHocDownloaderCallback<Path> callback) {
        mRequestsQueue.submitModelRequest(new ModelRequest<Path, AdHocDownloadBundle>(
                callback,
                new AdHocDownloadBundle(bundle),
                RequestsQueue.RequestPriorityType.TIMESTAMP));
    }

    /**
     * Builds a fresh ModelRequest from the bundle and callback and relies on ModelRequest equality
     * to find the scheduled one; it returns false if no matching entry could be cancelled.
     */
    public boolean cancelDownload(Bundle bundle, AdHocDownloaderCallback<Path> callback) {
        ModelRequest<Path, AdHocDownloadBundle> modelRequest = new ModelRequest<Path, AdHocDownloadBundle>(
                callback, new AdHocDownloadBundle(bundle), RequestsQueue
                .RequestPriorityType.TIMESTAMP);
        return cancelRequest(modelRequest);
    }

    /**
     * Cancels the first matching entry whose Future can still be cancelled. Future.cancel(true)
     * returns false for a task that has already completed or been cancelled, in which case the
     * search goes on and may end with false.
     */
    private boolean cancelRequest(ModelRequest<Path, AdHocDownloadBundle> modelRequest) {
        mLog.d(LOG_TAG, "cancelRequest.called");
        synchronized (mRequests) {
            for (int i = 0; i < mRequests.size(); i++) {
                RequestParams request = mRequests.get(i);
                ModelRequest<Path, AdHocDownloadBundle> req = request.mModelRequest;
                if (req.equals(modelRequest)) {
                    // Try to cancel, with the interrupt flag, to abort the request if possible
                    if (request.mFuture.cancel(true)) {
                        mLog.d(LOG_TAG,
                                "task: %s get canceled", request.mFuture);
                        // Bounds check before removing the entry at index i; the method returns
                        // right after, so the index is not adjusted.
                        if (!mRequests.isEmpty() && mRequests.size() > i) {
                            mRequests.remove(i);
                        }
                        if (mOnRequestDoneListener != null) {
                            // The state change and the listener notification use the modelRequest
                            // passed in, not the stored request found in mRequests.
                            modelRequest.setRequestState(RequestState.CANCELED);
                            mOnRequestDoneListener.onRequestCanceled(modelRequest);
                        }
                        // Marks the stored request's bundle so a callable that is past the
                        // download does not report success afterwards.
                        if (request.mModelRequest.getParams().getBundle() != null) {
                            request.mModelRequest.getParams().getBundle().putBoolean(BUNDLE_REQUEST_CANCELLED, true);
                        }

                        // Interrupting the Future alone may not stop a blocking transfer, so the
                        // callable is also told to cancel its controller.
                        if (request.mCallable != null) {
                            request.mCallable.cancel();
                        }

                        return true;
                    }
                }
            }
            return false;
        }
    }
    /**
     * Cancels every tracked download whose Future can still be cancelled. Entries that have
     * already finished stay in mRequests until removeFinishedRequests or onTaskDone drops them.
     */
    @Override
    public void cancel() {
        mLog.d(LOG_TAG, "cancel.called");
        // We're canceling everything - lock mRequests so we handle
        // all enqueued requests without any interference
        synchronized (mRequests) {
            for (int i = 0; i < mRequests.size(); i++) {
                RequestParams requestParams = mRequests.get(i);
                ModelRequest<Path, AdHocDownloadBundle> modelRequest = requestParams.mModelRequest;
                // Try to cancel, with the interrupt flag, to abort the request if possible.
                if (requestParams.mFuture.cancel(true)) {
                    mLog.d(LOG_TAG,
                            "task: " +
                                    "%s get canceled", requestParams.mFuture);
                    // Stepping i back after the removal keeps the next element from being skipped,
                    // since removal shifts the later entries down by one.
                    mRequests.remove(i);
                    i--;
                    if (mOnRequestDoneListener != null) {
                        modelRequest.setRequestState(RequestState.CANCELED);
                        mOnRequestDoneListener.onRequestCanceled(modelRequest);
                    }
                    if (requestParams.mModelRequest.getParams().getBundle() != null) {
                        requestParams.mModelRequest.getParams().getBundle().putBoolean(BUNDLE_REQUEST_CANCELLED, true);
                    }
                    if (requestParams.mCallable != null) {
                        requestParams.mCallable.cancel();
                    }
                }
            }
        }
    }

    /**
     * Called from onTaskExecute. It creates the callable, submits it and records it under the
     * mRequests lock, so cancel or pause cannot observe a submitted task that is not yet tracked.
     */
    private void submitToDownload(ModelRequest<Path, AdHocDownloadBundle> modelRequest) {
        if (!mExecutor.isShutdown()) {
            synchronized (mRequests) {
                InnerAdHocDownloadCallable innerAdHocDownloadCallable = newRequestCall(modelRequest);
                Future<ModelRequest<Path, AdHocDownloadBundle>>
                        submit =
                        mExecutor.submit(innerAdHocDownloadCallable);
                // Keeps both the Future (for interruption and status checks) and the callable (for
                // pause, resume and controller cancellation).
                mRequests.add(new RequestParams(modelRequest, submit, innerAdHocDownloadCallable));
            }
        } else {
            mLog.d(LOG_TAG, "mExecutor is shutdown!");
        }
        // Drops entries whose Futures are done or cancelled. This runs outside synchronized
        // (mRequests), after the lock above has been released.
        removeFinishedRequests();
    }

    /**
     * The queue hands over a request it has released; it is marked READY before submission and
     * becomes RUNNING once a worker thread enters call().
     */
    @Override
    public void onTaskExecute(ModelRequest<Path, AdHocDownloadBundle> modelRequest) {
        modelRequest.setRequestState(RequestState.READY);
        mLog.d(LOG_TAG, "onTaskExecute.called");

        submitToDownload(modelRequest);
    }

    @Override
    public boolean onTaskCancel(ModelRequest<Path, AdHocDownloadBundle> modelRequest) {
        return cancelRequest(modelRequest);
    }

    /**
     * Forgets the first tracked entry equal to the finished request. It does nothing if the entry
     * was already removed by a cancel or by pruning.
     */
    @Override
    public void onTaskDone(ModelRequest<Path, AdHocDownloadBundle> modelRequest) {
        synchronized (mRequests) {
            for(int i=0; i<mRequests.size(); ++i) {
                ModelRequest m = mRequests.get(i).mModelRequest;
                if(m.equals(modelRequest)) {
                    mRequests.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Walks the list backwards by one step after each removal, so consecutive finished entries are
     * all removed.
     */
    private void removeFinishedRequests() {
        for (int i = 0; i < mRequests.size(); i++) {
            RequestParams p = mRequests.get(i);
            if (null != p && null != p.mFuture && (p.mFuture.isDone() || p.mFuture.isCancelled())) {
                mRequests.remove(i);
                --i;
            }
        }
    }

    /**
     * Each call builds a callable that pulls its own CloudAppFileDownloadController from the
     * provider in its constructor.
     */
    public InnerAdHocDownloadCallable newRequestCall(ModelRequest<Path, AdHocDownloadBundle> innerRequest) {
        return new InnerAdHocDownloadCallable(innerRequest);
    }

    /**
     * Builds the same ModelRequest that download and cancelDownload build, so a caller can compare
     * or submit it elsewhere.
     */
    public RequestsQueue.ModelRequest getModelRequest(Bundle params, AdHocDownloaderCallback<Path> callback) {
        return new RequestsQueue.ModelRequest<Path, AdHocDownloadBundle>(
                callback,
                new AdHocDownloadBundle(params),
                RequestsQueue.RequestPriorityType.TIMESTAMP);
    }

    @Override
    public boolean continueOnAllowedNetworkChange() {
        return false;
    }


    /**
     * The superclass decides whether the pause reason changed anything. Only when it did are
     * running downloads told to pause, and only those whose bundle sets "is_pausable".
     */
    @Override
    public boolean pause(int reason) {
        mLog.d(LOG_TAG, "pause(0x%x)", reason);
        boolean changed = super.pause(reason);
        if (changed) {
            synchronized (mRequests) {
                for (int i = 0; i < mRequests.size(); i++) {
                    RequestParams requestParams = mRequests.get(i);
                    if (requestParams == null) {
                        continue;
                    }
                    Future<ModelRequest<Path, AdHocDownloadBundle>> future = requestParams.mFuture;
                    // Futures that are done or cancelled are skipped, and non-pausable downloads
                    // keep running whatever the pause reason.
                    if (future != null && !future.isDone() && !future.isCancelled() && isPausable(requestParams)) {
                        AdHocDownloadCallable<ModelRequest<Path, AdHocDownloadBundle>> callable = requestParams.mCallable;
                        if (callable != null) {
                            callable.pause();
                        }
                    }
                }
            }
        }
        return changed;
    }

    /**
     * Mirrors pause: resumes only running, pausable downloads, and only when the superclass
     * reports that the resume changed state.
     */
    @Override
    public boolean resume(int reason) {
        mLog.d(LOG_TAG, "resume(0x%x)", reason);
        boolean changed = super.resume(reason);
        if (changed) {
            synchronized (mRequests) {
                for (int i = 0; i < mRequests.size(); i++) {
                    RequestParams requestParams = mRequests.get(i);
                    if (requestParams == null) {
                        continue;
                    }
                    Future<ModelRequest<Path, AdHocDownloadBundle>> future = requestParams.mFuture;
                    if (future != null && !future.isDone() && !future.isCancelled() && isPausable(requestParams)) {
                        AdHocDownloadCallable<ModelRequest<Path, AdHocDownloadBundle>> callable = requestParams.mCallable;
                        if (callable != null) {
                            callable.resume();
                        }
                    }
                }
            }
        }
        return changed;
    }

    /**
     * Forwards the reason change to the callback of every running, pausable download that has a
     * callable, whether or not the overall paused state changed.
     */
    @Override
    public void onPauseReasonChange(final int reason, final boolean isResume) {
        mLog.d(LOG_TAG, "onPauseReasonChange(0x%x, isResume==%b)", reason, isResume);
        synchronized (mRequests) {
            for (int i = 0; i < mRequests.size(); i++) {
                RequestParams requestParams = mRequests.get(i);
                if (requestParams == null) {
                    continue;
                }
                Future<ModelRequest<Path, AdHocDownloadBundle>> future = requestParams.mFuture;
                if (future != null && !future.isDone() && !future.isCancelled() && isPausable(requestParams)) {
                    AdHocDownloadCallable<ModelRequest<Path, AdHocDownloadBundle>> callable = requestParams.mCallable;
                    if (callable != null) {
                        // Cast to AdHocDownloaderCallback; download and cancelDownload only accept
                        // that type, so requests from this class carry one.
                        AdHocDownloaderCallback<Path> cb = (AdHocDownloaderCallback<Path>) requestParams.mModelRequest.getCallback();
                        cb.onPauseReasonChange(reason, isResume);
                    }
                }
            }
        }
    }

    @Override
    public void onRoamingStart() {

    }

    @Override
    public void onRoamingStop() {

    }

    @Override
    public void onBatteryLow() {

    }

    @Override
    public void onBatteryOk() {

    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public int getExternalTasks() {
        return -1;
    }

    /**
     * Reads the "is_pausable" flag (default false) straight from the request's bundle; the bundle
     * must be non-null.
     */
    private boolean isPausable(RequestParams requestParams) {
        Bundle bundle = requestParams.mModelRequest.getParams().mBundle;
        return bundle.getBoolean("is_pausable", false);
    }

    /**
     * Wraps the caller's Bundle as the request parameters. The same Bundle object is shared with
     * the caller and is changed in place ("localPath", the cancel flag).
     */
    public static class AdHocDownloadBundle {
        private Bundle mBundle;

        public AdHocDownloadBundle(Bundle bundle) {
            this.mBundle = bundle;
        }

        /**
         * Identity is the "path" string alone: bundles with equal paths compare equal even when
         * other keys differ, and a bundle lacking "path" equals no other object.
         */
        @Override
        public boolean equals(Object o) {
            if (o instanceof AdHocDownloadBundle) {
                AdHocDownloadBundle second = (AdHocDownloadBundle) o;
                if (second.mBundle.containsKey("path") && mBundle.containsKey("path")) {
                    return TextUtils.equals(second.mBundle.getString("path"), mBundle.getString("path"));
                }
            }
            return false;
        }

        public Bundle getBundle() {
            return mBundle;
        }

    }

    /**
     * Runs one download on an executor thread. The inner class reaches the outer class's shared
     * state: mActiveRequests, mKeysHash, the request listener and the pause state.
     */
    public class InnerAdHocDownloadCallable
            implements AdHocDownloadCallable<RequestsQueue.ModelRequest<Path, AdHocDownloadBundle>> {

        /**
         * The request this callable serves; its bundle carries the inputs and receives the result
         * path and the cancel flag.
         */
        private final ModelRequest<Path, AdHocDownloadBundle> request;

        /**
         * Serializes cancel, pause and resume so that cancel's nulling of the controller cannot
         * interleave with a pause or resume call on it.
         */
        private final Object mPauseLock = new Object();
        /**
         * Set by cancel() from another thread and polled by the retry loops and waitIfPaused to
         * stop retrying and stop waiting.
         */
        private       boolean      mCanceled;

        /**
         * Obtained once per callable. cancel() sets it to null, after which pause and resume do
         * nothing and waitIfPaused no longer blocks.
         */
        private CloudAppFileDownloadController mFileDownloadController;
        /**
         * Error code of the most recent failure, set by the exception handlers and wrapped into
         * the ModelException reported to onError.
         */
        private String mCode = "";

        public InnerAdHocDownloadCallable(ModelRequest<Path, AdHocDownloadBundle> modelRequest) {
            request = modelRequest;
            mFileDownloadController = mFileDownloadControllerProvider.get();
        }

        /**
         * Waits until no equal request is active, registers this one, downloads (or reuses a file
         * another request just produced), reports through the callback, and in the finally block
         * marks the request finished and wakes any waiters.
         */
        @Override
        public ModelRequest<Path, AdHocDownloadBundle> call() {
            boolean waited = false;

            // Only one of a set of equal requests downloads at a time; later ones block here until
            // the running one leaves the set.
            synchronized (mActiveRequests) {
                while (mActiveRequests.contains(request)) {
                    try {
                        mActiveRequests.wait();
                        waited = true;
                    } catch (InterruptedException e) {
                        mActiveRequests.remove(request);
                        if (mOnRequestDoneListener != null) {
                            request.setRequestState(RequestState.CANCELED);
                            mOnRequestDoneListener.onRequestCanceled(request);
                        }
                        return request;
                    }
                }
                mActiveRequests.add(request);
            }
            mLog.d(LOG_TAG, "doInBackground.called, mFileDownloadController: %s", mFileDownloadController);
            request.setRequestState(RequestState.RUNNING);

            Bundle bundle = request.getParams().mBundle;
            ItemQueryDto query = formulateQuery(bundle);
            AdHocDownloaderCallback<Path> callback = (AdHocDownloaderCallback<Path>)request.getCallback();
            // Normalized cache key for mKeysHash, built from the "path" string; it is null when
            // the path is empty.
            String key = getFilePath(bundle.getString("path"));
            boolean isPausable = bundle.getBoolean("is_pausable", false);
            //check the key pair to see if it already exist.
            if (waited) {
                // Only a request that had to wait looks up the cache, because the request it
                // waited for may have just stored a file under the same key.
                String value=mKeysHash.get(key);
                if (null != value) {
                    File file = new File(value);

                    if (file.exists()) {
                        //put the cache path in params to support temporary cache path save.
                        bundle.putString("localPath", value);
                        mKeysHash.put(key, value);
                        mLog.d(LOG_TAG, "file: %s already exists", key);
                        // The file is reused and the method returns early, with onSuccess skipped
                        // when the cancel flag was set in the meantime.
                        if (!bundle.getBoolean(BUNDLE_REQUEST_CANCELLED, false)) {
                            callback.onSuccess(new Path(value), bundle);
                        } else {
                            mLog.d(LOG_TAG, "file: %s, already exists, but get cancelled", key);
                        }
                        return request;
                    } else {
                        mLog.d(LOG_TAG, "file: %s doesn't exist", key);
                    }
                } else {
                    mLog.d(LOG_TAG, "can't find for file: %s, keyHash.size: %d", key, mKeysHash.size());
                }
            }

            mLog.d(LOG_TAG, "try to download");
            try {
                // One-element array used as an out parameter: the controller can store the target
                // file in it so that a failed download's partial file can be deleted here.
                File[] localFile = new File[1];
                Exception exec;
                if (isPausable) {
                    exec = performPausableDownload(bundle, query, callback, key, localFile);
                } else {
                    exec = performNonPausableDownload(bundle, query, callback, key, localFile);
                }
                // A non-null result is a terminal failure after retries. A null result covers both
                // success and a stop caused by cancellation or a wait that returned false, and
                // neither of those calls onError.
                if (null != exec) {
                    deletePartiallyDownloadFile(localFile);
                    callback.onError(exec, bundle);
                } else {
                    mLog.d(LOG_TAG, "exec is null");
                }
            } catch (Exception e) {
                // Unexpected exceptions, including the declared FileNotFoundException, are passed
                // to onError without deleting any partial file.
                mLog.e(LOG_TAG, "exec: %s", e);
                callback.onError(e, bundle);
            } finally {
                // Runs on every path that reaches the try, failure included, so the queue always
                // gets a completion event for a download attempt.
                if (mOnRequestDoneListener != null) {
                    request.setRequestState(RequestState.FINISHED);
                    mOnRequestDoneListener.onRequestSuccess(request);
                }
                // Removing the request and calling notifyAll lets an equal request blocked at the
                // top of call() proceed and check mKeysHash.
                synchronized (mActiveRequests) {
                    mActiveRequests.remove(request);
                    mActiveRequests.notifyAll();
                }
            }
            return request;
        }

        /**
         * Deletes the file the controller reported, if one was reported and it exists on disk.
         */
        private void deletePartiallyDownloadFile(final File[] localFile) {
            if (localFile[0] != null && localFile[0].exists()) {
                mLog.d(LOG_TAG, "delete the partially downloaded file");
                localFile[0].delete();
            }
        }

        /**
         * Builds the cache key from the server path. Example: a file path of "dir/a.jpg&v=2"
         * becomes "dir/a.jpg", since everything from the first '&' on is dropped.
         */
        private String getFilePath(String path) {
            String key;
            if (!TextUtils.isEmpty(path)) {
                Path p = new Path(path);
                key = p.getFilePath();
                if (key != null) {
                    final int index;

                    if (-1 != (index = key.indexOf('&'))) {

                        key = key.substring(0, index);
                    }
                } else {
                    // When Path yields no file path, the mapped name from FileContentMapper is
                    // used as the key instead.
                    key = mFileContentMapper.getMappedNameWithoutCache(path);
                }
            } else {
                // An empty or null path gives a null key; LinkedHashMap accepts null, so such
                // results are all stored under the single null key.
                key = null;
                mLog.e(LOG_TAG, "serverPath is null");
            }
            return key;
        }

        /**
         * Get the paused state of this AdHocDownloader or its mFileDownloadController.
         * Used to determine whether the download was initiated in paused state or was paused
         * during an ongoing download. Also used to determine when re-starting an ongoing download
         * if the AdHocDownloader or the mFileDownloadController is in a paused state.
         *
         * @return True if downloading is paused
         */
        private boolean isAdHocDownloaderOrFileDownloadControllerPaused() {
            // A nonzero getPauseReason() from PauseableTransport means at least one pause reason
            // is active.
            boolean paused = (mFileDownloadController != null && mFileDownloadController.isDownloadPaused())
                    || getPauseReason() != 0;
            mLog.d(LOG_TAG, "isAdHocDownloaderOrFileDownloadControllerPaused=%b", paused);
            return paused;
        }

        /**
         * Retry loop for downloads that may be paused. It returns null on success, on cancellation
         * or when a wait ends without permission to continue, and otherwise returns the
         * ModelException to report.
         */
        @SuppressWarnings("boxing")
        private Exception performPausableDownload(final Bundle bundle, final ItemQueryDto query,
                                                  final AdHocDownloaderCallback<Path> callback, final String key, final File[] localFile)
                throws FileNotFoundException {
            mLog.d(LOG_TAG, "performPausableDownload");
            // Refusing to start while paused yields an "err_conn" error at once instead of
            // blocking this thread until a resume.
            if (isAdHocDownloaderOrFileDownloadControllerPaused()) {
                // If the download is initiated in paused state, we should not allow the
                // download to continue.
                return new ModelException("err_conn", "performPausableDownload: Already paused when started.");
            }
            CloudAppLocalFileManagerImpl.DownloadStatus downloadStatus = new CloudAppLocalFileManagerImpl.DownloadStatus();
            boolean retry = true;
            Exception exec = null;
            // waitIfPaused blocks during a pause and returns false on cancellation, which ends the
            // loop with exec still null.
            while (retry && waitIfPaused()) {
                try {
                    // false is passed as the first argument here, while the non-pausable path
                    // passes true.
                    Path path = mFileDownloadController.download(false, downloadStatus, query, callback, localFile);
                    mLog.d(LOG_TAG, "< save: %s", path);
                    processResultPath(bundle, callback, key, path);
                    exec = null;
                    break;
                } catch (HttpException e) {
                    mLog.d(LOG_TAG, "HttpException");
                    retry = handleExceptionPausable(e);
                    // When cancelled, no error is built; the controller is reset with reuse(false)
                    // and the loop condition then ends the attempt.
                    if (!retry && !mCanceled) {
                        exec = new ModelException(mCode, e.getMessage(), e);
                    } else {
                        mFileDownloadController.reuse(false);
                    }
                } catch (ModelException e) {
                    mLog.d(LOG_TAG, "ModelException code: %s", e.getCode());
                    // A ModelException may come from a pause that has not registered yet, so
                    // except for the no-space and transcoded-not-found codes the loop polls once a
                    // second for up to 10 seconds before deciding whether this is a real failure.
                    if (!"err_no_space_on_device".equals(e.getCode()) &&
                            !"err_file_not_found_transcoded".equals(e.getCode()) &&
                            !isAdHocDownloaderOrFileDownloadControllerPaused()) {
                        // The download may not be paused yet, so we give it a moment.
                        for (int count = 0; 10L > count; ++count) {
                            try {
                                if (mCanceled) {
                                    mLog.d(LOG_TAG, "Waiting for pause: Canceled, ignoring");
                                    break;
                                }
                                mLog.d(LOG_TAG, "Waiting for pause sec %d of %d", count + 1,
                                        10L);
                                // Example: a pause that registers 2.5 seconds after the error is
                                // seen on the third check, about 3 seconds in, and
                                // handleExceptionPausable then waits it out without counting the
                                // failure.
                                Thread.sleep(1000);
                                if (isAdHocDownloaderOrFileDownloadControllerPaused()) {
                                    mLog.d(LOG_TAG, "Got paused at sec %d of %d", count + 1,
                                            10L);
                                    break;
                                }
                            } catch (InterruptedException initException) {
                                mLog.e(LOG_TAG, "Failed to initialise", initException);
                                break;
                            }
                        }
                    }
                    // A cancelled download ends silently: retry becomes false and exec stays null,
                    // so the caller does not call onError.
                    if (mCanceled) {
                        mLog.d(LOG_TAG, "ModelException handling: Canceled, ignoring");
                        retry = false;
                    } else {
                        // These two codes are final: retrying cannot help, so the code is kept for
                        // the error and the failure counter is not touched.
                        if (e.getCode().equals("err_file_not_supported_by_android") ||
                                "err_no_space_on_device".equals(e.getCode())) {
                            mCode = e.getCode();
                            retry = false;
                        } else {
                            retry = handleExceptionPausable(e);
                        }
                        if (!retry) {
                            mLog.e(LOG_TAG, "mCode = %s", mCode);
                            exec = new ModelException(mCode, e.getMessage(), e);
                        } else {
                            mFileDownloadController.reuse(false);
                        }
                    }
                } // catch
            }
            // After the loop ends, exec is the failure to report, or null.
            return exec;
        }

        /**
         * Retry loop without pause support. It keeps retrying until handleException refuses, and
         * each attempt gets a fresh DownloadStatus.
         */
        @SuppressWarnings("boxing")
        private Exception performNonPausableDownload(final Bundle bundle, final ItemQueryDto query,
                                                     final AdHocDownloaderCallback<Path> callback, final String key, final File[] localFile)
                throws FileNotFoundException {
            Exception exec = null;
            mLog.d(LOG_TAG, "performNonPausableDownload");
            boolean retry = true;
            while (retry) {
                try {
                    Path path = mFileDownloadController.download(true, new CloudAppLocalFileManagerImpl.DownloadStatus(), query, callback, localFile);
                    mLog.d(LOG_TAG, "< save: %s", path);
                    processResultPath(bundle, callback, key, path);
                    exec = null;
                    break;
                } catch (HttpException e) {
                    mLog.d(LOG_TAG, "HttpException");
                    retry = handleException(e);
                    if (!retry) {
                        exec = new ModelException(mCode, e.getMessage(), e);
                    } else {
                        mFileDownloadController.reuse(false);
                    }
                } catch (ModelException e) {
                    mLog.d(LOG_TAG, "ModelException code: %s, path: %s", e.getCode(), query.getPath());
                    // Unsupported files fail at once; every other ModelException counts as one
                    // failed attempt in handleException.
                    if (e.getCode().equals("err_file_not_supported_by_android")) {
                        mCode = e.getCode();
                        retry = false;
                    } else {
                        retry = handleException(e);
                    }
                    if (!retry) {
                        mLog.e(LOG_TAG, "mCode = %s", mCode);
                        exec = new ModelException(mCode, e.getMessage(), e);
                    } else {
                        mFileDownloadController.reuse(false);
                    }

                }
            } // while
            return exec;
        }

        /**
         * Starts a SAVE request on the thumbnail cache for the downloaded file and returns true
         * when it did, in which case onSuccess is sent later by the load listener rather than by
         * processResultPath.
         */
        private boolean saveIndexValue(final Path path, final Bundle  params, AdHocDownloaderCallback<Path> callback) {
            String itemUid = params.getString("itemUid");
            boolean saved = false;
            // Without "itemUid", or without a file extension, nothing is saved and the caller
            // reports success directly.
            if (itemUid == null) {
                mLog.w(LOG_TAG, "onSuccess, itemUid is null");
            } else if (path != null) {
                String pth = path.getPath();
                String extension = Path.retrieveExtension(pth);
                if (extension != null) {
                    thumbnailCacheManager.loadValue(createThumbnailCacheValueLoadRequest(params, extension, itemUid, path, callback));
                    saved=true;
                }
            }
            return saved;
        }

        /**
         * Counts one failure on the controller and records the error code, then decides whether to
         * retry. Example: if the controller's maximum were 3, the third consecutive failure would
         * make the count 3 and end retries.
         */
        public boolean handleException(Exception e) {
            mLog.d(LOG_TAG, "handleException(%s)", e.getMessage());
            mFileDownloadController.setAttemptsFailed(mFileDownloadController.getAttemptsFailed() + 1);
            boolean modelException = e instanceof ModelException;
            if (modelException) {
                mCode = ((ModelException)e).getCode();
            } else {
                mCode = "err_httpcode";
            }

            // The count lives on the controller and is not reset here, so failures across retries
            // of the same request accumulate.
            if (mFileDownloadController.getAttemptsFailed() >= mFileDownloadController.getMaxAttemptsFailed()) {
                mLog.d(LOG_TAG, "\ttoo many consecutive attempts failed");
                return false;
            }

            // Storage errors with this code and this exact message, compared case-insensitively,
            // are reported as "err_sdcard_unmounted" and not retried.
            if (modelException && "ERROR_LCL_FM_001".equals(((ModelException)e).getCode()) ) {
                if("Abnormal situation Code ERROR_LCL_FM_001/ Abnormal situation Code null/ MemoryCard unmount in process...".equalsIgnoreCase(e.getMessage())) {
                    mCode = "err_sdcard_unmounted";
                    mLog.e(LOG_TAG,"\tfalse");
                    return false;
                }
            } else if ("no_all_files_access".equals(mCode)) {
                    // A missing all-files-access permission cannot be fixed by retrying.
                    return false;
            }
            return true;
        }

        /**
         * Like handleException, but aware of pauses: failures seen while paused reset the counter,
         * and the retry decision ends by waiting out any pause.
         */
        public boolean handleExceptionPausable(final Exception e) {
            mLog.d(LOG_TAG, "handleException(%s)", e.getMessage());
            // Has the download been paused from an external observer?
            boolean downloadPausedAsTheResultOfObserver = isAdHocDownloaderOrFileDownloadControllerPaused();
            // A failure observed while paused is treated as caused by the pause, so the counter
            // goes back to 0 instead of being incremented.
            mFileDownloadController.setAttemptsFailed(downloadPausedAsTheResultOfObserver
                    ? 0 : mFileDownloadController.getAttemptsFailed() + 1);
            boolean modelException = e instanceof ModelException;
            if (modelException) {
                mCode = ((ModelException)e).getCode();
            } else {
                mCode = "err_httpcode";
            }
            if (mFileDownloadController.getAttemptsFailed() >= mFileDownloadController.getMaxAttemptsFailed()) {
                mLog.d(LOG_TAG, "\ttoo many consecutive attempts failed");
                return false;
            }
            if (modelException && "ERROR_LCL_FM_001".equals(((ModelException)e).getCode()) ) {
                if("Abnormal situation Code ERROR_LCL_FM_001/ Abnormal situation Code null/ MemoryCard unmount in process...".equalsIgnoreCase(e.getMessage())) {
                    mCode = "err_sdcard_unmounted";
                    mLog.e(LOG_TAG,"\tfalse");
                    return false;
                }
            } else if (modelException && ((ModelException)e).getCode().equals("err_file_not_found_transcoded")) {
                // A transcoded file that is not found is final, like the unmounted card.
                mLog.e(LOG_TAG, "\tfalse (not found)");
                return false;
            }
            // Blocks while paused; the result is true when the download may retry and false when
            // it was cancelled.
            return waitIfPaused();
        }

        /**
         * Returns true when the download may proceed, blocking first while a pause is active; it
         * returns false on cancellation, including cancellation during the wait.
         */
        private boolean waitIfPaused() {
            // Local copy because cancel() may set the field to null from another thread while this
            // method runs.
            CloudAppFileDownloadController downloadController = mFileDownloadController;

            boolean ret = false;
            if (mCanceled) {
                mLog.d(LOG_TAG, "waitIfPaused: Canceled, ignoring");
            } else if (isAdHocDownloaderOrFileDownloadControllerPaused()) {
                // Download was paused
                if (downloadController != null) {
                    mLog.d(LOG_TAG, "waitIfPaused(), waiting...");
                    downloadController.waitUntilNotifiedLocal();
                    // reset the failure count after waiting out the pause
                    downloadController.setAttemptsFailed(0);
                    // The wait can end because of cancel(), so the flag is checked again before
                    // the download is allowed to continue.
                    ret = !mCanceled;
                }
            } else {
                // Not paused and not cancelled: the caller may go on at once.
                ret = true;
            }
            mLog.d(LOG_TAG, "waitIfPaused(): %b", ret);
            return ret;
        }

        /**
         * Records a successful download: stores the local path in the bundle and in mKeysHash,
         * then reports success now or leaves it to the thumbnail-cache listener.
         */
        public void processResultPath(final Bundle bundle, AdHocDownloaderCallback<Path> callback, final String key, final Path path) {
            boolean indexSaved = false;
            if (null != path) {
                indexSaved = saveIndexValue(path, bundle, callback);
                // "localPath" is written into the caller's bundle, which the callback receives as
                // well.
                bundle.putString("localPath", path.getPath());
                mKeysHash.put(key, path.getPath());
            } else {
                mLog.d(LOG_TAG, "processResultPath skipped as path is null");
            }
            // Success goes out here only when no cache save was started, so the callback gets
            // onSuccess from a single place per download.
            if (!indexSaved) {
                if (!bundle.getBoolean(BUNDLE_REQUEST_CANCELLED, false)) {
                    callback.onSuccess(path, bundle);
                } else {
                    mLog.d(LOG_TAG, "processResultPath, download get cancelled, path: %s", path);
                }
            }
        }

        /**
         * Called from the outer class's cancel paths on another thread; it stops the controller's
         * transfer and detaches it.
         */
        @Override
        public void cancel() {
            // Set before taking the lock so that retry loops and waitIfPaused notice the
            // cancellation even while this thread waits for mPauseLock.
            mCanceled = true;
            mLog.d(LOG_TAG, "AdHocDownloadCallable.cancel.called");
            synchronized (mPauseLock) {
                mLog.d(LOG_TAG, "AdHocDownloadCallable.cancel.called, mFileDownloadController: %s", mFileDownloadController);
                if (mFileDownloadController != null) {
                    mFileDownloadController.cancelDownload();
                    // Nulling the controller makes later pause and resume calls no-ops and makes
                    // waitIfPaused return false instead of blocking.
                    mFileDownloadController = null;
                }
            }
        }

        /**
         * Passed on to the controller only while it is still attached, that is, before cancel().
         */
        @Override
        public void pause() {
            mLog.d(LOG_TAG, "AdHocDownloadCallable.pause.called");
            synchronized (mPauseLock) {
                mLog.d(LOG_TAG, "AdHocDownloadCallable.pause.called, mFileDownloadController: %s", mFileDownloadController);
                if (mFileDownloadController != null) {
                    mFileDownloadController.pauseDownload();
                }
            }
        }

        @Override
        public void resume() {
            mLog.d(LOG_TAG, "AdHocDownloadCallable.resume.called");
            synchronized (mPauseLock) {
                mLog.d(LOG_TAG, "AdHocDownloadCallable.resume.called, mFileDownloadController: %s", mFileDownloadController);
                if (mFileDownloadController != null) {
                    mFileDownloadController.resumeDownload();
                }
            }
        }

    }

    /**
     * Maps the file extension to a cache value type and builds a SAVE request carrying the local
     * path, its size, the success listener and the LocalFileDao.
     */
    public ThumbnailCacheManagerImpl.ValueLoadRequest createThumbnailCacheValueLoadRequest(final Bundle params, final String extension, final String itemUid, final Path path, AdHocDownloaderCallback<Path> callback) {
        ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType valueType = mTypeRecognizationUtils.getValueType(extension);
        return new ThumbnailCacheManagerImpl.ValueLoadRequest(itemUid, valueType, ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.SAVE, path.getPath(), path.getSize(), createLoadResponseListener(params, path, callback), localFileDao);
    }

    /**
     * Listener that finishes a download whose result went through the thumbnail cache.
     */
    private ThumbnailCacheManager.OnLoadResponseListener createLoadResponseListener(final Bundle params, final Path path, final AdHocDownloaderCallback<Path> callback) {
        return new ThumbnailCacheManager.OnLoadResponseListener() {
            @Override
            public void onLoadResponse(final ThumbnailCacheManager.LoadRequest loadRequest, final Drawable image) {
            }

            @Override
            public void onLoadResponse(final ThumbnailCacheManager.LoadRequest  loadRequest, final String value) {
                // A string response means the save worked; onSuccess follows unless the callback
                // is null or the request was cancelled meanwhile.
                mLog.d(LOG_TAG, "value operation successful, loadRequest.key: %s, value: %s", loadRequest.getKey
                        (), value);
                if (callback != null && !params.getBoolean(BUNDLE_REQUEST_CANCELLED, false)) {
                    callback.onSuccess(path, params);
                } else {
                    mLog.d(LOG_TAG, "download get cancelled, path: %s", path);
                }
            }

            @Override
            public void onLoadError(final ThumbnailCacheManager.LoadRequest loadRequest, final Throwable e) {
                // A failed save is only logged; this listener makes no callback call for it.
                mLog.d(LOG_TAG, "operation failed loadRequest.key: %s, loadRequest: %s", loadRequest.getKey(),
                        loadRequest);
            }

            @Override
            public Drawable manipulateOutput(final Drawable drawable, final ThumbnailCacheManager.LoadRequest loadRequest) {
                return drawable;
            }
        };
    }

    /**
     * Converts the request bundle into the query the controller downloads. Synchronized on this
     * AdHocDownloader, so queries are built one at a time across worker threads.
     */
    public synchronized ItemQueryDto formulateQuery(Bundle params) {
        ItemQueryDtoImpl query = new ItemQueryDtoImpl();
        query.setTypeOfItem(params.getString("item_type"));
        String path = params.getString("path");
        String mimeType = params.getString("mime_type");

        // A missing "mime_type" becomes an empty string, so the query never holds a null MIME
        // type.
        if (mimeType == null) {
            mimeType = "";
        }
        query.setMimeType(mimeType);
        query.setPath(new Path(path));
        query.setFileName(params.getString("name"));
        query.setSize(params.getLong("size"));
        query.setContentToken(params.getString("content_token"));
        query.setForTemporaryCache(params.getBoolean("use_cache_folder"));
        // For picture items only a preview is requested, and the stored name is derived from the
        // content token instead of the item name.
        if (query.getTypeOfItem().contains("PICTURE")) {
            String fileExtension = Path.retrieveExtension(params.getString("name"));
            if (TextUtils.isEmpty(fileExtension)) {
                // Example: a name of "IMG_1.png" keeps "png", while a name with no extension falls
                // back to "jpg".
                fileExtension = "jpg";
            }
            // The file name becomes the mapped content-token name plus "." plus the extension,
            // replacing the name set from "name" above.
            String name = mFileContentMapper.getMappedName(params.getString("content_token")) + "." + fileExtension;
            query.setFileName(name);
            query.setOnlyPreview(true);
            // The requested preview size comes from "expected_image_width" and
            // "expected_image_height", defaulting to the default display's dimensions when those
            // keys are absent.
            Display display = mWindowManager.getDefaultDisplay();
            query.setScreenWidth(params.getInt("expected_image_width", display.getWidth()));
            query.setScreenHeight(params.getInt("expected_image_height", display.getHeight()));
        }
        // The bundle must hold a ConnectionWrapper under "connection_wrapper" or no value at all;
        // any other Serializable type makes this cast fail.
        ConnectionWrapper connectionWrapper = (ConnectionWrapper)params.getSerializable("connection_wrapper");
        query.setConnectionWrapper(connectionWrapper);

        return query;

    }
}
