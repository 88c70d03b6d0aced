/*
 * Downloads remote file content through a Retrofit call, and uploads a local file either in one
 * sequential loop or by feeding chunks to a bounded thread pool, then turns the collected content
 * tokens into a file-create request. Every upload path shares mUploadStatus with pause, resume,
 * cancel and the chunk runnables: chunk states, the token array, byte counts, the paused and
 * cancelled flags, and a fatal exception slot. The runnables wake the main loop through
 * mNotifyObject. The three-argument uploadWithResume must run first, because it sets mRequestFile,
 * mQueryRepo and folderItem, which the other upload paths read. The TransportCallback methods
 * forward chunk-thread events to the injected callback, one call at a time.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.minonia.android.util.IOUtils;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.feature.FeatureIdentifier;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvapi.model.dv.chunk.ChunkBody;
import com.minonia.mobilecomponents.android.dvapi.model.network.DvApiConfiguration;
import com.minonia.mobilecomponents.android.dvapi.repo.ContentType;
import com.minonia.mobilecomponents.android.dvapi.repo.FileContentInfo;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.ContentManager;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.ContentManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ContentCreateRequest;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ContentCreateRequestOkHttp;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileCacheInfo;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItem;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus;
import com.minonia.mobilecomponents.android.dvtransfer.model.HttpRequestData;
import com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.UploadServiceable;
import com.minonia.mobilecomponents.android.dvtransfer.upload.task.UploadTaskResult;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.FolderItemExtKt;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadTransferStatus;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.chunk.ChunkStatus;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.chunk.UploadChunkPoolExecutor;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.chunk.UploadChunkRunnable;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.chunk.UploadChunkThreadFactory;
import com.minonia.mobilecomponents.android.dvtransfer.util.Util;
import com.minonia.mobilecomponents.android.storage.io.CustomFileInputStreamFactory;
import com.minonia.mockable.java.lang.ThreadUtils;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Serves as the remote file manager and also as the TransportCallback handed to the chunk thread
 * factory, so chunk threads report through this object before reaching the outer callback.
 */
public class DvtRemoteFileManagerImpl implements DvtRemoteFileManager, TransportCallback {

    protected final Log log;

    public static final String LOG_TAG = "DvtRemoteFileManager";

    /**
     * Filled from the etag and last-modified headers in getDownloadContent and then copied into
     * the cache; they are not cleared between calls, so a response without these headers leaves
     * the earlier values in place.
     */
    protected String mETag = "";
    protected String mLastModified = "";

    /**
     * Only set during a multi-chunk single-thread upload and cleared in that method's finally
     * block; pause, resume and cancel forward to it only while it is non-null.
     */
    protected ContentManager mContentManager;
    private final Provider<ContentManagerFactory> contentManagerFactoryProvider;
    private final Provider<UploadServiceable> uploadServiceableProvider;
    private final TransportCallback mCallback;
    private final ThreadUtils mThreadUtils;
    private final Provider<DvApi> dvApiProvider;
    private FeatureManager featureManager;
    private final Provider<DvtConfigurable> dvtConfigurableProvider;
    private final DvtMediaStoreHelper mediaStoreHelper;
    private final CustomFileInputStreamFactory customFileInputStreamFactory;
    private final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;
    private final Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider;

    /**
     * Shared upload state, rebound by initUploadStatus; its chunksStatuses list and token array
     * are also the monitors that guard chunk allocation and resume decisions.
     */
    UploadTransferStatus mUploadStatus;

    /**
     * These three fields are set by the three-argument uploadWithResume and read later by the
     * two-argument overload, the single-thread path, linkToExistingFile and buildFileNodes.
     */
    private FolderItem folderItem;
    FileRequestItem mRequestFile;
    ItemRepositoryQuery mQueryRepo;

    /**
     * A chunk whose retryCounter has reached this value is marked 4 by
     * allocateNextChunkForUploading and is never handed out again.
     */
    private static final int MAX_CHUNK_RETRIES = 3;

    /**
     * Created fresh for each parallel upload by initExecutor and set back to null by
     * shutdownExecutor.
     */
    protected UploadChunkPoolExecutor mExecutor;

    /**
     * With fewer upload threads than this, the upload takes the single-thread path, unless batch
     * file create is enabled.
     */
    private static final int THREAD_COUNT_MINIMUM = 2;

    /**
     * Monitor passed to each chunk runnable; the main loop waits on it for at most
     * WAIT_FOR_RESULT_TIMEOUT_MS between rounds.
     */
    private final Object mNotifyObject = new Object();

    /**
     * Number of millis to wait for a chunk-uploading Runnable to notify that it is done.
     */
    private static final int WAIT_FOR_RESULT_TIMEOUT_MS = 5000;

    /**
     * The callback is the only assisted argument and may be null; providers are resolved at each
     * use, so every call gets what the provider supplies at that moment.
     */
    @AssistedInject
    public DvtRemoteFileManagerImpl(Log log,
                                    Provider<ContentManagerFactory> contentManagerFactoryProvider,
                                    ThreadUtils threadUtils,
                                    Provider<DvApi> dvApiProvider,
                                    @Assisted @Nullable TransportCallback mCallback,
                                    Provider<DvtConfigurable> dvtConfigurableProvider,
                                    DvtMediaStoreHelper mediaStoreHelper,
                                    CustomFileInputStreamFactory customFileInputStreamFactory,
                                    Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider,
                                    Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
                                    Provider<UploadServiceable> uploadServiceableProvider,
                                    FeatureManager featureManager)

    {
        this.log = log;
        this.contentManagerFactoryProvider = contentManagerFactoryProvider;
        this.mCallback = mCallback;
        this.mThreadUtils = threadUtils;
        this.dvApiProvider = dvApiProvider;
        this.dvtConfigurableProvider = dvtConfigurableProvider;
        this.mediaStoreHelper = mediaStoreHelper;
        this.customFileInputStreamFactory = customFileInputStreamFactory;
        this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
        this.remoteFileRequestBuilderProvider = remoteFileRequestBuilderProvider;
        this.uploadServiceableProvider = uploadServiceableProvider;
        this.featureManager = featureManager;
    }

