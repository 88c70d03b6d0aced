/*
 * Queues thumbnail and value load requests on a fixed-size thread pool, and records each
 * submission as a hashed-key/future pair so that duplicates can be skipped, older same-key work
 * cancelled and finished entries pruned. Requests are either pooled subclasses (contact, cloud,
 * local) or plain ValueLoadRequest objects. Each one hashes its key through the FileContentMapper
 * reached via the static instance, so a manager must be constructed before any request is
 * initialised. The work itself is a Callable from the injected factory, which also receives the
 * shared active-request set and the preview folder. onDestroy cancels outstanding futures and
 * shuts the pool down, and setExecutor builds a new pool afterwards.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.camera.camera2.internal.a_2;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;
import com.minonia.mobilecomponents.android.thumbnailmanager.interfaces.ThumbnailConfigurable;
import com.minonia.mobilecomponents.android.thumbnailmanager.utils.ObjectPoolFactory;
import com.minonia.mobilecomponents.android.thumbnailmanager.utils.PictureHelper;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.syncdrive.android.image.ImageManager;
import com.minonia.syncdrive.android.image.util.FileContentMapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class ThumbnailCacheManagerImpl implements ThumbnailCacheManager {
    
    /**
     * Idle time in seconds before a pool thread ends; because the constructor enables core-thread
     * timeout, even the fixed core threads end after this long without work.
     */
    static final long DEFAULT_KEEP_ALIVE_TIME = 60L;
    
    private static final String TAG = "ThumbnailCacheManager";
    
    /**
     * Static, so it is shared by all instances and the last constructed manager wins; the
     * ValueLoadRequest constructor reads it through getPreviewFolder to choose the preview key
     * prefix.
     */
    private static String mPreviewFolder;
    
    /**
     * Set by the constructor and returned by getInstance; request constructors and init methods
     * dereference it to hash their keys, so those calls fail until a manager exists.
     */
    @SuppressLint("StaticFieldLeak")
    private static ThumbnailCacheManagerImpl thumbnailCacheManagerImpl;
    
    private final Context context;
    
    private final LoadRequestCall.LoadRequestCallFactory loadRequestCallFactory;
    
    /**
     * Handed to every Callable by newRequestCall; this class never reads or modifies it itself, so
     * its contents are managed by the call objects.
     */
    private final Set<ThumbnailCacheManagerImpl.LoadRequest> mActiveRequests = new HashSet();

    /**
     * One entry per submitted task, in submission order; cancelRequestIfNeeded prunes it,
     * isRequestAlreadyExist and purgeExistingOutstandingRequest search it, and onDestroy clears
     * it.
     */
    protected final ArrayList<ThumbnailCacheManagerImpl.RequestParams> mRequestLists = new ArrayList();
    
    private final Log log;

    private final ImageManager imageManager;
    
    private final FileContentMapper fileContentMapper;

    /**
     * Built by setExecutor; the constructor casts it to ThreadPoolExecutor, which holds because
     * createThreadPoolExecutor is the only source of its value here.
     */
    protected ExecutorService mExecutor;

    private final PictureHelper mPictureHelper;

    private final ThumbnailConfigurable thumbnailConfigurable;

    /**
     * Pool of temporary byte arrays, capped at six by the constructor and emptied by
     * clearUploadBuffer.
     */
    private final ObjectPoolFactory<byte[]> mInTempStorageFactory;

    /**
     * Read once at construction; when true, loadImage keeps earlier tasks with the same hashed key
     * unless the new request allows purging.
     */
    boolean mIsThumbSwapEnabled;
    
    /**
     * Order matters here: the static instance is published first, and log must be assigned before
     * setExecutor, because setExecutor logs through it.
     */
    @Inject
    public ThumbnailCacheManagerImpl(Log log, ThumbnailCachingConfig mThumbnailCachingConfig, PictureHelper pictureHelper, LooperUtils looperUtils, LoadRequestCall.LoadRequestCallFactory loadRequestCallFactory, ThumbnailConfigurable thumbnailConfigurable, FileContentMapper fileContentMapper, ImageManager imageManager, Context context) {
        this.loadRequestCallFactory = loadRequestCallFactory;
        this.thumbnailConfigurable = thumbnailConfigurable;
        thumbnailCacheManagerImpl = this;
        this.log = log;
        // mExecutor is still null at this point, so this always creates a new pool of the
        // configured size.
        setExecutor(mThumbnailCachingConfig.getThreadPoolSize());
        ((ThreadPoolExecutor) mExecutor).allowCoreThreadTimeOut(true);
        new Handler(looperUtils.getMainLooper());
        log.d(TAG, "cacheSize: %d", mThumbnailCachingConfig.getMemoryCacheSize());
        this.fileContentMapper = fileContentMapper;
        mPreviewFolder = thumbnailConfigurable.getPreviewFolder();
        mPictureHelper = pictureHelper;
        mInTempStorageFactory = new ObjectPoolFactory<>("BmpTemp");
        mInTempStorageFactory.setLog(log);
        // The request pools are static, so every constructed manager sets their logger again.
        ContactLoadRequest.mObjectPoolFactory.setLog(log);
        CloudLoadRequest.mObjectPoolFactory.setLog(log);
        ObjectPoolFactory<LocalLoadRequest> localLoadRequest = LocalLoadRequest.mObjectPoolFactory;
        localLoadRequest.setLog(log);
        // Only the byte-array pool is sized here; the contact pool is sized in its own static
        // block, while the cloud and local pools keep the ObjectPoolFactory default.
        mInTempStorageFactory.setPoolSize(6);
        mIsThumbSwapEnabled = thumbnailConfigurable.isThumbnailSwapEnabled();
        this.imageManager = imageManager;
        this.context = context;
    }
    
    /**
     * Static accessor that lets the static nested request classes reach the mapper through
     * getInstance().
     */
    public static FileContentMapper getFileContentMapper(ThumbnailCacheManagerImpl thumbnailCacheManagerImpl) {
        return thumbnailCacheManagerImpl.fileContentMapper;
    }
    
    public static Log getLog(ThumbnailCacheManagerImpl thumbnailCacheManagerImpl) {
        return thumbnailCacheManagerImpl.log;
    }
    
    public static String getLogTag() {
        return TAG;
    }
    
    /**
     * Removes entries whose future is done or cancelled, without cancelling anything itself. The
     * i-- after a removal re-checks the element that shifted into slot i. For example, with
     * [doneA, pendingB], i=0 removes A, i returns to 0 and B is then checked. Null entries and
     * entries with a null future are left in place.
     */
    private void cancelRequestIfNeeded() {
        RequestParams requestParams;
        for (int i = 0; i < mRequestLists.size(); i++) {
            requestParams = mRequestLists.get(i);
            if (requestParams != null) {
                Future<?> future = requestParams.futureRequest;
                if (future != null && (future.isDone() || requestParams.futureRequest.isCancelled())) {
                    mRequestLists.remove(i);
                    i--;
                }
            }
        }
    }
    
    public static String getPreviewFolder() {
        return mPreviewFolder;
    }
    
    public static ThumbnailCacheManagerImpl getInstance() {
        return thumbnailCacheManagerImpl;
    }
    
    /**
     * The DAO is null for the contact, cloud and local requests and is the supplied DAO for value
     * requests; the call also gets the shared active set and the preview folder.
     */
    private Callable<LoadRequest> newRequestCall(LoadRequest loadRequest) {
        return loadRequestCallFactory.create(loadRequest.getLocalFileDao(), mActiveRequests, loadRequest, mPreviewFolder);
    }
    
    @Override
    public void clearUploadBuffer() {
        // Drops the pooled byte arrays and then releases the picture helper, if one was injected.
        mInTempStorageFactory.clear();
        PictureHelper pictureHelper = mPictureHelper;
        if (pictureHelper != null) {
            pictureHelper.release();
        }
    }
    
    /**
     * Core and maximum size are equal, and the LinkedBlockingQueue is unbounded, so the pool never
     * grows beyond numMaxThreads. By standard ThreadPoolExecutor behaviour, a task is rejected
     * only once the pool is shut down. The int passed to ImageThreadFactory is ignored.
     */
    public ThreadPoolExecutor createThreadPoolExecutor(int numMaxThreads) {
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(numMaxThreads, numMaxThreads, DEFAULT_KEEP_ALIVE_TIME, TimeUnit.SECONDS, new LinkedBlockingQueue(), new ImageThreadFactory(0));
        threadPoolExecutor.setRejectedExecutionHandler(new LoadRequestRejectedExecutedHandler());
        return threadPoolExecutor;
    }
    
    /**
     * Null-safe comparison: two nulls count as equal, and null against a non-null value does not.
     */
    public boolean isEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }
    
    /**
     * Linear scan over the submission list comparing hashed keys. Entries that have finished but
     * are not yet pruned still match, because nothing here checks the future's state.
     */
    public boolean isRequestAlreadyExist(ThumbnailCacheManager.LoadRequest loadRequest) {
        for (RequestParams params : mRequestLists) {
            if (params != null && isEqual(params.key, loadRequest.getHashedKey())) {
                return true;
            }
        }
        return false;
    }

    public boolean isThumbSwapEnabled() {
        return mIsThumbSwapEnabled;
    }
    
    @Override
    public Drawable loadImage(ThumbnailCacheManager.LoadRequest loadRequest) {
        ImageLoadRequest imageLoadRequest = (ImageLoadRequest) loadRequest;
        validateRequest(imageLoadRequest);
        // A request marked to ignore duplicates goes back to its pool without being submitted when
        // any same-key entry is on record. This check runs before pruning, so a finished entry
        // that has not been pruned still blocks the request.
        if (imageLoadRequest.mToIgnore && isRequestAlreadyExist(loadRequest)) {
            imageLoadRequest.recycle();
            return null;
        }
        // Cancels the newest earlier task with the same hashed key whenever thumb swapping is off,
        // or when this request explicitly allows purging.
        if (!isThumbSwapEnabled() || imageLoadRequest.mAllowedPurge) {
            purgeExistingOutstandingRequest(loadRequest);
        }
        // Prunes finished entries before adding the new one, so the list grows only with
        // outstanding work.
        cancelRequestIfNeeded();
        imageLoadRequest.mSubmitTimeStamp = System.currentTimeMillis();
        // After shutdown the request is neither submitted nor recycled; the only effect is a
        // warning in the log.
        if (!this.mExecutor.isShutdown()) {
            mRequestLists.add(new RequestParams(imageLoadRequest.mHashedKey, this.mExecutor.submit(newRequestCall((ThumbnailCacheManagerImpl.LoadRequest) loadRequest))));
        } else {
            this.log.w(TAG, "service already shutdown");
        }
        return null;
    }
    
    @Override
    public void loadValue(ThumbnailCacheManager.LoadRequest loadRequest) {
        LoadRequest valueLoadRequest = (LoadRequest) loadRequest;
        validateRequest(valueLoadRequest);

        if (loadRequest instanceof ValueLoadRequest) {
            valueLoadRequest.mSubmitTimeStamp = System.currentTimeMillis();
            cancelRequestIfNeeded();
            if (!this.mExecutor.isShutdown()) {
                mRequestLists.add(new RequestParams(valueLoadRequest.mHashedKey, this.mExecutor.submit(newRequestCall((ThumbnailCacheManagerImpl.LoadRequest) loadRequest))));
            } else {
                this.log.w(TAG, "service already shutdown");
            }
            return;
        }
        throw new IllegalArgumentException("only ValueLoadRequest is allowed");
    }

    @Override
    public void onDestroy(boolean onStop) {
        for (RequestParams request : mRequestLists) {
            if (!(request == null || request.futureRequest == null)) {
                request.futureRequest.cancel(true);
            }
        }
        mRequestLists.clear();
        mExecutor.shutdown();
        FileContentMapper fileContentMapper = this.fileContentMapper;
        if (fileContentMapper != null) {
            fileContentMapper.clear();
        }
        if (onStop) {
            this.imageManager.clearCacheOnDisk(this.context);
        }
    }
    
    /**
     * Scans from the end so the newest matching entry is found first. It removes and cancels that
     * entry without interrupting it, then returns, so at most one entry is purged per call. For
     * example, with keys [k, x, k], only the entry at index 2 is removed and the one at index 0
     * stays.
     */
    public void purgeExistingOutstandingRequest(ThumbnailCacheManager.LoadRequest loadRequest) {
        String hashedKey = loadRequest.getHashedKey();
        for (int i = this.mRequestLists.size() - 1; i >= 0; i--) {
            RequestParams search = this.mRequestLists.get(i);
            if (isEqual(search.getKey(), hashedKey)) {
                search = this.mRequestLists.remove(i);
                if (search != null) {
                    search.getFutureRequest().cancel(false);
                    this.log.d(TAG, "purge task (%s)", hashedKey);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public void setExecutor(int numMaxThreads) {
        if (mExecutor == null) {
            log.d(TAG, "setExecutor init %d", numMaxThreads);
            mExecutor = createThreadPoolExecutor(numMaxThreads);
        } else if (mExecutor.isShutdown()) {
            log.d(TAG, "setExecutor shutdown re-instantiate %d", numMaxThreads);
            mExecutor = createThreadPoolExecutor(numMaxThreads);
        }
    }
    
    public void validateRequest(LoadRequest loadRequest) {
        // An empty key is rejected as well as a null one, since TextUtils.isEmpty treats both as
        // empty.
        if (loadRequest == null || loadRequest.getKey() == null || TextUtils.isEmpty(loadRequest.getKey())) {
            throw new IllegalArgumentException("null or empty request");
        }
    }
    
    /**
     * Pooled request for a contact lookup; up to ten instances are kept for reuse, and it has no
     * local DAO.
     */
    public static class ContactLoadRequest extends PoolableLoadRequest {
        private static final int DEFAULT_CONTACT_POOL_SIZE = 10;
        
        protected static final ObjectPoolFactory<ContactLoadRequest> mObjectPoolFactory = new ObjectPoolFactory("ContactLR");
        BitmapDrawable mBitmapDrawable;
        String mDisplayName;
        String mPhotoUri;
        boolean mValueLoaded;

        static {
            mObjectPoolFactory.setPoolSize(10);
        }
        
        /**
         * Shares its lock with recycleHelper. A reused object comes out of the pool with mIsPooled
         * set to false and its state moved from REQUEST_POOLED (5) back to REQUEST_IDLE (0);
         * otherwise a fresh object is created.
         */
        public static ContactLoadRequest acquireObjct() {
            ContactLoadRequest contactLoadRequest;
            synchronized (mObjectPoolFactory) {
                contactLoadRequest = (ContactLoadRequest) mObjectPoolFactory.acquire();
                if (contactLoadRequest != null) {
                    contactLoadRequest.mIsPooled = false;
                    contactLoadRequest.mRequestState.set(0);
                } else {
                    contactLoadRequest = new ContactLoadRequest();
                }
            }
            return contactLoadRequest;
        }
        
        /**
         * The generic key holds the number or e-mail being looked up.
         */
        public String getContactNumberOrEmail() {
            return this.mKey;
        }
        
        public String getDisplayName() {
            return this.mDisplayName;
        }
        
        @Override
        public RequestMode getRequestMode() {
            return RequestMode.CONTACT_LOOKUP;
        }

        @Override
        public ThumbnailLocalFileDao getLocalFileDao() {
            return null;
        }

        public boolean isValueLoaded() {
            return this.mValueLoaded;
        }
        
        @Override
        public void recycleHelper() {
            synchronized (mObjectPoolFactory) {
                reset();
                mObjectPoolFactory.recycle(this);
            }
        }
        
        @Override
        public void reset() {
            super.reset();
            this.mDisplayName = null;
            this.mPhotoUri = null;
            this.mBitmapDrawable = null;
            this.mValueLoaded = false;
        }
    }
    
    /**
     * The constructor is private, so instances come only from acquireObject.
     */
    public static class CloudLoadRequest extends ImageLoadRequest {
        public static final String GALLERY_PLAYLIST_URI_PREFIX = "gallery://picture/";
        public static final String PICTURE_PLAYLIST_URI_PREFIX = "playlist://picture/";
        public static final String VIDEO_PLAYLIST_URI_PREFIX = "playlist://video/";
        
        protected static final ObjectPoolFactory<CloudLoadRequest> mObjectPoolFactory = new ObjectPoolFactory("CloudLR");
        public boolean expectLarge;
        private String mDownloadUri;
        private boolean mIsGalleryPlaylistThumbnail;
        private boolean mIsPicturePlaylistThumbnail;
        private boolean mIsPlaylistThumbnail;
        private boolean mIsVideoPlaylistThumbnail;
        protected String mPlaylistUid;
        private ThumbnailLink mThumbnailLink;
        
        private CloudLoadRequest() {
        }
        
        /**
         * Also clears origin type and UID, because ImageLoadRequest.reset does not clear those
         * fields and a reused object would otherwise carry them over.
         */
        public static CloudLoadRequest acquireObject() {
            CloudLoadRequest cloudLoadRequest;
            synchronized (mObjectPoolFactory) {
                cloudLoadRequest = (CloudLoadRequest) mObjectPoolFactory.acquire();
                if (cloudLoadRequest == null) {
                    cloudLoadRequest = new CloudLoadRequest();
                } else {
                    cloudLoadRequest.mIsPooled = false;
                    cloudLoadRequest.mRequestState.set(0);
                }
                cloudLoadRequest.setOriginType(null);
                cloudLoadRequest.setOriginUid(null);
            }
            return cloudLoadRequest;
        }
        
        public String getDownloadUri() {
            return this.mDownloadUri;
        }
        
        @Override
        public RequestMode getRequestMode() {
            return RequestMode.CLOUD_GALLERY;
        }

        @Override
        public ThumbnailLocalFileDao getLocalFileDao() {
            return null;
        }

        public String getPlaylistUid() {
            return this.mPlaylistUid;
        }
        
        public ThumbnailLink getThumbnailLink() {
            return this.mThumbnailLink;
        }
        
        /**
         * A request with the "share_collection_item_key" tag always counts as valid. Otherwise a
         * non-null thumbnail link decides through isValid, and without a link the download URI
         * must be non-empty. For example, with no tag, a null link and an empty URI, the result is
         * false.
         */
        public boolean hasValidDownloadParams() {
            if (getTag("share_collection_item_key") == null) {
                ThumbnailLink thumbnailLink = this.mThumbnailLink;
                if (thumbnailLink != null ? !thumbnailLink.isValid() : TextUtils.isEmpty(this.mDownloadUri)) {
                    return false;
                }
            }
            return true;
        }
        
        public void init(String key, String assetUri, ThumbnailLink thumbnailLink, int expWidth, int expHeight, OnLoadResponseListener listener, String shareIdOrFileKeyOfPicture) {
            // Requires a non-null key and a non-empty downloader key, and throws
            // NullPointerException otherwise. The hashed key comes from the manager's mapper. The
            // listener wrapper is replaced only when it refers to a different listener. The
            // playlist flags are derived from assetUri last.
            if (key == null || TextUtils.isEmpty(shareIdOrFileKeyOfPicture)) {
                throw new NullPointerException("key/keyOfDownloader must not be null");
            }
            this.mDownloadUri = assetUri;
            this.mThumbnailLink = thumbnailLink;
            this.mKey = key;
            this.mKeyOfDownloader = shareIdOrFileKeyOfPicture;
            this.mHashedKey = ThumbnailCacheManagerImpl.getFileContentMapper(ThumbnailCacheManagerImpl.getInstance()).getMappedName(key);
            if (this.mListener == null || this.mListener.get() != listener) {
                this.mListener = new WeakReference(listener);
            }
            this.mExpectedWidth = expWidth;
            this.mExpectedHeight = expHeight;
            setupDownloadUriProperties(assetUri);
        }

        public boolean isPicturePlaylistThumbnail() {
            return this.mIsPicturePlaylistThumbnail;
        }

        public boolean isPlaylistThumbnail() {
            return this.mIsPlaylistThumbnail;
        }

        public boolean isVideoPlaylistThumbnail() {
            return this.mIsVideoPlaylistThumbnail;
        }
        
        @Override
        public void recycleHelper() {
            synchronized (mObjectPoolFactory) {
                reset();
                mObjectPoolFactory.recycle(this);
            }
        }
        
        @Override
        public void reset() {
            super.reset();
            this.mDownloadUri = null;
            this.mThumbnailLink = null;
            this.mIsPicturePlaylistThumbnail = false;
            this.mIsPlaylistThumbnail = false;
            this.mIsVideoPlaylistThumbnail = false;
            this.mIsGalleryPlaylistThumbnail = false;
            this.mPlaylistUid = null;
        }
        
        public void setupDownloadUriProperties(String downloadUri) {
            if (!TextUtils.isEmpty(downloadUri)) {
                this.mIsPicturePlaylistThumbnail = downloadUri.startsWith(PICTURE_PLAYLIST_URI_PREFIX);
                this.mIsVideoPlaylistThumbnail = downloadUri.startsWith(VIDEO_PLAYLIST_URI_PREFIX);
                this.mIsGalleryPlaylistThumbnail = downloadUri.startsWith(GALLERY_PLAYLIST_URI_PREFIX);
                boolean z = this.mIsPicturePlaylistThumbnail || this.mIsVideoPlaylistThumbnail || this.mIsGalleryPlaylistThumbnail;
                this.mIsPlaylistThumbnail = z;
                if (this.mIsPlaylistThumbnail) {
                    this.mPlaylistUid = Uri.parse(downloadUri).getLastPathSegment();
                }
            }
        }
    }
    
    /**
     * Pooled local-gallery request; itemId defaults to -1, and reset restores that value.
     */
    public static class LocalLoadRequest extends ImageLoadRequest {
        protected static final ObjectPoolFactory<LocalLoadRequest> mObjectPoolFactory = new ObjectPoolFactory("LocalLR");
        private long itemId = -1;
        protected boolean mForPicture;

        public long getItemId() {
            return itemId;
        }

        @Override
        public ThumbnailLocalFileDao getLocalFileDao() {
            return null;
        }

        public boolean isForPicture() {
            return this.mForPicture;
        }
        
        @Override
        public RequestMode getRequestMode() {
            return RequestMode.LOCAL_GALLERY;
        }
        
        @Override
        public void recycleHelper() {
            synchronized (mObjectPoolFactory) {
                reset();
                mObjectPoolFactory.recycle(this);
            }
        }
        
        @Override
        public void reset() {
            super.reset();
            this.itemId = -1;
            this.mForPicture = false;
        }
    }
    
    /**
     * The int argument is ignored. Threads are named "CachingThread #1", "CachingThread #2" and so
     * on from a shared counter, are daemon threads so they never keep the process alive, and run
     * at minimum priority (1).
     */
    public static class ImageThreadFactory implements ThreadFactory {
        private final AtomicInteger mCount;

        public ImageThreadFactory(int i) {
            this();
        }
        
        private ImageThreadFactory() {
            this.mCount = new AtomicInteger(1);
        }
        
        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            Thread thread = new Thread(runnable, "CachingThread #" + this.mCount.getAndIncrement());
            thread.setDaemon(true);
            thread.setPriority(1);
            return thread;
        }
    }
    
    /**
     * Runs a rejected task on the submitting thread instead of dropping it, and logs the outcome;
     * any exception thrown by run is caught and logged.
     */
    public class LoadRequestRejectedExecutedHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            try {
                r.run();
                getLog(ThumbnailCacheManagerImpl.this).d(getLogTag(), "RejectedTask is Restarted");
            } catch (Exception e) {
                getLog(ThumbnailCacheManagerImpl.this).e(getLogTag(), a_2.g(e, new StringBuilder("Failure to Restart the RejectedTask Error: ")));
            }
            
        }
    }
    
    /**
     * Equality and hashing use mKey when it is set and fall back to object identity otherwise. Two
     * requests of the same class with equal keys are therefore equal, even when their hashed keys
     * differ.
     */
    public abstract static class LoadRequest implements ThumbnailCacheManager.LoadRequest {
        public static final int REQUEST_AFTER_CALLBACK = 3;
        public static final int REQUEST_FINISHED = 4;
        static final int REQUEST_IDLE = 0;
        static final int REQUEST_POOLED = 5;
        public static final int REQUEST_PROCESSING = 2;
        public static final int REQUEST_READY = 1;

        public String mHashedKey;
        public String mKey;
        String mKeyOfDownloader;
        /**
         * Held weakly so that a pending request does not keep its listener alive; getListener
         * returns null once the listener has been collected.
         */
        WeakReference<OnLoadResponseListener> mListener;
        long mSubmitTimeStamp;
        Object mTag;
        /**
         * Named tags, cleared by PoolableLoadRequest.reset; CloudLoadRequest checks
         * "share_collection_item_key" here.
         */
        HashMap<String, Object> mTags = new HashMap();
        /**
         * Starts at REQUEST_IDLE (0); reset moves it to REQUEST_POOLED (5) and the acquire methods
         * move it back to 0.
         */
        final AtomicInteger mRequestState = new AtomicInteger(0);

        @Override
        public Object getTag() {
            return this.mTag;
        }

        @Override
        public void setTag(Object tag) {
            this.mTag = tag;
        }

        @Override
        public Object getTag(String key) {
            return this.mTags.get(key);
        }

        public void setTag(String key, Object tag) {
            this.mTags.put(key, tag);
        }

        @Override
        public boolean equals(Object other) {
            // isInstance accepts the same class or a subclass; a null mKey or an unrelated type
            // falls back to reference equality.
            if (getClass().isInstance(other) && this.mKey != null) {
                return this.mKey.equals(((LoadRequest) other).mKey);
            }
            return super.equals(other);
        }

        @Override
        public String getHashedKey() {
            return this.mHashedKey;
        }

        @Override
        public String getKey() {
            return this.mKey;
        }

        public OnLoadResponseListener getListener() {
            if (this.mListener != null) {
                return this.mListener.get();
            }
            return null;
        }
        
        public abstract RequestMode getRequestMode();

        public AtomicInteger getRequestState() {
            return this.mRequestState;
        }

        public long getSubmitTimeStamp() {
            return this.mSubmitTimeStamp;
        }
        
        @Override
        public int hashCode() {
            // Matches equals: requests that are equal by key share the key's hash.
            if (this.mKey != null) {
                return this.mKey.hashCode();
            }
            return super.hashCode();
        }
    }
    
    /**
     * Not pooled. Its key is the original key behind a type-specific prefix, so values of
     * different types never collide.
     */
    public static class ValueLoadRequest extends LoadRequest {
        private static final String SPLITTER = ":";
        private static final String VALUE_INDEX_PREFIX = "value_index_prefix";
        private static final String VALUE_PREVIEW = "preview";
        private static final String VALUE_TYPE_DOCS = "docs";
        private static final String VALUE_TYPE_IMAGE = "image";
        private static final String VALUE_TYPE_OTHER = "other";
        private static final String VALUE_TYPE_SONG = "song";
        private static final String VALUE_TYPE_VIDEO = "video";
        private final ThumbnailLocalFileDao thumbnailLocalFileDao;
        private String mValueFullPrefix;
        private ImageValueCheckType mImageValueCheckType = ImageValueCheckType.PREVIEW_THEN_LOCAL;
        private boolean mIsPreviewPath;
        private String mOriginalKey;
        private ValueRequestMode mRequestMode;
        private long size;
        private String mValue;
        private ValueType mValueType;

        public enum ImageValueCheckType {
            LOCAL_PATH_ONLY,
            PREVIEW_PATH_ONLY,
            PREVIEW_THEN_LOCAL
        }

        /**
         * For example, key "abc" with VIDEO gives mKey "value_index_prefix:video:abc". IMAGE or
         * IMAGE_FOR_VIDEO with a URI under the preview folder adds "preview:", giving
         * "value_index_prefix:image:preview:abc". A null key throws NullPointerException, and the
         * hashed key is derived from the full prefixed key.
         */
        public ValueLoadRequest(String key, ValueType valueType, ValueRequestMode valueRequestMode, String uri, long size, OnLoadResponseListener listener, ThumbnailLocalFileDao localFileDao) {
            this.thumbnailLocalFileDao = localFileDao;
            String fullKey;
            if (key != null) {
                switch (valueType) {
                    case IMAGE:
                    case IMAGE_FOR_VIDEO:
                        // With no URI there is nothing to test against the preview folder, so the
                        // plain image prefix is used.
                        if (TextUtils.isEmpty(uri)) {
                            this.mValueFullPrefix = "value_index_prefix" + SPLITTER + "image" + SPLITTER;
                            break;
                        }
                        this.mIsPreviewPath = uri.startsWith(ThumbnailCacheManagerImpl.getPreviewFolder());
                        StringBuilder sb;
                        if (this.mIsPreviewPath) {
                            sb = new StringBuilder();
                            sb.append("value_index_prefix");
                            sb.append(SPLITTER);
                            sb.append("image");
                            sb.append(SPLITTER);
                            sb.append(VALUE_PREVIEW);
                            sb.append(SPLITTER);
                            this.mValueFullPrefix = sb.toString();
                            break;
                        }
                        sb = new StringBuilder();
                        sb.append("value_index_prefix");
                        sb.append(SPLITTER);
                        sb.append("image");
                        sb.append(SPLITTER);
                        this.mValueFullPrefix = sb.toString();
                        break;
                    case VIDEO:
                        this.mValueFullPrefix = "value_index_prefix" + SPLITTER + "video" + SPLITTER;
                        break;
                    case SONG:
                        this.mValueFullPrefix = "value_index_prefix" + SPLITTER + VALUE_TYPE_SONG + SPLITTER;
                        break;
                    case DOCS:
                        this.mValueFullPrefix = "value_index_prefix" + SPLITTER + VALUE_TYPE_DOCS + SPLITTER;
                        break;
                    case OTHER:
                        this.mValueFullPrefix = "value_index_prefix" + SPLITTER + VALUE_TYPE_OTHER + SPLITTER;
                        break;
                    default:
                        throw new IllegalArgumentException("invalid valueType: " + valueType);
                }
                this.mOriginalKey = key;
                fullKey = this.mValueFullPrefix + this.mOriginalKey;
                this.mValueType = valueType;
                this.mRequestMode = valueRequestMode;
                this.mKey = fullKey;
                this.mValue = uri;
                this.size = size;
                this.mHashedKey = ThumbnailCacheManagerImpl.getFileContentMapper(ThumbnailCacheManagerImpl.getInstance()).getMappedName(this.mKey);
                this.mListener = new WeakReference(listener);
                return;
            }
            fullKey = "key must not be null";
            throw new NullPointerException(fullKey);
        }
        
        /**
         * Uses ValueType.toString, so IMAGE and IMAGE_FOR_VIDEO both give
         * "value_index_prefix:image:"; this form never includes the preview segment.
         */
        public static String buildKey(ValueType valueType) {
            return "value_index_prefix:" + valueType + SPLITTER;
        }
        
        /**
         * Strips the current prefix and so normally returns the original key; it returns null when
         * mKey does not start with the prefix.
         */
        public String getFriendlyKey() {
            if (this.mKey != null && this.mKey.startsWith(this.mValueFullPrefix)) {
                return this.mKey.substring(this.mValueFullPrefix.length());
            }
            return null;
        }
        
        public ImageValueCheckType getImageValueCheckType() {
            return this.mImageValueCheckType;
        }

        @Override
        public ThumbnailLocalFileDao getLocalFileDao() {
            return this.thumbnailLocalFileDao;
        }

        public String getOriginalKey() {
            return this.mOriginalKey;
        }
        
        @Override
        public RequestMode getRequestMode() {
            return RequestMode.VALUE;
        }

        public long getSize() {
            return this.size;
        }

        public String getValue() {
            return this.mValue;
        }
        
        public String getValuePrefix() {
            return this.mValueFullPrefix;
        }
        
        public ValueRequestMode getValueRequestMode() {
            return this.mRequestMode;
        }
        
        public ValueType getValueType() {
            return this.mValueType;
        }
            
        public ValueRequestMode getmRequestMode() {
            return this.mRequestMode;
        }
        
        public void setImageValueCheckType(ImageValueCheckType imageValueCheckType) {
            this.mImageValueCheckType = imageValueCheckType;
        }
        
        /**
         * Rewrites the prefix, key and hashed key for the local path. Any submission already
         * recorded under the old hashed key no longer matches this request.
         */
        public void updateToLocalPath() {
            this.mValueFullPrefix = "value_index_prefix" + SPLITTER + "image" + SPLITTER;
            this.mKey = this.mValueFullPrefix + this.mOriginalKey;
            this.mHashedKey = ThumbnailCacheManagerImpl.getFileContentMapper(ThumbnailCacheManagerImpl.getInstance()).getMappedName(this.mKey);
        }

        /**
         * Same as updateToLocalPath, but with the preview segment, producing
         * "value_index_prefix:image:preview:" followed by the original key.
         */
        public void updateToPreviewPath() {
            this.mValueFullPrefix = "value_index_prefix" + SPLITTER + "image" + SPLITTER + VALUE_PREVIEW + SPLITTER;
            this.mKey = this.mValueFullPrefix + this.mOriginalKey;
            this.mHashedKey = ThumbnailCacheManagerImpl.getFileContentMapper(ThumbnailCacheManagerImpl.getInstance()).getMappedName(this.mKey);
        }
        
        public enum ValueRequestMode {
            SAVE,
            GET,
            IGNORE
        }

        public enum ValueType {
            IMAGE(VALUE_TYPE_IMAGE),
            SONG(VALUE_TYPE_SONG),
            VIDEO(VALUE_TYPE_VIDEO),
            DOCS(VALUE_TYPE_DOCS),
            IMAGE_FOR_VIDEO(VALUE_TYPE_IMAGE),
            OTHER(VALUE_TYPE_OTHER);

            private final String mStringValue;

            ValueType(String valueString) {
                this.mStringValue = valueString;
            }

            /**
             * Maps data class type 4 to DOCS, 16 to SONG, 64 to VIDEO and 32 to IMAGE; any other
             * value gives OTHER. IMAGE_FOR_VIDEO is never returned.
             */
            public static ValueType from(FolderItem folderItem) {
                if (folderItem.getDataClassType() == 4) {
                    return DOCS;
                }
                if (folderItem.getDataClassType() == 16) {
                    return SONG;
                }
                if (folderItem.getDataClassType() == 64) {
                    return VIDEO;
                }
                if (folderItem.getDataClassType() == 32) {
                    return IMAGE;
                }
                return OTHER;
            }

            @Override
            public String toString() {
                return this.mStringValue;
            }
        }
    }

    /**
     * Immutable record pairing a submission's hashed key with its future.
     */
    public static class RequestParams {
        final String key;
        final Future<ThumbnailCacheManagerImpl.LoadRequest> futureRequest;

        public RequestParams(String key, Future<ThumbnailCacheManagerImpl.LoadRequest> futureRequest) {
            this.key = key;
            this.futureRequest = futureRequest;
        }

        public Future<ThumbnailCacheManagerImpl.LoadRequest> getFutureRequest() {
            return this.futureRequest;
        }

        public String getKey() {
            return this.key;
        }
    }
    
    /**
     * mForegroundRequest and mToScaleIfCached start as true, and reset restores them to true while
     * clearing the other per-request flags.
     */
    public abstract static class ImageLoadRequest extends PoolableLoadRequest implements ThumbnailCacheManager.ImageLoadRequest {
        protected boolean mAllowedPurge;
        protected int mExpectedHeight;
        protected int mExpectedWidth;
        protected boolean mForegroundRequest = true;
        protected boolean mLoadOriginal;
        protected String mOrientation;
        private ValueLoadRequest.ValueType mOriginType;
        private String mOriginUid;
        protected int mOriginalHeight;
        protected int mOriginalWidth;
        protected boolean mToIgnore;
        protected boolean mToScaleIfCached = true;
        protected float mVelocity;
        
        public int getExpectedHeight() {
            return this.mExpectedHeight;
        }

        public int getExpectedWidth() {
            return this.mExpectedWidth;
        }
        
        public ValueLoadRequest.ValueType getOriginType() {
            return this.mOriginType;
        }
        
        public String getOriginUid() {
            return this.mOriginUid;
        }
        
        public int getOriginalHeight() {
            return this.mOriginalHeight;
        }
        
        public int getOriginalWidth() {
            return this.mOriginalWidth;
        }
        
        public boolean getToIgnore() {
            return this.mToIgnore;
        }
        
        public float getVelocity() {
            return this.mVelocity;
        }
        
        public boolean isForegroundRequest() {
            return this.mForegroundRequest;
        }

        public boolean isToScaleIfCached() {
            return this.mToScaleIfCached;
        }
        
        /**
         * Origin type and UID are not cleared here; CloudLoadRequest.acquireObject clears them
         * when it reuses an object.
         */
        @Override
        public void reset() {
            super.reset();
            this.mOrientation = null;
            this.mExpectedWidth = 0;
            this.mExpectedHeight = 0;
            this.mOriginalWidth = 0;
            this.mOriginalHeight = 0;
            this.mLoadOriginal = false;
            this.mToScaleIfCached = true;
            this.mToIgnore = false;
            this.mForegroundRequest = true;
            this.mVelocity = 0.0f;
            this.mAllowedPurge = false;
        }

        @Override
        public void setAllowedPurge(boolean mAllowedPurge) {
            this.mAllowedPurge = mAllowedPurge;
        }

        @Override
        public void setForeground(boolean fromUserRequest) {
            this.mForegroundRequest = fromUserRequest;
        }
        
        @Override
        public void setLoadOriginal(boolean loadOriginal) {
            this.mLoadOriginal = loadOriginal;
        }
        
        public void setOriginType(ValueLoadRequest.ValueType valueType) {
            this.mOriginType = valueType;
        }
        
        public void setOriginUid(String originItemUid) {
            this.mOriginUid = originItemUid;
        }
        
        public void setOriginalDimen(int originalWidth, int originalHeight) {
            this.mOriginalWidth = originalWidth;
            this.mOriginalHeight = originalHeight;
        }
        
        @Override
        public void setToIgnore(boolean toIgnore) {
            this.mToIgnore = toIgnore;
        }
        
        @Override
        public void setToScaleIfHaveCachedBitmap(boolean scaleIfCached) {
            this.mToScaleIfCached = scaleIfCached;
        }
        
        @Override
        public void setVelocity(float velocity) {
            this.mVelocity = velocity;
        }
    }
    
    /**
     * setNotPoolable increments an explicit reference count and setPoolable decrements it; recycle
     * returns the object to its pool only when the count is at or below zero and the object is not
     * already pooled. For example, two setNotPoolable calls and one setPoolable leave the count at
     * 1, so recycle does nothing.
     */
    public abstract static class PoolableLoadRequest extends LoadRequest implements Poolable {
        protected AtomicInteger mExplicitRefCount = new AtomicInteger(0);
        protected volatile boolean mIsPooled = false;

        @Override
        public synchronized void recycle() {
            // A second recycle after a successful one is ignored, because reset has already set
            // mIsPooled to true.
            if (this.mExplicitRefCount.get() <= 0 && !this.mIsPooled) {
                recycleHelper();
            }
        }
        
        public abstract void recycleHelper();

        /**
         * Clears key, hash, tags and reference count, and marks the object as pooled with state
         * REQUEST_POOLED (5); subclasses extend this to clear their own fields.
         */
        public void reset() {
            this.mKey = null;
            this.mHashedKey = null;
            this.mSubmitTimeStamp = 0;
            this.mTag = null;
            this.mTags.clear();
            this.mExplicitRefCount.set(0);
            this.mRequestState.set(5);
            this.mKeyOfDownloader = null;
            this.mIsPooled = true;
        }
        
        @Override
        public void setNotPoolable() {
            this.mExplicitRefCount.incrementAndGet();
        }
        
        @Override
        public synchronized void setPoolable() {
            this.mExplicitRefCount.decrementAndGet();
        }
        
        @Override
        public String toString() {
            return "mIsPooled: " + this.mIsPooled + ", mExplicitRefCount: " + this.mExplicitRefCount.get() + ", " + super.toString();
        }
    }
    
    /**
     * Each concrete request reports one of these modes: contact, cloud and local requests their
     * gallery or lookup mode, and value requests VALUE.
     */
    public enum RequestMode {
        LOCAL_GALLERY,
        CLOUD_GALLERY,
        VALUE,
        CONTACT_LOOKUP
    }
}