    /**
     * Returns null without any request when the branch list is null or empty, and also on a 304
     * response, in which case the cache is left untouched. Responses 200 and 206 give a
     * FileContentInfo that wraps the open body stream. Any other code throws a DvtException
     * carrying that code.
     */
    @Override
    @SuppressLint("DefaultLocale")
    public FileContentInfo getDownloadContent(FileDetailQueryParameters request,
                                              FileCacheInfo cache,
                                              long bytesDownloadedBeforePause)
            throws DvtException {
        // fcnt counts the branches; together with the null check below it keeps every empty
        // request from reaching the network.
        int fcnt = request.getListOfBranches() != null ? request.getListOfBranches().size() : 0;

        log.d(LOG_TAG, "> getContent(file=%s)", request);

        FileContentInfo file = null;
        List<Path> pathList = request.getListOfBranches();
        if (pathList != null && fcnt > 0) {

            // Prepare request
            HttpRequestData dreq = remoteFileRequestBuilderProvider.get().buildRequestForGetContent(request, cache, bytesDownloadedBeforePause);
            // The share token comes from the configuration's token provider and is set only when
            // both the configuration and that provider exist.
            Provider<String> token = null;
            DvApiConfiguration config = request.getDvApiConfiguration();
            if (config != null) {
                token = config.getTokenProvider();
            }
            if (token != null) {
                dreq.setShareToken(token.get());
            }

            // Prepare request parameters
            Map<String, String> parts = createHashMap();
            // Thumbnail size parameters go out only when both are positive; for example tw=200
            // with th=0 sends neither value.
            if (request.getTw() > 0 && request.getTh() > 0) {
                parts.put("tw", String.valueOf(request.getTw()));
                parts.put("th", String.valueOf(request.getTh()));
            }

            // Download file
            Provider<DvApi> currentDvApiProvider;
            // A DvApi provider in the request's own configuration takes precedence over the
            // injected one.
            if (config != null && config.getDvApiProvider() != null) {
                currentDvApiProvider = config.getDvApiProvider();
            } else {
                currentDvApiProvider = dvApiProvider;
            }
            Call<ResponseBody> fileContentCall = currentDvApiProvider.get().getFileContent(dreq.getUrl(), requestHeaderBuilderProvider.get().createGetContentRequestHeaders(dreq), parts);
            Response<ResponseBody> fileContentResponse;
            // The call runs synchronously on the current thread; an IOException becomes a
            // DvtException with code err_io.
            try {
                fileContentResponse = fileContentCall.execute();
            } catch (IOException e) {
                throw new DvtException("err_io", e.getMessage(), e);
            }
            int responseCode = fileContentResponse.code();

            if (200 == responseCode  ||
                    304 == responseCode  ||
                    206 == responseCode) {

                // A 304 skips all parsing, so file stays null and the method returns null.
                if (304 != responseCode) {
                    // Parse headers
                    String sname = "";
                    String type = "";
                    long length = 0;
                    boolean isTransferEncodingChunked = false;
                    String headerName;
                    String value;
                    Headers headers = fileContentResponse.headers();
                    // Header names are compared without regard to case, and when a name repeats,
                    // the last value wins.
                    for (int i = 0; i < headers.size(); i++) {
                        headerName = headers.name(i);
                        value = headers.value(i);
                        if("etag".equalsIgnoreCase(headerName)) {
                            mETag = value;
                        }
                        else if("last-modified".equalsIgnoreCase(headerName)) {
                            mLastModified = value;
                        }
                        else if(headerName.equalsIgnoreCase("filename")) {
                            sname = value;
                        }
                        else if(headerName.equalsIgnoreCase("content-type")) {
                            type = value;
                        }
                        else if(headerName.equalsIgnoreCase("content-length")) {
                            if (value != null) {
                                // The reported length adds the bytes already downloaded before a
                                // pause; for example, content-length 600 after 400 bytes gives
                                // 1000, which is also stored as the cache file size.
                                length = Long.valueOf(value) + bytesDownloadedBeforePause;
                            }
                        }
                        else if(headerName.equalsIgnoreCase("Transfer-Encoding")) {
                            if (value != null) {
                                // Only the exact value chunked, in any case, sets the flag; a list
                                // such as gzip, chunked does not.
                                isTransferEncodingChunked = "chunked".equals(value.toLowerCase());
                            }
                        }
                    } // for (header)

                    // Checked before the stream is taken, so a body-less success response raises
                    // err_generic and does not return an empty file.
                    if (fileContentResponse.body() == null) {
                        throw new DvtException("err_generic");
                    }

                    ContentType contentType = new ContentType(type, length);
                    contentType.setChunked(isTransferEncodingChunked);
                    file = createFileContentInfo(sname, contentType);
                    // The body stream is handed to the caller unread and not closed here, so the
                    // caller owns it.
                    InputStream inputStream = fileContentResponse.body().byteStream();
                    file.setStream(inputStream);
                    cache.setEtag(mETag);
                    cache.setLastModified(mLastModified);
                    // The cache file name is the path of the first branch, even when the request
                    // lists several.
                    cache.setFileName(request.getListOfBranches().get(0).getFilePath());
                    cache.setFileSize(length);
                }
            }
            else {
                log.d(LOG_TAG, "DvtException will be thrown, becuase getResponseCode: %d", responseCode);
                // Any code other than 200, 206 or 304 ends here, with the HTTP code kept in the
                // exception.
                throw new DvtException(responseCode, "getContent for url " + dreq.getUrl() + "failed");
            }
        }

        log.d(LOG_TAG, "< getContent(): ok");

        return file;
    }

    @Override
    public Boolean checkAvailability(long size, boolean hasToChunk, Long repId)
            throws DvtException {
        // Delegates entirely to the configurable; the result may be a null Boolean if that
        // implementation returns one.
        return dvtConfigurableProvider.get().checkAvailability(size, hasToChunk, repId);
    }

    /**
     * Entry point for an upload. A null folder item returns null. Otherwise it binds the status,
     * clears the cancel and fatal flags, and stores the request item and repo query. When the item
     * already carries both a content token and a checksum, it links to that content without
     * sending bytes; otherwise it uploads through the two-argument overload. A missing request
     * item or file name returns null.
     */
    @Override
    public UploadTaskResult uploadWithResume(ItemRepositoryQuery repoQuery, FolderItem folderItem, TransferStatus status)
            throws DvtException {
        log.d(LOG_TAG, "uploadWithResume()");
        UploadTaskResult uploadTaskResult = null;
        // if folder item is null, return immediately
        if (folderItem == null) {
            log.d(LOG_TAG, "uploadWithResume: folder item is null");
            return uploadTaskResult;
        }
        // Must run before the flags are cleared, because it may replace the object those flags
        // live on.
        initUploadStatus(status);
        mUploadStatus.mCancelled = false;
        mUploadStatus.mFatalException = null;
        this.folderItem = folderItem;
        mRequestFile = dvtConfigurableProvider.get().getFileRequestItemFromFolderItem(folderItem);

        String repoName = FolderItemExtKt.getItemRepoName(folderItem);
        // A repo name on the folder item overrides the one in the given query; an empty name
        // leaves the query unchanged.
        if (!TextUtils.isEmpty(repoName)) {
            repoQuery.setName(repoName);
        }
        mQueryRepo = repoQuery;

        String token = folderItem.getContentToken();
        String hash =  folderItem.getChecksum();

        if (mRequestFile != null && !TextUtils.isEmpty(mRequestFile.getFileName())) {
            // if token and hash is present then simply link to the file
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(hash)) {
                uploadTaskResult = linkToExistingFile(token);
            } else {
                uploadTaskResult = uploadWithResume(folderItem, status);
            }
        } else {
            log.d(LOG_TAG, "uploadWithResume: File request or file name is empty or null");
        }

        return uploadTaskResult;
    }

    /**
     * Parallel chunk upload. It needs mRequestFile from the three-argument call. It falls back to
     * the single-thread path when there are fewer than two threads, or when the file is no larger
     * than the minimum chunk size, but only while batch file create is off; with batch create on,
     * even small files and one thread go through the executor. The method returns null on pause or
     * cancel, and the executor is always shut down on exit.
     */
    @Override
    public UploadTaskResult uploadWithResume(FolderItem folderItem, TransferStatus status)
            throws DvtException {

        initUploadStatus(status);
        this.folderItem = folderItem;
        if (THREAD_COUNT_MINIMUM > mUploadStatus.getUploadThreadCount() &&
                !isBatchFileCreateEnabled()) {
            return uploadWithResumeSingleThread(status);
        }
        mUploadStatus.mCancelled = false;
        mUploadStatus.mFatalException = null;
        String filePath = mRequestFile.getFileName();
        Uri fileUri = mRequestFile.getUri();

        // First determine the file size, with the standard ways of check for File or Uri
        long fileSize = getFileSize(mRequestFile.getContentType(), filePath, fileUri);

        // If the file is not bigger than the minimum chunk size, the upload is not chunked
        if ((fileSize <= mUploadStatus.getMinChunkSize()) && !isBatchFileCreateEnabled()) {
            return uploadWithResumeSingleThread(status);
        }

        // First check if there are any previous uploaded dvMeta info present if yes : then figure out till where the
        // Upload compleled till and then try to fill the missing chunks in place
        synchronized (mUploadStatus.getTokens()) {
            // Resume only when the total size matches, chunk states exist, at least one token was
            // stored and a chunk size is known; otherwise a new plan is made.
            if (mUploadStatus.mTotalBytes == fileSize &&
                mUploadStatus.chunksStatuses != null &&
                mUploadStatus.getTokens().size() != 0 &&
                mUploadStatus.mChunkSize != 0) {

                // Resume session!
                resetUnfinishedChunkStates();


            } else {
                mUploadStatus.mTotalBytes = fileSize;

                mUploadStatus.mChunkSize = Util.INSTANCE.calculateChunkSize(mUploadStatus);

                // Calculate the total number of chunks needed to transfer the entire file
                int numOfChunks = (int) Math.ceil((double) fileSize / mUploadStatus.mChunkSize);

                // An existing list is kept as it is, so its length is not recomputed from
                // numOfChunks.
                if (mUploadStatus.chunksStatuses == null) {
                    mUploadStatus.chunksStatuses = initializeChunksStatuses(numOfChunks);
                }
                log.d(LOG_TAG, "uploadWithResume: Starting new file upload: fileSize=%d, chunkSize=%d (min=%d, max=%d), numOfChunks=%d #mtcu",
                        fileSize, mUploadStatus.mChunkSize, mUploadStatus.getMinChunkSize(), mUploadStatus.getMaxChunkSize(), numOfChunks);
            }
        } // synchronize

        // Create and set a pool executor for this file
        initExecutor(filePath,
                     fileUri,
                     fileSize);

        // Each round allocates one chunk if possible. The loop ends when nothing is allocatable
        // and nothing is pending, or on pause or cancel. A rejected submission or an empty
        // allocation makes the loop wait for a runnable's notification or the timeout.
        boolean isChunkPending = false;
        try {
            while (true) {
                int nextChunkIndex = allocateNextChunkForUploading();
                // A negative index means no chunk is free, but allocated or retryable chunks may
                // still be pending.
                if (0 > nextChunkIndex) {
                    isChunkPending = isAnyChunkPending();
                    if (!isChunkPending) {
                        break;
                    }
                }
                if (mUploadStatus.mCancelled || mUploadStatus.paused) {
                    break;
                }

                log.d(LOG_TAG, "uploadWithResume: chunkPending is " + isChunkPending);
                if (0 <= nextChunkIndex) {
                    log.d(LOG_TAG, "uploadWithResume: feeding chunk #%d into the executor #mtcu", nextChunkIndex);
                    Runnable runnable = createChunkUploadRunnable(nextChunkIndex, mNotifyObject, mUploadStatus);
                    try {
                        mExecutor.execute(runnable);
                    } catch (RejectedExecutionException e) {
                        log.d(LOG_TAG, "uploadWithResume: feeding chunk #%d into the executor got rejected - waiting for a chunk to finish uploading #mtcu", nextChunkIndex);
                        /*
                         * No chance to execute the task - release ("deallocate") the chunk
                         */
                        deallocateChunk(nextChunkIndex);
                        waitForResultNotification();
                    }
                } else { // no chunk to upload, but upload of chunks still in progress
                    log.d(LOG_TAG, "uploadWithResume: No new chunk to be fed into the executor, but need to wait for pending chunks to finish #mtcu");
                    waitForResultNotification();
                }
                log.d(LOG_TAG, "uploadWithResume: Continuing main loop #mtcu");

                // A fatal error stored by a chunk worker is raised here between rounds, unless the
                // upload is paused.
                throwFatalExceptionIfNecessary();

                if (mUploadStatus.mCancelled || mUploadStatus.paused) {
                    log.d(LOG_TAG, "uploadWithResume: cancelled=%b, paused=%b => returning null", mUploadStatus.mCancelled, mUploadStatus.paused);
                    // Returning here still runs the finally block, so the executor is shut down
                    // and a later call resumes from mUploadStatus.
                    return null;
                }
            } // while

            throwFatalExceptionIfNecessary();

            if (mUploadStatus.mCancelled || mUploadStatus.paused) {
                log.d(LOG_TAG, "uploadWithResume: cancelled=%b, paused=%b => returning null", mUploadStatus.mCancelled, mUploadStatus.paused);
                return null;
            }

            log.d(LOG_TAG, "uploadWithResume: Chunk upload finished #mtcu");

            // A chunk that ran out of retries ends the loop without being pending, so fewer tokens
            // than chunk states can reach this point; any mismatch raises err_clear_progress_db.
            int tokenCount = mUploadStatus.getTokens().size();
            int numOfChunks = mUploadStatus.chunksStatuses.size();


            if (tokenCount != numOfChunks) {
                log.e(LOG_TAG, "tokenCount=%d does not equal numOfChunks=%d", tokenCount, numOfChunks);
                throw new DvtException("err_clear_progress_db");
            } else {
                log.d(LOG_TAG, "Counts are OK: tokenCount=%d equals numOfChunks=%d #mtcu", tokenCount, numOfChunks);
            }

            // All parts have been uploaded, so now create the file node and the meta data with one REST API call
            try {
                FileRequestItem file = createMetadataForFileCreateRequest(mUploadStatus.getTokens(), mRequestFile, mQueryRepo);

                // With batch create, the request is returned for a later combined creation;
                // otherwise the file node is created immediately through the upload service.
                return isBatchFileCreateEnabled() ?
                        // Return a Result.ChunksUploaded object if Batch File Create Enabled
                        new UploadTaskResult.ChunksUploaded(file) :
                        // Otherwise create the file node right away
                        new UploadTaskResult.FilesCreated
                                (uploadServiceableProvider.get().fileCreateOperation
                                        (file, folderItem));
            } catch (Exception e) {
                log.e(LOG_TAG, "exception on finalize", e);
                // Only err_cancel_queue and err_clear_progress_db keep their own code; every other
                // failure in finalizing is reported as err_io.
                if (e instanceof DvtException &&
                        shouldPreserveException(((DvtException) e).getCode())) {
                    throw (DvtException) e;
                } else {
                    throw new DvtException("err_io", "Exception around createFinalize");
                }
            }
        } finally {
            // Soft shutdown can block this thread up to about ten seconds while running chunks
            // finish.
            shutdownExecutor(/*trySoftShutdownFirst=*/ true);
        }
    }

    /**
     * Rebinds only when a different object is passed; the cast throws ClassCastException for any
     * status that is not an UploadTransferStatus.
     */
    public void initUploadStatus(TransferStatus status) {

        if(mUploadStatus != status) {
            mUploadStatus = (UploadTransferStatus)status;
        }
    }


    /**
     * Each runnable gets its chunk index, the shared notify monitor and the shared status, through
     * which it reports back to the main loop.
     */
    public Runnable createChunkUploadRunnable(int chunkNumber, Object notificationObject, UploadTransferStatus uploadTransferStatus) {
        return new UploadChunkRunnable(log, mThreadUtils, chunkNumber, notificationObject, uploadTransferStatus);
    }


    public FileContentInfo createFileContentInfo(String sname, ContentType contentType){
        return new FileContentInfo(sname, contentType);
    }

    /**
     * Every exception from the media store helper, for the Uri or the path, becomes
     * err_filenotfound naming both; a readable empty file simply returns 0.
     */
    public long getFileSize(ContentType type, String filePath, Uri fileUri) throws DvtException{
        long fileSize = 0;
        try {
            fileSize = mediaStoreHelper.getFileSize(type,
                                                    null,
                                                    fileUri,
                                                    filePath);
        } catch (Exception e) {
            // The file size could not be read, so the file is treated as not found
            log.e(LOG_TAG,"getFileSize - Exception reading file size at the Uri, return ModelException with error FileNotFound");
            throw new DvtException("err_filenotfound", String.format("File not found: path = %s, Uri = %s" ,filePath, fileUri));
        }
        return fileSize;
    }

    public Map<String, String> createHashMap(){
        return new HashMap<>();
    }

    /**
     * Initializes a list of chunk states.
     *
     * @param numberOfChunks Number of chunks this file is split into.
     * @return Chunks states - one item per each chunk.
     */
    public static ArrayList<ChunkStatus> initializeChunksStatuses(int numberOfChunks) {
        // A count of zero or less returns an empty list.
        ArrayList<ChunkStatus> chunksStatuses = new ArrayList<>();
        while (chunksStatuses.size() < numberOfChunks) {
            chunksStatuses.add(new ChunkStatus());
        }
        return chunksStatuses;
    }

    /**
     * Core and maximum pool size are both the thread count, and the queue holds at most that many
     * waiting tasks. AbortPolicy makes execute throw RejectedExecutionException when a task cannot
     * be accepted, which the main loop handles by releasing the chunk and waiting. The thread
     * factory receives this object as its callback, together with the file location, size and
     * chunk size.
     */
    public void initExecutor(final String filePath,
                                final Uri fileUri,
                                final long fileSize) {

        log.d(LOG_TAG, "initExecutor: filePath=%s, fileSize=%d, chunkSize=%d, uploadThreadCount=%d #mtcu", filePath, fileSize, mUploadStatus.mChunkSize, mUploadStatus.getUploadThreadCount());

        mExecutor = new UploadChunkPoolExecutor(mUploadStatus.getUploadThreadCount(),
                                                mUploadStatus.getUploadThreadCount(),
                                                60L,
                                                TimeUnit.SECONDS,
                                                new LinkedBlockingQueue<Runnable>(mUploadStatus.getUploadThreadCount()), // A queue should only hold number of runnables which is equal to threads
                                                new UploadChunkThreadFactory(log,
                                                                             contentManagerFactoryProvider.get(),
                                                                             this,
                                                                             filePath,
                                                                             fileUri,
                                                                             fileSize,
                                                                             mUploadStatus.mChunkSize,
                                                                             mediaStoreHelper),
                                                new ThreadPoolExecutor.AbortPolicy());
    }

    /**
     * Soft mode stops new tasks, waits five seconds, then interrupts the running ones and waits
     * five more; hard mode, used by cancel, interrupts at once. mExecutor is set to null in every
     * case, and a second call does nothing.
     */
    public void shutdownExecutor(boolean trySoftShutdownFirst) {

        log.d(LOG_TAG, "shutdownExecutor(trySoftShutdownFirst=%b) #mtcu", trySoftShutdownFirst);

        if (null != mExecutor) {
            try {
                if (trySoftShutdownFirst) {
                    mExecutor.shutdown(); // Disable new tasks from being submitted
                    try {
                        // Wait a while for existing tasks to terminate
                        if (!mExecutor.awaitTermination(5, TimeUnit.SECONDS)) {
                            mExecutor.shutdownNow(); // Cancel currently executing tasks
                            // Wait a while for tasks to respond to being cancelled:
                            if (!mExecutor.awaitTermination(5, TimeUnit.SECONDS)) {
                                log.d(LOG_TAG, "shutdownExecutor(trySoftShutdownFirst=%b): Executor did not terminate #mtcu", true);
                            }
                        }
                    } catch (InterruptedException ie) {
                        // (Re-)Cancel if current thread also interrupted
                        mExecutor.shutdownNow();
                        // Preserve interrupt status
                        mThreadUtils.currentThread().interrupt();
                    }
                } else {
                    mExecutor.shutdownNow(); // Cancel currently executing tasks
                }
            }
            finally {
                mExecutor = null;
            }
        }
    }

    /**
     * Scans from index 0 and returns the first state-0 chunk with retries left, marking it 1.
     * State-0 chunks with no retries left are marked 4 on the way. For example, with states [3, 0
     * with 3 retries, 0 with 1 retry], index 1 becomes 4 and index 2 is returned; -1 means nothing
     * is free.
     */
    public int allocateNextChunkForUploading() {
        synchronized (mUploadStatus.chunksStatuses) {
            for (int i = 0; i < mUploadStatus.chunksStatuses.size(); i++) {
                boolean isChunkAvailable = 0 == (getChunkStatus(i).statusCode);    // New or reset
                if (isChunkAvailable) {
                    if (MAX_CHUNK_RETRIES > getChunkStatus(i).retryCounter) {
                        getChunkStatus(i).statusCode = 1; // allocated for uploading
                        return i;
                    } else {
                        getChunkStatus(i).statusCode = 4; // no retries left
                    }
                }
            }

            return -1;
        }
    }

    /**
     * The stored exception is cleared before the paused check, so an error that arrives while
     * paused is dropped and not raised after resume. A non-DvtException is rethrown as err_io with
     * its message.
     */
    private void throwFatalExceptionIfNecessary() throws DvtException {
        Throwable exception = mUploadStatus.getFatalException();
        if (null != exception) {
            mUploadStatus.setFatalException(null);
            if (!mUploadStatus.paused) {
                log.d(LOG_TAG, "throwFatalExceptionIfNecessary: Throwning DvtException in response to %s, %s #mtcu", exception.getClass().getSimpleName(), exception.getMessage());
                if (exception instanceof DvtException) {
                    throw (DvtException) exception;
                } else {
                    throw new DvtException("err_io", exception.getMessage());
                }
            } else {
                log.d(LOG_TAG, "throwFatalExceptionIfNecessary: Paused, so NOT throwning an exception in response to %s, %s #mtcu", exception.getClass().getSimpleName(), exception.getMessage());
            }
        }
    }

    /**
     * "Waits" for a certain time, after some chunks were fed into the executor to be processed. When either a chunk finishes its processing through the executor or
     * the timeout has elapsed, then the method returns.
     * Note: The wait might return even when no chunk has been processed and the maximum waiting time hasn't elapsed. This will cause the main loop of {@link #uploadWithResume(FolderItem, TransferStatus)} to iterate once more, with theoretically
     * 0 or 1 chunks allocated, and the wait cycle will start again.
     */
    private void waitForResultNotification() {
        synchronized (mNotifyObject) {
            try {
                log.d(LOG_TAG, "waitForResultNotification: Waiting at most %d ms #mtcu", WAIT_FOR_RESULT_TIMEOUT_MS);
                // Returns early on any notify from a chunk runnable, or after five seconds; an
                // interrupt is logged and the loop continues.
                mNotifyObject.wait(WAIT_FOR_RESULT_TIMEOUT_MS);
                log.d(LOG_TAG, "waitForResultNotification: Wait is over #mtcu");
            } catch (InterruptedException e) {
                log.e(LOG_TAG, "waitForResultNotification: Interrupted #mtcu", e);
            }
        }
    }

    /**
     * Sets the state of this chunk back to new (0), so it can be allocated again.
     *
     * @param chunkNumber - chunk number (zero-based)
     */
    private void deallocateChunk(int chunkNumber) {
        synchronized (mUploadStatus.chunksStatuses) {
            // Only the state changes; the retry counter is kept, so a released chunk still counts
            // toward MAX_CHUNK_RETRIES.
            getChunkStatus(chunkNumber).statusCode = 0;
        }
    }

    /**
     * If any chunk is neither uploaded (3) nor new (0), then set it back to new.
     */
    private void resetUnfinishedChunkStates() {

        synchronized (mUploadStatus.chunksStatuses) {
            for (int i = 0; i < mUploadStatus.chunksStatuses.size(); i++) {
                // Failed chunks (4) are also reset, but one whose retry counter is already at the
                // limit is marked 4 again by the next allocation pass.
                if (3 != getChunkStatus(i).statusCode && getChunkStatus(i).statusCode != 0) {
                    log.d(LOG_TAG, "resetUnfinishedChunkStates: Resetting chunk #%d state #mtcu", i);
                    getChunkStatus(i).statusCode = 0;
                }
            }
        }
    }

    /**
     * @return {@code true} if any chunk is neither uploaded nor failed and still has retries left.
     */
    public boolean isAnyChunkPending() {
        // For example, states [3, 1, 4] give true because chunk 1 is still allocated, while [3, 4]
        // give false; a state-0 chunk at the retry limit counts as not pending.
        synchronized (mUploadStatus.chunksStatuses) {
            for (int i = 0; i < mUploadStatus.chunksStatuses.size(); i++) {
                boolean isChunkUploaded = 3 == getChunkStatus(i).statusCode;
                boolean isChunkFailed = 4 == getChunkStatus(i).statusCode;
                boolean isRetryCounterExceeded = (MAX_CHUNK_RETRIES <= getChunkStatus(i).retryCounter);
                if (!(isChunkUploaded || isChunkFailed || isRetryCounterExceeded)) {
                    return true;
                }
            }
            return false;
        }
    }

    private boolean shouldPreserveException(String code) {
        // These two codes pass unchanged out of the finalizing step in uploadWithResume; every
        // other code is replaced with err_io.
        return "err_cancel_queue".equals(code)
                || "err_clear_progress_db".equals(code);
    }

    /**
     * @param index Chunk state index.
     * @return Chunk state object.
     */
    private ChunkStatus getChunkStatus(int index) {
        // Callers in this class call it only while holding the chunksStatuses monitor.
        return mUploadStatus.chunksStatuses.get(index);
    }

    /**
     * Links the uploaded file to an existing file on the server
     * @param contentToken The content token of the existing file
     * @return uploadTaskResult The upload task result may be either FilesCreated or ChunksUploaded
     */
    public UploadTaskResult linkToExistingFile(String contentToken) {
        log.d(LOG_TAG, "> linkToExistingFile");
        UploadTaskResult uploadTaskResult;

        mUploadStatus.mCancelled = false;
        mUploadStatus.mFatalException = null;
        SparseArray<String> tokens = new SparseArray<>();
        tokens.append(0, contentToken);
        FileRequestItem file = createMetadataForFileCreateRequest(tokens, mRequestFile, mQueryRepo);
        if (isBatchFileCreateEnabled()) {
            return new UploadTaskResult.ChunksUploaded(file);
        } else {
            uploadTaskResult = new UploadTaskResult.FilesCreated(uploadServiceableProvider.get().fileCreateOperation(file, folderItem));
        }
        log.d(LOG_TAG, "< linkToExistingFile");
        return uploadTaskResult;
    }

    /**
     * Uploads a file using a single thread, one chunk after another.
     * @param status Upload task status
     * @return {@link UploadTaskResult} an implementation created filenodes task result
     * @throws DvtException if the file cannot be read or uploaded
     */
    public UploadTaskResult uploadWithResumeSingleThread(TransferStatus status) throws DvtException {

        log.d(LOG_TAG, "uploadThreadCount=1, therefore using uploadWithResumeSingleThread");
        // Read before initUploadStatus, so the value comes from the status already bound; both
        // callers here bind the same status first.
        long bytesUploadedBeforePause = mUploadStatus.getBytesTransferred();

        initUploadStatus(status);
        mUploadStatus.mCancelled = false;
        mUploadStatus.mFatalException = null;

        log.d(LOG_TAG, "> uploadWithResume[0x%h](bytesUploadedBeforePause=%d)", this, bytesUploadedBeforePause);
        UploadTaskResult uploadTaskResult = null;

        // A negative byte count cannot be resumed and raises err_clear_progress_db.
        if (0 <= bytesUploadedBeforePause ) {

            // To continue uploading, we need to know what the next part number is.
            int localMPartNumber;

            // The next token index is derived from bytes already sent; for example, 8,000,000
            // bytes with a 4,000,000 maximum chunk gives part 2.
            localMPartNumber = (int)(bytesUploadedBeforePause / mUploadStatus.getMaxChunkSize());
            log.d(LOG_TAG, "mPartNumber[3]: %d", localMPartNumber);
            log.d(LOG_TAG, "\tsynchronized block");

            long mFileLength;
            InputStream fis;
            // Both the size lookup and opening the stream report any failure as err_filenotfound.
            try {
                // Define the stream to upload
                mFileLength = getFileSize(mRequestFile.getContentType(), mRequestFile.getFileName(),
                    mRequestFile.getUri());
                fis = mediaStoreHelper.createInputStream(mRequestFile.getUri(),
                        mRequestFile.getFileName(), customFileInputStreamFactory);
            } catch (Exception e) {
                log.e(LOG_TAG, "< uploadWithResume(): DvtException.ERR_FILE_NOT_FOUND", e);
                throw new DvtException("err_filenotfound", e.getMessage());
            }

            // Determine if this is a Single Chunk upload
            int refChunkSize;
            // If upload thread count is equal to 1, the maximum chunk size is the reference
            if (THREAD_COUNT_MINIMUM > mUploadStatus.getUploadThreadCount()) {
                refChunkSize = mUploadStatus.getMaxChunkSize();
            } else {
                // It is also possible to configure a single chunk behaviour by huge minimum chunk size.
                refChunkSize = mUploadStatus.getMinChunkSize();
            }
            boolean isSingleChunkUpload = false;
            if (mFileLength <= refChunkSize) {
                isSingleChunkUpload = true;
            }
            try {
                // A single-chunk upload sends nothing here; only the total and a progress event
                // are set before the bytes go out inside the file-create request.
                if (isSingleChunkUpload) {
                    // Set the total bytes that need to be uploaded
                    mUploadStatus.mTotalBytes = mFileLength;
                    // Notify outside world about progress made
                    synchronized (this) {
                        if (this.mCallback != null) {
                            this.mCallback.onProgressChange(mUploadStatus);
                        }
                    }
                } else { // (!isSingleChunkUpload)
                    // The first chunk is clipped to what remains; for example, a 10,000,000-byte
                    // file with 8,000,000 already sent and a 4,000,000 maximum gives 2,000,000.
                    int chunkSize = mUploadStatus.getMaxChunkSize();
                    long remainingBeforeStart = mFileLength - bytesUploadedBeforePause;
                    if (chunkSize > remainingBeforeStart) {
                        chunkSize = (int) remainingBeforeStart;
                    }
                    // When nothing remains, for example after a pause that came after the last
                    // chunk, the loop is skipped and only finalization runs.
                    if (0 < chunkSize) {
                        ContentManagerImpl contentManager;
                        synchronized (this) {
                            if (mContentManager != null) {
                                log.e(LOG_TAG, "mContentManager = 0x%h", mContentManager);
                            }
                            // Stored in the field so that pause, resume and cancel on other
                            // threads can reach it; the cast requires the factory to produce a
                            // ContentManagerImpl.
                            contentManager = (ContentManagerImpl) (mContentManager = contentManagerFactoryProvider.get().create(mCallback));
                        }
                        mUploadStatus.mTotalBytes = mFileLength;
                        log.d(LOG_TAG, "mContentManager = 0x%h", contentManager);
                        // Continue after the bytes already uploaded
                        long from = fis.skip(mUploadStatus.mBytesTransferred);
                        while (true) {
                            // The request reads from the stream's channel, so the stream from
                            // createInputStream must be a FileInputStream.
                            ContentCreateRequestOkHttp ccreq = new ContentCreateRequestOkHttp(((FileInputStream) fis).getChannel(), from, chunkSize);
                            ccreq.setFileName(mRequestFile.getFileName());
                            // Update progress
                            synchronized (this) {
                                if (this.mCallback != null) {
                                    this.mCallback.onProgressChange(mUploadStatus);
                                }
                            }
                            ChunkBody contentResponse = mContentManager.create(ccreq);
                            // Check if it is cancelled
                            if (mUploadStatus.mCancelled) {
                                log.d(LOG_TAG, "< uploadWithResume(): null, cancelled");
                                return null;
                            }
                            if (contentResponse != null) {
                                log.d(LOG_TAG, "\tcontentResponse not null, add token to the list");
                                String contentToken = contentResponse.getContentToken();
                                log.v(LOG_TAG, "Content token: %s", contentToken);

                                TransportCallback.ChunkRef part = new TransportCallback.ChunkRef(localMPartNumber,
                                        contentToken, chunkSize);

                                // Add token to the tokenlist
                                mUploadStatus.getTokens().append(localMPartNumber, contentToken);
                                localMPartNumber++;

                                log.d(LOG_TAG, "uploadWithResumeSingleThread -- mUploadStatus.mBytesTransferred: %d - length: %d", mUploadStatus.mBytesTransferred, chunkSize);

                                mUploadStatus.mBytesTransferred += chunkSize;
                                mCallback.onProgressChange(mUploadStatus);
                                log.d(LOG_TAG, "\tuploaded parts: %d", localMPartNumber);
                                // For example, a 10,000,000-byte file with a 4,000,000 maximum
                                // sends 4,000,000 twice and then 2,000,000; after that
                                // remainingSize is 0, so the loop reports the last part and stops.
                                from += chunkSize;
                                long remainingSize = mFileLength - from;
                                if (0 >= remainingSize) {
                                    log.d(LOG_TAG, "\tand break after last chunk");
                                    mCallback.onChunkStep(part);
                                    break;
                                }
                                // The last chunk only holds the remaining bytes
                                if (remainingSize < mUploadStatus.getMaxChunkSize()) {
                                    chunkSize = (int) remainingSize;
                                    log.d(LOG_TAG, "\tlast part: %d", chunkSize);
                                }

                                log.d(LOG_TAG, "\tprepare new part");
                                mCallback.onChunkStep(part);
                            } else {
                                log.d(LOG_TAG, "< uploadWithResume(): null, contentResponse == null");
                                return null;
                            }

                            // Pause is checked after each completed chunk; the counters in
                            // mUploadStatus let a later call skip what was already sent.
                            if (mUploadStatus.paused) {
                                log.d(LOG_TAG, "< uploadWithResume(): null, paused");
                                return null;
                            }
                            if (chunkSize <= 0) {
                                break;
                            }
                        } // while
                    }
                }

                log.d(LOG_TAG, "All parts uploaded. Finalizing.");
                // The stream is still open here because a single-chunk upload reads it inside the
                // file-create request; it is closed only in the finally block.
                uploadTaskResult = buildFileNodes((FileInputStream) fis, mFileLength, refChunkSize, isSingleChunkUpload);

                if (uploadTaskResult == null) {
                    log.e(LOG_TAG, "uploadTaskResult = null");
                } else if (isSingleChunkUpload) {
                    log.d(LOG_TAG, "uploadWithResumeSingleThread - isSubChunkFile -- mUploadStatus.mBytesTransferred: %d - length: %d", mUploadStatus.mBytesTransferred, mFileLength);

                    // For a single-chunk file, progress is counted only after the create call
                    // returns, by the full file length.
                    mUploadStatus.mBytesTransferred += mFileLength;
                    mCallback.onPartTransferred((int)mFileLength);
                    mCallback.onProgressChange(mUploadStatus);
                    mCallback.onChunkStep(null);
                }
            } catch (IOException e) {
                log.e(LOG_TAG, "< uploadWithResume(): DvtException.ERR_IO", e);
                throw new DvtException("err_io", e.getMessage());
            } catch (OutOfMemoryError e) {
                log.e(LOG_TAG, "< uploadWithResume(): OutOfMemoryError", e);
                // Memory pressure ends the upload with null instead of an exception, after
                // requesting garbage collection.
                System.gc();
                return null;
            } finally {
                // Runs on every exit, so the stream is closed and the content manager is dropped
                // even after a pause or an early return.
                IOUtils.closeQuietly(fis);
                log.d(LOG_TAG, "mContentManager = 0x%h -> null", mContentManager);
                mContentManager = null;
            }

            log.d(LOG_TAG, "< uploadWithResume()");
        } else {
            log.d(LOG_TAG, "invalid bytesTransferred value throwing ERR_CLEAR_PROGRESS_DB");
            throw new DvtException("err_clear_progress_db");
        }
        return uploadTaskResult;
    }

    /**
     * Always creates the file node at once, even when batch create is enabled. For a single-chunk
     * upload it attaches a request covering the whole stream from offset 0 with the length cast to
     * int; larger uploads rely only on the stored tokens.
     */
    public UploadTaskResult buildFileNodes(FileInputStream stream, long length, int refChunkSize, boolean isSingleChunkUpload){

        // All parts have been uploaded, so now create the file node and the meta data with one REST API call
        FileRequestItem file = createMetadataForFileCreateRequest(mUploadStatus.getTokens(), mRequestFile, mQueryRepo);
        if(isSingleChunkUpload){
            log.d(LOG_TAG, "Doing single-request content upload and finalize for %s "
                    + "(size=%d <= refChunkSize=%d)", mRequestFile.getFileName(), length, refChunkSize);
            ContentCreateRequest ccreq = new ContentCreateRequest(stream.getChannel(), 0, (int)length);
            ccreq.setFileName(mRequestFile.getFileName());
            file.setContentCreateRequest(ccreq);
        }

        return new UploadTaskResult.FilesCreated(uploadServiceableProvider.get().fileCreateOperation(file, folderItem));
    }

    @Override
    public synchronized TransferStatus getStatus() {
        return mUploadStatus;
    }

    @Override
    public synchronized boolean isPaused() {
        return mUploadStatus != null && mUploadStatus.paused;
    }

    /**
     * A second pause only logs. The upload loops notice the flag at their next check, while the
     * executor and the content manager are told at once.
     */
    @Override
    public synchronized void pause() {
        log.d(LOG_TAG, "pause()...");
        // Do not pause twice
        if (null != mUploadStatus) {
            if (!mUploadStatus.paused) {
                mUploadStatus.paused = true;
                if (null != mExecutor) {
                    mExecutor.pause();
                }
                if (null != mContentManager) {
                    mContentManager.onPaused();
                } else {
                    log.w(LOG_TAG, "\tmContentManager == null");
                }
            } else {
                log.w(LOG_TAG, "\tpaused == true");
            }
        }
    }

    /**
     * Mirrors pause; resuming an upload that is not paused only logs.
     */
    @Override
    public synchronized void resume() {
        log.d(LOG_TAG, "resume()...");
        // Do not resume twice
        if (null != mUploadStatus) {
            if (mUploadStatus.paused) {
                mUploadStatus.paused = false;
                if (null != mExecutor) {
                    mExecutor.resume();
                }
                if (null != mContentManager) {
                    mContentManager.onResumed();
                } else {
                    log.w(LOG_TAG, "\tmContentManager == null");
                }
            } else {
                log.w(LOG_TAG, "\tpaused == false");
            }
        }
    }

    /**
     * Sets the flag first so the main loop returns null, then interrupts the executor without
     * waiting; a second cancel only logs.
     */
    @Override
    public synchronized void cancel() {
        log.d(LOG_TAG, "cancel()...");
        // Do not cancel twice
        if (null != mUploadStatus) {
            if (!mUploadStatus.mCancelled) {
                mUploadStatus.mCancelled = true;
                shutdownExecutor(/*trySoftShutdownFirst=*/false);
                if (null != mContentManager) {
                    mContentManager.cancel();
                }
                else {
                    log.w(LOG_TAG, "\tmContentManager == null");
                }
            } else {
                log.w(LOG_TAG, "\tmCancelled == true");
            }
        }
    }

    /**
     * The callback methods below lock on the outer callback, so calls from several chunk threads
     * reach it one at a time; with a null callback they do nothing.
     */
    @Override
    public void onProgressChange(TransferStatus uploadStatus) {
        if (mCallback != null) {
            synchronized (mCallback) {
                mCallback.onProgressChange(uploadStatus);
            }
        }
    }

    @Override
    public void onChunkStep(ChunkRef ref) {
        if (mCallback != null) {
            synchronized (mCallback) {
                mCallback.onChunkStep(ref);
            }
        }
    }

    @Override
    public void onHttpRequestAbort() {

        if (mCallback != null) {
            synchronized (mCallback) {
                mCallback.onHttpRequestAbort();
            }
        }
    }

    @Override
    public void onPartTransferred(int dataToBeAdded) {
        if (mCallback != null) {
            synchronized (mCallback) {

                // A negative amount is passed on as a positive part size; a positive amount is
                // added to the shared byte count and reported as progress. For example, -500
                // forwards 500, while 500 raises mBytesTransferred by 500.
                if (0 > dataToBeAdded) {
                    mCallback.onPartTransferred(-dataToBeAdded);
                }
                else {
                    log.d(LOG_TAG, "onPartTransferred: mUploadStatus.mBytesTransferred: %d - partSizeBytes: %d",
                            mUploadStatus.mBytesTransferred, dataToBeAdded);
                    mUploadStatus.mBytesTransferred += dataToBeAdded;
                    mCallback.onProgressChange(mUploadStatus);
                }
            }
        }
    }

    /**
     * Reads tokens by key 0 through size-1 rather than by position, so contiguous keys give an
     * ordered list; for example, keys 0, 1 and 2 give three tokens in part order. The given
     * request item is changed in place and returned.
     */
    public FileRequestItem createMetadataForFileCreateRequest(SparseArray<String> dvMeta,
                                                              FileRequestItem file,
                                                              ItemRepositoryQuery repoQuery) {
        int size = dvMeta.size();
        ArrayList<String> metaData = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            String contentToken = dvMeta.get(i);
            // DV META
            log.d(LOG_TAG, "dir=out, path=%s, content_token=%s", file.getFileName(), contentToken);
            metaData.add(contentToken);
        }

        file.setContentTokens(metaData);
        file.setRepoQuery(repoQuery);

        return file;
    }

    public boolean isBatchFileCreateEnabled(){
        // 0 is a valid value to disable BatchFileCreate
        return featureManager.isEnabled(new FeatureIdentifier("batchFileCreateEnabled"))
                && dvtConfigurableProvider.get().getFileCreateBatchCount() > 0;
    }

    @Override
    public boolean checkFileSize(final long fileSizeBytes) {

        // The configured maximum is multiplied by 1024; for example, a maximum of 2048 allows up
        // to 2,097,151 bytes, and a file of exactly 2,097,152 bytes returns false.
        final long difference = fileSizeBytes - dvtConfigurableProvider.get().getDownloadMaxSize() * 1024L;

        return 0 > difference;
    }

    /**
     * Each instance gets its own callback through this factory, while the other dependencies are
     * injected.
     */
    @AssistedFactory
    public interface Factory {
        DvtRemoteFileManagerImpl create(@Nullable TransportCallback cb);
    }

}
