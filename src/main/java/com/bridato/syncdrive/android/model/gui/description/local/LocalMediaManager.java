/*
 * Tracks local pictures, videos and audio for backup. It scans device media through the asset
 * scanner, keeps per-type totals and pending (not yet backed up) counts and sizes, updates them as
 * files are inserted, deleted or uploaded, and reports changes to weakly held listeners. Scanning
 * and exclude-path filtering run on one background looper thread, and other components post
 * numbered messages to its handler. Start-up runs startLmsThread, then START_WATCHING_FOLDERS, the
 * scan, exclude filtering and initialiseAfterLogin, which sets the static initial-scan flag and
 * wakes threads blocked in waitInitialLocalScanningFinished. Counters, watched folders, the file
 * observer and the instance itself live in static fields shared with the nested classes.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper.ContentType;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDtoImpl;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.Cancellable;
import com.bridato.syncdrive.android.model.util.FilePathHashtableHandler;
import com.bridato.syncdrive.android.model.util.LocalFileDaoWrapper;
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.minonia.android.assetscanner.integration.AssetScannerSdkManager;
import com.minonia.android.assetscanner.integration.MediaUpdateListener;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader.MediaType;
import com.minonia.mobilecomponents.android.assetscanner.observer.MediaFileObserver;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;
import com.minonia.mobilecomponents.android.storage.util.listeners.MediaScannerFinishedReceiver;
import com.minonia.mockable.android.content.IntentFilterFactory;
import com.minonia.mockable.android.os.Build;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Single instance whose static fields (mInstance, mMediaStoreScanner, mMediaThread) let the nested
 * handler and static helpers reach it; constructing another instance replaces all three.
 */
@Singleton
public class LocalMediaManager implements MediaFileObserver.OnMediaChangedListener, MediaUpdateListener,
        FolderItemTransferObservable, ApiConfigManager.ApiConfigManagerChangeListener,
        PermissionManager.OnPermissionsChangedListener, SyncConfigurationPrefHelper.SyncConfigurationListener {

    /**
     * Positions in the three-element array built by initMediaInfo and filled by getMediaInfo:
     * pending count at 0, total count at 1, pending byte size at 2.
     */
    public static final int MEDIA_INFO_INDEX_COUNT = 0;

    public static final int MEDIA_INFO_INDEX_TOTAL = 1;

    public static final int MEDIA_INFO_INDEX_SIZE = 2;

    /**
     * Handler message codes: 1 start watching, 2 stop watching, 3 quit, 4 run exclude paths, 5
     * rescan. They must stay distinct, and 3 is also sent as arg1 so that a stop message can chain
     * a quit.
     */
    static final int RUN_EXCLUDE_PATHS = 4;

    protected static final int START_WATCHING_FOLDERS = 1;

    static final int TRIGGER_SCANNER = 5;

    private static final String LOG_TAG = "LocalMediaManager";

    private static final int STOP_WATCHING_FOLDERS = 2;

    private static final int QUIT_LOOPER = 3;

    /**
     * Bit flags ORed into the methods argument of notifyAllListeners. It tests CHANGED, then
     * ERROR, then SCAN_STARTED, then SCAN_COMPLETE and dispatches only the first one set, so
     * CHANGED|MODIFIED ends in onMediaChanged alone.
     */
    private static final int METHOD_ON_MEDIA_CHANGED = 1;

    private static final int METHOD_ON_MEDIA_MODIFIED = 1 << 1;

    private static final int METHOD_ON_ERROR = 1 << 3;

    private static final int METHOD_ON_SCAN_STARTED = 1 << 4;

    private static final int METHOD_ON_SCAN_COMPLETE = 1 << 5;

    /**
     * Static lock that makes concurrent onMediaInsertHelper calls update counters, the hash table
     * and watched folders one at a time.
     */
    private static final Object mMediaInsertSyncObj = new Object();

    /**
     * Static so that LooperHandler reaches the counters and pending lists; each constructor call
     * replaces it.
     */
    protected static MediaStoreScanner mMediaStoreScanner;

    /**
     * Copy-on-write because the LMS thread, insert callbacks and observer callbacks change it
     * while others iterate. The same list object is handed to MediaFileObserver.
     */
    static List<String> mObservedFolders = new CopyOnWriteArrayList<>();

    /**
     * Set in the constructor. Static helpers and the handler call through it, and the
     * wait/notifyAll in waitInitialLocalScanningFinished uses it as the monitor.
     */
    static LocalMediaManager mInstance;

    /**
     * Background thread named LMS, created in the constructor and started only once, by
     * startLmsThread.
     */
    @SuppressLint("StaticFieldLeak")
    public static LooperThread mMediaThread;

    /**
     * Volatile because it is written on the LMS thread or during error notification and read by
     * waiting threads and other callers.
     */
    private static volatile boolean isInitialLocalScanningFinished;

    /**
     * Created lazily by registerFileObservers or onMediaInsertHelper, whichever first finds it
     * null.
     */
    private static MediaFileObserver mMediaFileObserver;

    /**
     * Replaced on every startLmsThread call and unregistered in onDestroy; it is also a
     * MediaScannerFinishedReceiver listener.
     */
    private static MicroSDCardBroadcastReceiver mSDCardBroadcastReceiver;

    /**
     * Listeners are held weakly, so a collected listener leaves a cleared reference that
     * notifyAllListeners skips; access is guarded by synchronizing on the list itself.
     */
    protected final List<WeakReference<OnLocalMediaListener>> mOnLocalMediaListeners = new ArrayList<>();

    protected final Log mLog;

    protected final Provider<AssetScannerSdkManager> assetScannerSdkManagerProvider;

    private final FilePathHashtableHandler mFilePathHashtableHandler;
    private final TypeRecognizationUtils mTypeRecognizationUtils;
    private final PermissionManager mPermissionManager;
    private final SyncConfigurationPrefHelper syncConfigurationPrefHelper;
    /**
     * Guards mStarted so the thread's start, which a Thread object allows only once, is attempted
     * a single time.
     */
    private final Object mStartLock = new Object();
    private final Context mContext;
    private final ApiConfigManager mApiConfigManager;
    private final IntentFilterFactory intentFilterFactory;
    private final ThreadFactory threadFactory;
    private final MediaScannerFinishedReceiver mediaScannerFinishedReceiver;
    private final LocalFileDaoWrapper localFileDaoWrapper;
    private final MediaStoreHelper mediaStoreHelper;
    private final Build build;
    /**
     * True after the LMS thread has been started; read and written only under mStartLock.
     */
    boolean mStarted;
    /**
     * Set when startLmsThread found no media permission and registered for permission changes;
     * onPermissionsChanged clears it after acting once.
     */
    private boolean isPermissionListenerRegistered;
    /**
     * Set on the caller's thread as soon as the registration thread is started, before that thread
     * has run.
     */
    private boolean isSyncConfigListenerRegistered;

    /**
     * Creates the scanner and the not yet started LMS thread, publishes this object as mInstance,
     * and then registers for sync setting changes. mInstance is assigned before
     * addSyncConfigListener because that method's background thread passes mInstance to the
     * preference helper.
     */
    @Inject
    public LocalMediaManager(Context context, ApiConfigManager apiConfigManager,
                             FilePathHashtableHandler filePathHashtableHandler, ExcludePathsHelper excludePathsHelper,
                             Log log, TypeRecognizationUtils typeRecognizationUtils, LocalDocumentsHandler documentsHandler,
                             PermissionManager permissionManager, IntentFilterFactory intentFilterFactory,
                             SyncConfigurationPrefHelper syncConfigurationPrefHelper,
                             ThreadFactory threadFactory,
                             MediaScannerFinishedReceiver mediaScannerFinishedReceiver,
                             LocalFileDaoWrapper localFileDaoWrapper,
                             MediaStoreHelper mediaStoreHelper,
                             Provider<AssetScannerSdkManager> assetScannerSdkManagerProvider,
                             NabUtil nabUtil,
                             Build build) {
        super();

        mContext = context;
        mApiConfigManager = apiConfigManager;
        mFilePathHashtableHandler = filePathHashtableHandler;
        mLog = log;
        mTypeRecognizationUtils = typeRecognizationUtils;
        mPermissionManager = permissionManager;
        this.syncConfigurationPrefHelper = syncConfigurationPrefHelper;
        this.intentFilterFactory = intentFilterFactory;
        this.threadFactory = threadFactory;
        this.mediaScannerFinishedReceiver = mediaScannerFinishedReceiver;
        this.localFileDaoWrapper = localFileDaoWrapper;
        this.mediaStoreHelper = mediaStoreHelper;
        this.assetScannerSdkManagerProvider = assetScannerSdkManagerProvider;
        this.build = build;

        mMediaStoreScanner = new MediaStoreScanner(excludePathsHelper);
        mMediaThread = new LooperThread(mFilePathHashtableHandler, log, documentsHandler, permissionManager, nabUtil);
        // Priority 2 is below Thread.NORM_PRIORITY (5), so scanning gets lower scheduling priority
        // than normal threads.
        mMediaThread.setPriority(2);
        mMediaThread.setName("LMS");

        mInstance = this;

        addSyncConfigListener();
    }

    /**
     * Compares by identity. A null listener matches any reference whose referent has been cleared,
     * since both sides are then null.
     */
    private static boolean isSameListener(OnLocalMediaListener listener, WeakReference<OnLocalMediaListener> reference) {
        return (null != reference && listener == reference.get());
    }

    /**
     * Block current thread until local scanning is finished. Should NOT call it in main thread!
     */
    public static void waitInitialLocalScanningFinished(@NonNull Log log) {
        // Passes no cancellable, so the wait ends only when the scan-finished or sync-enabled
        // checks in the called method turn false.
        LocalMediaManager.waitInitialLocalScanningFinishedWithACancellable(log, null);
    }

    /**
     * Blocks on the mInstance monitor while media sync is enabled, the initial scan is unfinished
     * and the cancellable, if any, is not cancelled, so mInstance must already be constructed.
     * wait() releases the monitor; notifyAll from initialiseAfterLogin or from the cancellable's
     * notifier wakes it, and the condition is then checked again.
     */
    public static void waitInitialLocalScanningFinishedWithACancellable(@NonNull final Log log, Cancellable cancellable) {
        synchronized (mInstance) {
            log.d(LOG_TAG, "waitInitialLocalScanningFinishedWithACancellable - enter");
            if (cancellable != null) {
                // The notifier takes the same monitor and calls notifyAll, so cancelling releases
                // this waiter even though the scan has not finished.
                Function0<Unit> notifier = new Function0<Unit>(){
                    @Override
                    public Unit invoke() {
                        synchronized(mInstance) {
                            log.d(LOG_TAG, "waitInitialLocalScanningFinishedWithACancellable - notify all");
                            mInstance.notifyAll();
                        }
                        return null;
                    }
                };
                cancellable.setNotifier(notifier);
            }
            // A loop rather than one check, because a wakeup may be spurious or come from an
            // unrelated notifyAll.
            while (mInstance.isMediaSyncEnabled() && !mInstance.isInitialLocalScanningFinished()
                    && !(cancellable != null && cancellable.isCancelled())) {
                try {
                    mInstance.wait();
                } catch (InterruptedException e) {
                    // An interrupt is only logged, and the loop checks its condition again.
                    log.w(LOG_TAG, e);
                }
            }
            // Detaches the notifier so a later cancel does not notify on behalf of a wait that has
            // already ended.
            if (cancellable != null) {
                cancellable.setNotifier(null);
            }
            log.d(LOG_TAG, "waitInitialLocalScanningFinishedWithACancellable - exit");
        }
    }

    /**
     * These static accessors take the instance explicitly so that nested classes and runnables can
     * reach its private fields.
     */
    public static LocalFileDaoWrapper getLocalFileDaoWrapper(LocalMediaManager mInstance) {
        return mInstance.localFileDaoWrapper;
    }

    /**
     * Listeners receive this payload after the Integer[2] pending/total entry. Sizes are read at
     * call time, after the caller has updated them, and slot 4 is MEDIA_ALREADY_UPLOADED when
     * checkIfAlreadyBackedUp is true, else MEDIA_INSERTED.
     */
    private Object[] buildObjectArrayForMediaInserted(DescriptionItem item, boolean checkIfAlreadyBackedUp) {
        // item, pending image size, pending video size, pending music size, modified state
        Object[] objects = new Object[5];
        objects[0] = item;
        objects[1] = mMediaStoreScanner.mPendingImagesSize.get();
        objects[2] = mMediaStoreScanner.mPendingMoviesSize.get();
        objects[3] = mMediaStoreScanner.mPendingAudiosSize.get();
        objects[4] = checkIfAlreadyBackedUp ?
                MediaModifiedState.MEDIA_ALREADY_UPLOADED : MediaModifiedState.MEDIA_INSERTED;
        return objects;
    }

    public static FilePathHashtableHandler getFilePathHashtableHandler(LocalMediaManager mInstance) {
        return mInstance.mFilePathHashtableHandler;
    }

    /**
     * An item the local file DAO already holds is treated as backed up by onMediaInsertHelper,
     * which then counts it in the total but not as pending.
     */
    private boolean checkIfItemExistsLocally(DescriptionItem item) {
        return this.localFileDaoWrapper.contains(item);
    }

    public static SyncConfigurationPrefHelper getSyncConfigurationPrefHelper(LocalMediaManager mInstance) {
        return mInstance.syncConfigurationPrefHelper;
    }

    public static MediaFileObserver getMediaFileObserver() {
        return mMediaFileObserver;
    }

    public static void setMediaFileObserver(MediaFileObserver mediaFileObserver) {
        mMediaFileObserver = mediaFileObserver;
    }

    /**
     * Maps the scanner media type to the category used for exclude matching; any other type, null
     * included, falls to DOCUMENTS.
     */
    private ContentType getExcludeContentType(MediaType mediaType) {
        if (MediaType.PICTURE == mediaType) {
            return ContentType.PICTURES;
        } else if (MediaType.AUDIO == mediaType) {
            return ContentType.MUSIC;
        } else if (MediaType.VIDEO == mediaType) {
            return ContentType.VIDEOS;
        } else {
            return ContentType.DOCUMENTS;
        }
    }

    /**
     * If the item left the pending hash table, lowers the audio pending count and size. When the
     * count is already 0 it resynchronizes from the hash table's audio count instead of going
     * negative. Returns a one-entry list holding Integer[]{pending, total}, the shape
     * notifyAllListeners needs before calling onMediaChanged. Example: pending 4, total 9, size
     * 12000, removing a 3000-byte item gives {3, 9} and size 9000.
     */
    private List<Object[]> getPendingDetailsForAudio(DescriptionItem absDescriptionItem,
                                                     boolean pathRemovedFromPending, MediaType mediaType) {
        if (pathRemovedFromPending) {
            if (mMediaStoreScanner.mPendingAudioCount.get() > 0) {
                mMediaStoreScanner.mPendingAudioCount.decrementAndGet();
            } else {
                mLog.w(LOG_TAG, "pendingCount error, mediaType: %s", mediaType);
                // 3 is the same type code used when audio items are inserted into the hash table.
                mMediaStoreScanner.mPendingAudioCount.set(mFilePathHashtableHandler.getItemHashCount(3));
            }
            mMediaStoreScanner.mPendingAudiosSize.addAndGet(-absDescriptionItem.getFileSize());
        }

        List<Object[]> list = new ArrayList<>();
        Integer[] iPending = new Integer[2];
        iPending[0] = mMediaStoreScanner.mPendingAudioCount.get();
        iPending[1] = mMediaStoreScanner.mTotalAudioCount.get();
        list.add(iPending);
        return list;
    }

    /**
     * Same steps as the audio variant but for pictures with hash type code 1; the size is
     * subtracted even when the count had to be resynchronized.
     */
    private List<Object[]> getPendingDetailsForImage(DescriptionItem absDescriptionItem,
                                                     boolean pathRemovedFromPending, MediaType mediaType) {
        if (pathRemovedFromPending) {
            if (mMediaStoreScanner.mPendingImageCount.get() > 0) {
                mMediaStoreScanner.mPendingImageCount.decrementAndGet();
            } else {
                mLog.w(LOG_TAG, "pendingCount error, mediaType: %s", mediaType);
                mMediaStoreScanner.mPendingImageCount.set(mFilePathHashtableHandler.getItemHashCount(1));
            }
            mMediaStoreScanner.mPendingImagesSize.addAndGet(-absDescriptionItem.getFileSize());
        }

        List<Object[]> list = new ArrayList<>();
        Integer[] iPending = new Integer[2];
        iPending[0] = mMediaStoreScanner.mPendingImageCount.get();
        iPending[1] = mMediaStoreScanner.mTotalImageCount.get();
        list.add(iPending);
        return list;
    }

    /**
     * Same steps for videos with hash type code 2. The total is never changed here; onMediaDeleted
     * lowers it itself before calling.
     */
    private List<Object[]> getPendingDetailsForVideo(DescriptionItem absDescriptionItem,
                                                     boolean pathRemovedFromPending, MediaType mediaType) {
        if (pathRemovedFromPending) {
            if (mMediaStoreScanner.mPendingMovieCount.get() > 0) {
                mMediaStoreScanner.mPendingMovieCount.decrementAndGet();
            } else {
                mLog.w(LOG_TAG, "pendingCount error, mediaType: %s", mediaType);
                mMediaStoreScanner.mPendingMovieCount.set(mFilePathHashtableHandler.getItemHashCount(2));
            }
            mMediaStoreScanner.mPendingMoviesSize.addAndGet(-absDescriptionItem.getFileSize());
        }

        List<Object[]> list = new ArrayList<>();
        Integer[] iPending = new Integer[2];
        iPending[0] = mMediaStoreScanner.mPendingMovieCount.get();
        iPending[1] = mMediaStoreScanner.mTotalMovieCount.get();
        list.add(iPending);
        return list;
    }

    /**
     * Ignores a listener that is already registered (by identity), so each notification reaches it
     * once. Only a weak reference is kept, so the caller must hold the listener strongly to keep
     * receiving events.
     */
    public void addOnLocalMediaListener(OnLocalMediaListener listener) {
        synchronized (mOnLocalMediaListeners) {
            for (WeakReference<OnLocalMediaListener> ref : mOnLocalMediaListeners) {
                if (isSameListener(listener, ref)) {
                    mLog.d(LOG_TAG, "listener: %s, already exists, return", listener);
                    return;
                }
            }

            mOnLocalMediaListeners.add(new WeakReference<>(listener));
        }
    }

    /**
     * Registration runs on a new thread from the injected factory while the flag is set at once,
     * so a repeat call returns immediately even before that thread has run.
     */
    public void addSyncConfigListener() {
        if (!isSyncConfigListenerRegistered()) {
            threadFactory.newThread(new Runnable() {
                @Override
                public void run() {
                    LocalMediaManager.getSyncConfigurationPrefHelper(LocalMediaManager.this).addSyncConfigurationListener(mInstance);
                    mLog.d(LOG_TAG, "SyncConfigurationListener added");
                }
            }).start();

            setBooleanSyncConfigListenerRegistered(true);
        }
    }

    /**
     * this method provides the real file size if there is a change in the file size it returnes -1 if the localFile is null
     * in the files description system shall use the default file size
     *
     * @return item's real file size
     */
    public long countRealFileSize(DescriptionItem localFile, boolean fulePathList) {
        long fileSize = -1;

        if (null != localFile) {
            // MediaStoreHelper works out the size to report from the recorded size and the file
            // path.
            fileSize = mediaStoreHelper.getFileSize(localFile.getSize(),
                    localFile.getLocalFilePath());
            // When the flag is set, the file's parent folder joins the watched folders, each path
            // once. Example: /sdcard/DCIM/Camera/a.jpg adds /sdcard/DCIM/Camera, and a path
            // without a slash adds nothing.
            if (fulePathList) {
                String filePath = localFile.getLocalFilePath();
                int index = filePath.lastIndexOf('/');
                if (-1 != index) {
                    String folderPath = filePath.substring(0, index);
                    if (!mObservedFolders.contains(folderPath)) {
                        mObservedFolders.add(folderPath);
                    }
                }
            }
        }

        return fileSize;
    }

    public String getDescriptionItemName(@Nullable DescriptionItem item) {
        String name = null;
        if (item != null) {
            name = item.getName();
        }
        return name;
    }

    /**
     * Null until the LMS thread has run Looper.prepare and created its handler, so callers check
     * for null before posting.
     */
    public Handler getHandler() {
        return LooperThread.getLooperHandler();
    }

    /**
     * Gets information (item count) of a certain media type
     *
     * @return an array containing three long numbers, take a look at
     * {@link #MEDIA_INFO_INDEX_COUNT}, {@link #MEDIA_INFO_INDEX_SIZE}, {@link #MEDIA_INFO_INDEX_TOTAL}
     * to know the meanings. Default value is -1
     */

    public long[] getMediaInfo(MediaType mediaType) {
        // Slots not filled keep -1, which is what callers get for unsupported types such as
        // documents. GALLERY sums pictures and videos: pending 2 and 1, totals 10 and 3, sizes
        // 4000 and 6000 give {3, 13, 10000} at COUNT, TOTAL, SIZE.
        long[] info = initMediaInfo();

        if (MediaType.PICTURE == mediaType) {
            info[MEDIA_INFO_INDEX_COUNT] = mMediaStoreScanner.mPendingImageCount.get();
            info[MEDIA_INFO_INDEX_TOTAL] = mMediaStoreScanner.mTotalImageCount.get();
            info[MEDIA_INFO_INDEX_SIZE] = mMediaStoreScanner.mPendingImagesSize.get();
        } else if (MediaType.AUDIO == mediaType) {
            info[MEDIA_INFO_INDEX_COUNT] = mMediaStoreScanner.mPendingAudioCount.get();
            info[MEDIA_INFO_INDEX_TOTAL] = mMediaStoreScanner.mTotalAudioCount.get();
            info[MEDIA_INFO_INDEX_SIZE] = mMediaStoreScanner.mPendingAudiosSize.get();
        } else if (MediaType.VIDEO == mediaType) {
            info[MEDIA_INFO_INDEX_COUNT] = mMediaStoreScanner.mPendingMovieCount.get();
            info[MEDIA_INFO_INDEX_TOTAL] = mMediaStoreScanner.mTotalMovieCount.get();
            info[MEDIA_INFO_INDEX_SIZE] = mMediaStoreScanner.mPendingMoviesSize.get();
        } else if (MediaType.GALLERY == mediaType) {
            info[MEDIA_INFO_INDEX_COUNT] = mMediaStoreScanner.mPendingMovieCount.get() + mMediaStoreScanner.mPendingImageCount.get();
            info[MEDIA_INFO_INDEX_TOTAL] = mMediaStoreScanner.mTotalMovieCount.get() + mMediaStoreScanner.mTotalImageCount.get();
            info[MEDIA_INFO_INDEX_SIZE] = mMediaStoreScanner.mPendingMoviesSize.get() + mMediaStoreScanner.mPendingImagesSize.get();
        } else {
            mLog.d(LOG_TAG, "not supported mediaType: %s", mediaType);
        }

        return info;
    }

    /**
     * -1 in every slot marks "no data" for a media type getMediaInfo does not handle.
     */
    public long[] initMediaInfo() {
        long[] info = new long[3];
        info[MEDIA_INFO_INDEX_COUNT] = -1;
        info[MEDIA_INFO_INDEX_TOTAL] = -1;
        info[MEDIA_INFO_INDEX_SIZE] = -1;

        return info;
    }

    public boolean isInitialLocalScanningFinished() {
        return isInitialLocalScanningFinished;
    }

    /**
     * Returns true at the first enabled file sync setting, and false when none is enabled or the
     * names array is empty.
     */
    public boolean isMediaSyncEnabled() {
        for (int i = 0; i < SyncConfigurationPrefHelper.FILE_SYNC_SETTING_NAMES.length; i++) {
            String setting = SyncConfigurationPrefHelper.FILE_SYNC_SETTING_NAMES[i];
            if (syncConfigurationPrefHelper.getSettingAsBoolean(setting)) {
                mLog.d(LOG_TAG, "%s is Enabled", setting);
                return true;
            }
        }

        return false;
    }

    public boolean isPermissionListenerRegistered() {
        return isPermissionListenerRegistered;
    }

    public boolean isSyncConfigListenerRegistered() {
        return isSyncConfigListenerRegistered;
    }

    /**
     * Every callback runs on the calling thread while the list lock is held. list may be null for
     * scan start and complete notifications, because those branches never read it.
     */
    public void notifyAllListeners(MediaType mediaType, List<Object[]> list, int methods) {
        WeakReference<OnLocalMediaListener> ref;
        OnLocalMediaListener listener;
        mLog.d(LOG_TAG, "notifyAllListeners.called, mOnLocalMediaListeners.size: %d, methods: %d",
                mOnLocalMediaListeners.size(), methods);

        synchronized (mOnLocalMediaListeners) {
            Iterator<WeakReference<OnLocalMediaListener>> it = mOnLocalMediaListeners.iterator();
            while (it.hasNext()) {
                ref = it.next();
                listener = ref.get();
                if (null != listener) {
                    // onMediaChanged fires only when the first entry is a two-element
                    // pending/total array, as produced by getPendingDetailsFor*,
                    // onMediaInsertHelper and initialiseAfterLogin.
                    if (METHOD_ON_MEDIA_CHANGED == (METHOD_ON_MEDIA_CHANGED & methods)) {
                        if (!list.isEmpty() && 2 == list.get(0).length) {
                            listener.onMediaChanged(mediaType);
                        }
                    } else if (METHOD_ON_ERROR == (METHOD_ON_ERROR & methods)) {
                        // The first slot of the error payload holds the code built by
                        // notifyAllListenersOnError.
                        listener.onScanError(mediaType, (Integer) list.get(0)[0]);
                        // no other method can be called after error occurs
                        setBooleanInitialLocalScanningFinished(true);
                    } else if (METHOD_ON_SCAN_STARTED == (METHOD_ON_SCAN_STARTED & methods)) {
                        listener.onScanStarted(mediaType);
                    } else if (METHOD_ON_SCAN_COMPLETE == (METHOD_ON_SCAN_COMPLETE & methods)) {
                        // A null media type marks the final notification of
                        // initialiseMediaStoreScan and becomes onAllScanCompleted.
                        if (mediaType == null) {
                            listener.onAllScanCompleted();
                        } else {
                            listener.onScanCompleted(mediaType);
                        }
                    }
                } else {
                    // this listener is collected by GC
                    mLog.d(LOG_TAG, "listener is null");
                }
            }
        }
    }

    /**
     * Wraps the code in a one-element Integer array, the payload the ERROR branch reads. That
     * branch also marks the initial scan finished whenever at least one live listener is notified.
     */
    public void notifyAllListenersOnError(MediaType mediaType, int error) {
        mLog.d(LOG_TAG, "notifyAllListenersOnError(%d)", error);

        List<Object[]> list = new ArrayList<>();
        Integer[] iError = new Integer[1];
        iError[0] = error;
        list.add(iError);

        notifyAllListeners(mediaType, list, METHOD_ON_ERROR);
    }

    /*
       Implements {@link ApiConfigManager.ApiConfigManagerChangeListener}
     */

    @Override
    public void onConfigChanged() {
        mLog.d(LOG_TAG, "onConfigChanged.called");

        // Acts only once the LMS handler exists, media sync is enabled and exclude rules are not
        // yet prepared. Preparing them here and posting RUN_EXCLUDE_PATHS lets the handler filter
        // the pending lists and finish start-up.
        if (null != mMediaStoreScanner && null != getHandler()) {
            if (isMediaSyncEnabled() && !mMediaStoreScanner.mExcludePathPrepared) {
                mMediaStoreScanner.mExcludePathsHelper.prepare();
                mMediaStoreScanner.mExcludePathPrepared = true;

                // refresh current
                getHandler().sendEmptyMessage(RUN_EXCLUDE_PATHS);
            }
        }
    }

    @Override
    public boolean onConfigurationChanged(List<String> list) {
        // Returns true when a scan or start was requested. Disabled sync and a running scan both
        // report ERROR_NO_MEDIA_SYNC_ENABLED and return false. After the initial scan a delayed
        // rescan is posted; before it, the thread is started only when no handler exists yet, and
        // otherwise the start-up already under way is left to finish.
        boolean scanInProgress = mMediaStoreScanner.scanInProgress.get();

        mLog.d(LOG_TAG, "onConfigurationChanged, scanInProgress - %b", scanInProgress);

        if (!isMediaSyncEnabled() || scanInProgress) {
            notifyAllListenersOnError(null, OnLocalMediaListener.ERROR_NO_MEDIA_SYNC_ENABLED);
        } else {
            if (isInitialLocalScanningFinished()) {
                sendRescanMsgToHandler();
            } else if (getHandler() == null) {
                startLmsThread();
            }
            mLog.d(LOG_TAG, "LMS Scan started after media data class change");
            return true;
        }
        return false;
    }

    public void onDestroy() {
        mPermissionManager.unregisterOnPermissionsChangedListener(this);
        mApiConfigManager.unregisterApiConfigManagerChangeListener(this);
        // The stop message carries QUIT_LOOPER in arg1, so the handler first stops the file
        // observer and then posts the quit on the same looper, keeping that order.
        Message msg = new Message();
        msg.what = STOP_WATCHING_FOLDERS;
        msg.arg1 = QUIT_LOOPER;
        if (getHandler() != null)
            getHandler().sendMessage(msg);

        // Expects startLmsThread to have registered the receiver; Context.unregisterReceiver
        // throws IllegalArgumentException for one that was never registered.
        mContext.unregisterReceiver(mSDCardBroadcastReceiver);
        mediaScannerFinishedReceiver.removeListener(mSDCardBroadcastReceiver);
        mOnLocalMediaListeners.clear();

        removeSyncConfigListener();
    }

    /*
       Implement {@link MediaFileObserver.OnMediaChangedListener}
     */

    @Override
    public void onMediaDeleted(int event, String path) {
        boolean eventSupported = false;

        // Deletions are ignored until the initial scan is done, because the scan sets the counters
        // outright and would overwrite any change made here.
        if (!isInitialLocalScanningFinished()) {
            mLog.d(LOG_TAG, "onMediaDeleted, still scanning, ignore!");
            return;
        }

        mLog.d(LOG_TAG, "onMediaDeleted.called, event: %d, filePath: %s", event, path);

        // DELETE reports a file removed inside a watched folder, and the media type comes from the
        // file extension. For a known type the total always drops by one, but the pending count
        // drops only when the path was in the pending hash table. Example: pictures with total 10
        // and pending 3 become 9 and 2 when a pending picture is deleted.
        if (FileObserver.DELETE == (FileObserver.DELETE & event)) {
            String ext = Path.retrieveExtension(path);
            MediaType mediaType = mTypeRecognizationUtils.getMediaType(ext);
            // A fresh item carrying only the path and the deleted flag; it is the key for the
            // hash-table removal and the item listeners receive.
            DescriptionItem item = new DescriptionItem();
            item.setLocalFilePath(path);
            item.setDeleted(true);

            List<Object[]> list;
            boolean pathRemovedFromPending = mFilePathHashtableHandler.removeItemHash(item);
            if (pathRemovedFromPending) {
                mLog.d(LOG_TAG, "onMediaDeleted, file: %s is in pending db",
                        item.getLocalFilePath());
            }

            if (MediaType.PICTURE == mediaType) {
                mMediaStoreScanner.mTotalImageCount.decrementAndGet();
                list = getPendingDetailsForImage(item, pathRemovedFromPending, mediaType);

                // implements MediaChangedListener
                list.add(new Object[]{
                        item,
                        mMediaStoreScanner.mPendingImagesSize.get(),
                        mMediaStoreScanner.mPendingMoviesSize.get(),
                        mMediaStoreScanner.mPendingAudiosSize.get(),
                        MediaModifiedState.MEDIA_DELETED
                });
                // The list holds the pending/total pair and then the payload with MEDIA_DELETED;
                // because CHANGED is tested first, listeners get onMediaChanged.
                mInstance.notifyAllListeners(mediaType, list, METHOD_ON_MEDIA_CHANGED | METHOD_ON_MEDIA_MODIFIED);
            } else if (MediaType.AUDIO == mediaType) {
                mMediaStoreScanner.mTotalAudioCount.decrementAndGet();
                list = getPendingDetailsForAudio(item, pathRemovedFromPending, mediaType);

                // implements MediaChangedListener
                list.add(new Object[]{
                        item,
                        mMediaStoreScanner.mPendingImagesSize.get(),
                        mMediaStoreScanner.mPendingMoviesSize.get(),
                        mMediaStoreScanner.mPendingAudiosSize.get(),
                        MediaModifiedState.MEDIA_DELETED
                });
                mInstance.notifyAllListeners(mediaType, list, METHOD_ON_MEDIA_CHANGED | METHOD_ON_MEDIA_MODIFIED);
            } else if (MediaType.VIDEO == mediaType) {
                mMediaStoreScanner.mTotalMovieCount.decrementAndGet();
                list = getPendingDetailsForVideo(item, pathRemovedFromPending, mediaType);

                // implements MediaChangedListener
                list.add(new Object[]{
                        item,
                        mMediaStoreScanner.mPendingImagesSize.get(),
                        mMediaStoreScanner.mPendingMoviesSize.get(),
                        mMediaStoreScanner.mPendingAudiosSize.get(),
                        MediaModifiedState.MEDIA_DELETED
                });
                mInstance.notifyAllListeners(mediaType, list, METHOD_ON_MEDIA_CHANGED | METHOD_ON_MEDIA_MODIFIED);
            } else {
                mLog.d(LOG_TAG, "not supported mediaType: %s", mediaType);
            }

            eventSupported = true;
        }

        // DELETE_SELF for a watched folder arrives with a trailing slash. Every observed path
        // starting with the stripped folder path is dropped, so subfolders go as well.
        if (FileObserver.DELETE_SELF == (FileObserver.DELETE_SELF & event)) {
            if (path.endsWith("/")) {
                // folder path without the trailing slash
                String folderPath = path.substring(0, path.length() - 1);
                String item;

                for (int i = 0; i < mObservedFolders.size(); i++) {
                    item = mObservedFolders.get(i);
                    if (item.startsWith(folderPath)) {
                        // Stepping i back makes up for the shift after a removal, so the next
                        // element is not skipped. Example: [/a/DCIM, /a/DCIM/Camera, /a/Music]
                        // with /a/DCIM/ removes the first two and keeps /a/Music.
                        mObservedFolders.remove(i);
                        mLog.d(LOG_TAG, "onMediaDeleted, remove, folder: %s", item);
                        --i;
                    }
                }
            } else {
                mLog.d(LOG_TAG, "onMediaDeleted, not a folder, ignore!, path: %s", path);
            }

            eventSupported = true;
        }

        // Both checks are bit tests, so an event value with both bits set runs both blocks.
        if (!eventSupported) {
            mLog.d(LOG_TAG, "onMediaDeleted.called, not supported event: %d", event);
        }
    }

    /**
     * Handles a newly found item and ignores null. Under the static insert lock it checks whether
     * the item is already backed up, skips items in excluded folders and starts watching the
     * item's folder. It then raises the type's total, and raises its pending count and size only
     * when the item is not backed up and the hash insert did not return -1.
     */
    @Override
    public void onMediaInsertHelper(@NonNull MediaType mediaType, @Nullable DescriptionItem item) {
        mLog.d(LOG_TAG, "onMediaInsertHelper, mediaType: %s, item: %s", mediaType, getDescriptionItemName(item));
        if (item == null) {
            return;
        }
        mLog.d(LOG_TAG, "onMediaInsertHelper, LocalFilePath : (%s)", item.getLocalFilePath());

        synchronized (mMediaInsertSyncObj) {
            boolean alreadyBackedUp = checkIfItemExistsLocally(item);
            if (alreadyBackedUp) {
                mLog.d(LOG_TAG, "file: %s already backed up, oops", item.getLocalFilePath());
            }

            ContentType excludeContentType = getExcludeContentType(mediaType);
            item.setDeleted(false);
            String localPath = item.getLocalFilePath();
            // The exclude check uses the category from getExcludeContentType; an excluded item
            // changes no counters and sends no notification.
            if (!mMediaStoreScanner.mExcludePathsHelper.match(item, excludeContentType, true)) {
                int index = localPath.lastIndexOf('/');
                if (-1 != index) {
                    String folderPath = localPath.substring(0, index);
                    // A new folder either creates the observer from the whole observed list, which
                    // already contains it, or is added to the running observer with the same
                    // DELETE and DELETE_SELF mask.
                    if (!mObservedFolders.contains(folderPath)) {
                        mObservedFolders.add(folderPath);

                        // watching a new folder
                        if (null == mMediaFileObserver) {
                            mMediaFileObserver = new MediaFileObserver(mLog, mObservedFolders,
                                    (FileObserver.DELETE | FileObserver.DELETE_SELF), mInstance);
                            mMediaFileObserver.startWatching();
                        } else {
                            mMediaFileObserver.addObservedPath(folderPath,
                                    (FileObserver.DELETE | FileObserver.DELETE_SELF));
                        }
                    }
                }

                // Example: pictures pending 3, total 10, size 5000. A new 2000-byte picture that
                // is not backed up gives pending 4, total 11 and size 7000, and listeners get {4,
                // 11} plus the MEDIA_INSERTED payload.
                if (MediaType.PICTURE == mediaType) {
                    mMediaStoreScanner.mTotalImageCount.incrementAndGet();
                    if (!alreadyBackedUp) {
                        // A result of -1 from insertItemHash leaves the pending counters
                        // unchanged.
                        if (-1 != mFilePathHashtableHandler.insertItemHash(item, 1)) {
                            mMediaStoreScanner.mPendingImageCount.incrementAndGet();
                            mMediaStoreScanner.mPendingImagesSize.addAndGet(item.getFileSize());
                        }
                    }
                    mLog.d(LOG_TAG, "onMediaInsert.MediaType.PICTURE");

                    List<Object[]> list = new ArrayList<>();
                    Integer[] iPending = new Integer[2];
                    iPending[0] = mMediaStoreScanner.mPendingImageCount.get();
                    iPending[1] = mMediaStoreScanner.mTotalImageCount.get();
                    list.add(iPending);

                    // implements MediaChangedListener
                    Object[] objects = buildObjectArrayForMediaInserted(item, alreadyBackedUp);
                    list.add(objects);

                    mInstance.notifyAllListeners(mediaType, list, METHOD_ON_MEDIA_CHANGED | METHOD_ON_MEDIA_MODIFIED);
                } else if (MediaType.AUDIO == mediaType) {
                    // Audio follows the picture steps with hash type code 3.
                    mMediaStoreScanner.mTotalAudioCount.incrementAndGet();
                    if (!alreadyBackedUp) {
                        if (-1 != mFilePathHashtableHandler.insertItemHash(item, 3)) {
                            mMediaStoreScanner.mPendingAudioCount.incrementAndGet();
                            mMediaStoreScanner.mPendingAudiosSize.addAndGet(item.getFileSize());
                        }
                    }

                    List<Object[]> list = new ArrayList<>();
                    Integer[] iPending = new Integer[2];
                    iPending[0] = mMediaStoreScanner.mPendingAudioCount.get();
                    iPending[1] = mMediaStoreScanner.mTotalAudioCount.get();
                    list.add(iPending);

                    // implements MediaChangedListener
                    Object[] objects = buildObjectArrayForMediaInserted(item, alreadyBackedUp);
                    list.add(objects);

                    mInstance.notifyAllListeners(mediaType, list, METHOD_ON_MEDIA_CHANGED | METHOD_ON_MEDIA_MODIFIED);
                } else if (MediaType.VIDEO == mediaType) {
                    // Videos follow the picture steps with hash type code 2.
                    mMediaStoreScanner.mTotalMovieCount.incrementAndGet();
                    if (!alreadyBackedUp) {
                        if (-1 != mFilePathHashtableHandler.insertItemHash(item, 2)) {
                            mMediaStoreScanner.mPendingMovieCount.incrementAndGet();
                            mMediaStoreScanner.mPendingMoviesSize.addAndGet(item.getFileSize());
                        }
                    }

                    List<Object[]> list = new ArrayList<>();
                    Integer[] iPending = new Integer[2];
                    iPending[0] = mMediaStoreScanner.mPendingMovieCount.get();
                    iPending[1] = mMediaStoreScanner.mTotalMovieCount.get();
                    list.add(iPending);

                    // implements MediaChangedListener
                    Object[] objects = buildObjectArrayForMediaInserted(item, alreadyBackedUp);
                    list.add(objects);

                    mInstance.notifyAllListeners(mediaType, list, METHOD_ON_MEDIA_CHANGED | METHOD_ON_MEDIA_MODIFIED);
                } else {
                    mLog.d(LOG_TAG, "not supported mediaType: %s", mediaType);
                }
            } else {
                mLog.d(LOG_TAG, "item set to excluded folder: %s", item.getLocalFilePath());
            }
        }
    }

    /**
     * Updates counts after an upload and is ignored during the initial scan, whose results would
     * replace them. Only DescriptionItem instances are handled; their type comes from the item,
     * and only the pending count and size drop while the total stays.
     */
    public void onMediaUploaded(FolderItem fsItem, boolean pathRemovedFromPending) {
        if (!isInitialLocalScanningFinished()) {
            mLog.d(LOG_TAG, "onMediaUploaded, still scanning, ignore!");
            return;
        }

        if (fsItem instanceof DescriptionItem) {
            List<Object[]> list;
            MediaType mediaType = mTypeRecognizationUtils.getMediaType((DescriptionItem) fsItem);
            DescriptionItem item = (DescriptionItem) fsItem;

            if (MediaType.PICTURE == mediaType) {
                list = getPendingDetailsForImage(item, pathRemovedFromPending, mediaType);
                mInstance.notifyAllListeners(mediaType, list, METHOD_ON_MEDIA_CHANGED);
            } else if (MediaType.AUDIO == mediaType) {
                list = getPendingDetailsForAudio(item, pathRemovedFromPending, mediaType);
                mInstance.notifyAllListeners(mediaType, list, METHOD_ON_MEDIA_CHANGED);
            } else if (MediaType.VIDEO == mediaType) {
                list = getPendingDetailsForVideo(item, pathRemovedFromPending, mediaType);
                mInstance.notifyAllListeners(mediaType, list, METHOD_ON_MEDIA_CHANGED);
            } else {
                mLog.d(LOG_TAG, "onMediaUploaded, not supported mediaType: %s", mediaType);
            }
        }
    }

    /*
       Implement {@link PermissionManager.OnPermissionsChangedListener}
     */

    @Override
    public void onPermissionsChanged() {
        // Acts once, only while the flag set by startLmsThread is on and some media permission is
        // now granted. It then either reports the sync-disabled error or posts
        // START_WATCHING_FOLDERS to run the scan that was skipped.
        if (isPermissionListenerRegistered() && mPermissionManager.isAnyMediaPermissionEnabled()) {
            setBooleanPermissionListenerRegistered(false);

            if (!isMediaSyncEnabled() || getHandler() == null) {
                notifyAllListenersOnError(null, OnLocalMediaListener.ERROR_NO_MEDIA_SYNC_ENABLED);
            } else {
                getHandler().sendEmptyMessage(START_WATCHING_FOLDERS);
            }
        }
    }

    /**
     * item must be a DescriptionItem or the cast throws ClassCastException. Returns whether the
     * path was in the pending hash table.
     */
    public boolean removeItemHash(FolderItem item) {
        return mFilePathHashtableHandler.removeItemHash((DescriptionItem) item);
    }

    /**
     * Remove SyncConfigurationListener from SyncConfigurationPrefHelper
     */
    public void removeSyncConfigListener() {
        // Mirrors addSyncConfigListener: removal runs on a new thread while the flag clears
        // immediately.
        if (isSyncConfigListenerRegistered()) {
            threadFactory.newThread(new Runnable() {
                @Override
                public void run() {
                    LocalMediaManager.getSyncConfigurationPrefHelper(LocalMediaManager.this).removeSyncConfigurationListener(mInstance);
                    mLog.d(LOG_TAG, "SyncConfigurationListener removed");
                }
            }).start();
            setBooleanSyncConfigListenerRegistered(false);
        }
    }

    /**
     * With a running handler, posts TRIGGER_SCANNER 200 ms later, which runs triggerReScan on the
     * LMS thread. Without one, it falls back to the first-time start path, which checks the sync
     * settings first.
     */
    public void sendRescanMsgToHandler() {
        if (getHandler() != null) {
            mLog.d(LOG_TAG, "sendRescanMsgToHandler() trigger scanner");
            Message msg = new Message();
            msg.what = TRIGGER_SCANNER;
            getHandler().sendMessageDelayed(msg, 200);
        } else {
            mLog.d(LOG_TAG, "sendRescanMsgToHandler() first time");
            startIfMediaSyncEnabled();
        }
    }

    /**
     * While false, onMediaDeleted, onMediaUploaded and triggerRescan ignore their input, and
     * waiters in waitInitialLocalScanningFinished stay blocked.
     */
    public void setBooleanInitialLocalScanningFinished(boolean finished) {
        isInitialLocalScanningFinished = finished;
    }

    public void setBooleanPermissionListenerRegistered(boolean registered) {
        isPermissionListenerRegistered = registered;
    }

    public void setBooleanSyncConfigListenerRegistered(boolean registered) {
        isSyncConfigListenerRegistered = registered;
    }

    /**
     * Reports ERROR_NO_MEDIA_SYNC_ENABLED to listeners instead of starting when no file sync
     * setting is on.
     */
    public void startIfMediaSyncEnabled() {
        if (isMediaSyncEnabled()) {
            startLmsThread();
        } else {
            notifyAllListenersOnError(null, OnLocalMediaListener.ERROR_NO_MEDIA_SYNC_ENABLED);
        }
    }

    @SuppressLint({"NewApi", "UnspecifiedRegisterReceiverFlag"})
    public void startLmsThread() {
        mLog.d(LOG_TAG, "startLmsThread(), apiConfigManager: %s", mApiConfigManager);
        mApiConfigManager.registerApiConfigManagerChangeListener(this);

        mSDCardBroadcastReceiver = new MicroSDCardBroadcastReceiver(this, mLog);
        IntentFilter intentFilter = intentFilterFactory.create();
        intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        // A data scheme is needed because media mount and unmount broadcasts carry a file URI, and
        // a filter with a scheme matches only intents whose data has that scheme.
        intentFilter.addDataScheme("file");

        // On Android 13 and later the receiver is registered with an explicit export flag; older
        // releases use the overload without flags.
        if (build.isDeviceCompatibleWithAndroidTiramisu()) {
            mContext.registerReceiver(mSDCardBroadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mSDCardBroadcastReceiver, intentFilter);
        }
        mediaScannerFinishedReceiver.addListener(mSDCardBroadcastReceiver);

        synchronized (mStartLock) {
            if (!mStarted) {
                // Thread.start may run only once per thread object, hence the mStarted guard
                // around it.
                mMediaThread.start();

                //Start mMediaThread and wait until looper and handler for thread are initialized
                synchronized (mMediaThread) {
                    // Waits on the thread object, the monitor its run method notifies after
                    // publishing the looper. run creates the handler before it publishes the
                    // looper, so once the looper is non-null getHandler returns a handler.
                    while (LooperThread.getLooper(mMediaThread) == null) {
                        try {
                            mMediaThread.wait();
                        } catch (InterruptedException e) {
                        }
                    }
                }

                // Without media permission, it registers for permission changes and reports
                // ERROR_NO_PERMISSIONS_GRANTED; onPermissionsChanged later posts
                // START_WATCHING_FOLDERS.
                if (mPermissionManager.isAnyMediaPermissionEnabled()) {
                    getHandler().sendEmptyMessage(START_WATCHING_FOLDERS);
                } else {
                    mPermissionManager.registerOnPermissionsChangedListener(this);
                    setBooleanPermissionListenerRegistered(true);
                    notifyAllListenersOnError(null, OnLocalMediaListener.ERROR_NO_PERMISSIONS_GRANTED);
                }

                mStarted = true;
            }
        }
    }

    @Override
    public void transferCompleted(@NonNull FolderItem folderItem) {
        mLog.d(LOG_TAG, "Transfer completed for folder item %s", folderItem.getName());
        // removeItemHash runs first, and its result tells onMediaUploaded whether the pending
        // count and size should drop.
        onMediaUploaded(folderItem, removeItemHash(folderItem));
    }

    @Override
    public void transferFailed(@NonNull FolderItem folderItem, @NonNull Exception e) {
        // A failure is only logged; the item stays in the pending hash table and counters.
        mLog.e(LOG_TAG, "Transfer failed for folder item, name=%s message=%s", folderItem.getName(), e.getMessage());
    }

    @Override
    public void transferProgress(@NonNull FolderItem folderItem, @NonNull String transferState, float progress) {
        mLog.d(LOG_TAG, "progress of transfer of FolderItem, name= ${folderItem.name} transferState= ${transferState}, progress= ${progress}");
    }

    @Override
    public void transferStarted(@NonNull FolderItem folderItem) {
        mLog.d(LOG_TAG, "Transfer started for folder item %s", folderItem.getName());
    }

    /**
     * Synchronized on this instance. Before the initial scan finishes it returns false and reports
     * at most one reason, checked in the order permission, sync setting, scan in progress, or
     * returns false silently if none applies. Afterwards, disabled sync reports an error;
     * otherwise a delayed rescan is posted and true is returned.
     */
    public synchronized boolean triggerRescan() {
        boolean mediaSyncEnabled = isMediaSyncEnabled();

        if (!isInitialLocalScanningFinished()) {
            mLog.w(LOG_TAG, "isInitialLocalScanningFinished is false, ignore!");

            if (!mPermissionManager.isAnyMediaPermissionEnabled()) {
                mInstance.notifyAllListenersOnError(null, OnLocalMediaListener.ERROR_NO_PERMISSIONS_GRANTED);
            } else if (!mediaSyncEnabled) {
                mInstance.notifyAllListenersOnError(null, OnLocalMediaListener.ERROR_NO_MEDIA_SYNC_ENABLED);
            } else if (mMediaStoreScanner.scanInProgress.get()) {
                mInstance.notifyAllListenersOnError(null, OnLocalMediaListener.ERROR_SCAN_IN_PROGRESS);
            }
            return false;
        }

        if (!mediaSyncEnabled) {
            notifyAllListenersOnError(null, OnLocalMediaListener.ERROR_NO_MEDIA_SYNC_ENABLED);
            return false;
        }

        sendRescanMsgToHandler();
        return true;
    }

    /**
     * Removes every reference to this listener by identity; passing null removes references whose
     * listener was collected.
     */
    public void unregisterLocalMediaListeners(OnLocalMediaListener listener) {
        synchronized (mOnLocalMediaListeners) {
            mOnLocalMediaListeners.removeIf(reference -> isSameListener(listener, reference));
        }
    }

    /**
     * Last slot of the insert and delete payload, telling listeners what happened to the item.
     */
    public enum MediaModifiedState {
        MEDIA_INSERTED,
        MEDIA_DELETED,
        MEDIA_ALREADY_UPLOADED
    }

    /**
     * Keeps per-type counters (total, pending, pending bytes) in atomics so that the LMS thread,
     * observer callbacks and upload callbacks can update them without a shared lock. It also keeps
     * the pending lists from the last scan, which runExcludePaths filters and then clears. As an
     * inner class it uses the outer instance's DAO, logger and asset scanner provider.
     */
    public class MediaStoreScanner {
        private final AtomicInteger mTotalImageCount = new AtomicInteger(0);
        private final AtomicInteger mPendingImageCount = new AtomicInteger(0);
        private final AtomicLong mPendingImagesSize = new AtomicLong(0);
        private final AtomicInteger mTotalMovieCount = new AtomicInteger(0);
        private final AtomicInteger mPendingMovieCount = new AtomicInteger(0);
        private final AtomicLong mPendingMoviesSize = new AtomicLong(0);
        private final AtomicInteger mTotalAudioCount = new AtomicInteger(0);
        private final AtomicInteger mPendingAudioCount = new AtomicInteger(0);
        private final AtomicLong mPendingAudiosSize = new AtomicLong(0);
        /**
         * True while initialiseMediaStoreScan runs; triggerRescan and onConfigurationChanged read
         * it.
         */
        protected final AtomicBoolean scanInProgress = new AtomicBoolean(false);
        private final ExcludePathsHelper mExcludePathsHelper;
        /**
         * Pending items from the last scan, kept only until runExcludePaths has taken the excluded
         * ones out of the counts.
         */
        private List<DescriptionItem> mPendingImages;
        private List<DescriptionItem> mPendingMovies;
        private List<DescriptionItem> mPendingAudios;
        /**
         * Set once exclude rules are prepared; it decides whether START_WATCHING_FOLDERS finishes
         * start-up directly or goes through RUN_EXCLUDE_PATHS.
         */
        protected boolean mExcludePathPrepared;


        public MediaStoreScanner(ExcludePathsHelper excludePathsHelper) {
            this.mExcludePathsHelper = excludePathsHelper;
        }

        /**
         * A SLIM_QUERY request, used for both the music query and the photo and video query.
         */
        public ListQueryDto getListQueryDto() {
            ListQueryDto listQueryDto = new ListQueryDtoImpl();
            listQueryDto.setQueryDensity(ListQueryDto.QueryDensity.SLIM_QUERY);
            return listQueryDto;
        }

        /**
         * Adds all locally stored audios to the given list
         */
        public void getMediaStoreMusic(List<DescriptionItem> allAudios) {
            // isRestore is forced to false before each query to the scanner.
            AssetScannerSdkManager sdkManager = assetScannerSdkManagerProvider.get();
            sdkManager.isRestore().set(false);
            List<DescriptionItem> items = sdkManager.getLocalMusic(getListQueryDto());
            allAudios.addAll(items);
        }

        /**
         * Adds all locally stored pictures and videos to the given list
         */
        public void getMediaStorePicturesAndVideos(List<DescriptionItem> allPictures) {
            AssetScannerSdkManager sdkManager = assetScannerSdkManagerProvider.get();
            sdkManager.isRestore().set(false);
            List<DescriptionItem> items = sdkManager.getLocalPhotosVideos(getListQueryDto());
            allPictures.addAll(items);
        }


        /**
         * Rebuilds all counters from the media store in the order pictures, videos, audio, telling
         * listeners when each type starts and completes. For each type the total is the full
         * count, the pending list comes from the local file DAO, and pending items go into the
         * hash table with codes 1, 2 and 3.
         */
        public void initialiseMediaStoreScan() {
            long scanStartTime = System.currentTimeMillis();
            mLog.d(LOG_TAG, "initialiseMediaStoreScan() Started");
            this.scanInProgress.set(true);
            try {
                List<DescriptionItem> allItems = new ArrayList<>();

                // photo and video together
                mInstance.notifyAllListeners(MediaType.PICTURE, null, METHOD_ON_SCAN_STARTED);
                // Listeners were told the picture scan started before this combined photo and
                // video query runs.
                getMediaStorePicturesAndVideos(allItems);
                Object[] objects = new Object[1];
                objects[0] = allItems.size();
                mLog.d(LOG_TAG, "getMediaStorePicturesAndVideos() returned with item count %d", objects);

                List<DescriptionItem> allVideos = new ArrayList<>();
                List<DescriptionItem> allPictures = new ArrayList<>();

                for (final DescriptionItem item : allItems) {
                    // MovieDescriptionItem instances count as videos; everything else from this
                    // query counts as a picture.
                    if (item instanceof MovieDescriptionItem) {
                        allVideos.add(item);
                    } else {
                        allPictures.add(item);
                    }
                }
                mLog.d(LOG_TAG, "getMediaStorePicturesAndVideos() returned with picture item count %d", allPictures.size());

                // The total counts every picture found, whether backed up or not.
                mTotalImageCount.set(allPictures.size());
                mPendingImages = localFileDaoWrapper.getPendingItems(allPictures);
                // The size is reset before summing, while the count and hash table change only
                // when the DAO returns a list. Example: pending sizes 1000, 2500 and 500 give 4000
                // bytes.
                mPendingImagesSize.set(0);
                if (mPendingImages != null) {
                    mPendingImageCount.set(mPendingImages.size());
                    for (DescriptionItem pendingItem : mPendingImages) {
                        mPendingImagesSize.addAndGet(pendingItem.getFileSize());
                    }
                    getFilePathHashtableHandler(LocalMediaManager.this).addAllItemsHash(mPendingImages, 1);
                }

                // The full picture list is no longer needed; only the pending list is kept.
                allPictures.clear();

                // image scanning done
                mInstance.notifyAllListeners(MediaType.PICTURE, null, METHOD_ON_SCAN_COMPLETE);
                // video scanning started
                mInstance.notifyAllListeners(MediaType.VIDEO, null, METHOD_ON_SCAN_STARTED);
                mLog.d(LOG_TAG, "getMediaStorePicturesAndVideos() returned with movie item count %d", allVideos.size());

                mTotalMovieCount.set(allVideos.size());
                mPendingMovies = localFileDaoWrapper.getPendingItems(allVideos);
                mPendingMoviesSize.set(0);
                if (mPendingMovies != null) {
                    mPendingMovieCount.set(mPendingMovies.size());
                    for (DescriptionItem pendingItem : mPendingMovies) {
                        mPendingMoviesSize.addAndGet(pendingItem.getFileSize());
                    }
                    getFilePathHashtableHandler(LocalMediaManager.this).addAllItemsHash(mPendingMovies, 2);
                }

                allVideos.clear();
                allItems.clear();

                // video scanning done
                mInstance.notifyAllListeners(MediaType.VIDEO, null, METHOD_ON_SCAN_COMPLETE);

                // audio   scanning  started
                mInstance.notifyAllListeners(MediaType.AUDIO, null, METHOD_ON_SCAN_STARTED);

                // allItems is reused for the audio query once it has been cleared.
                getMediaStoreMusic(allItems);
                mTotalAudioCount.set(allItems.size());
                mPendingAudios = localFileDaoWrapper.getPendingItems(allItems);
                mPendingAudiosSize.set(0);
                if (mPendingAudios != null) {
                    mPendingAudioCount.set(mPendingAudios.size());
                    for (DescriptionItem pendingItem : mPendingAudios) {
                        mPendingAudiosSize.addAndGet(pendingItem.getFileSize());
                    }
                    getFilePathHashtableHandler(LocalMediaManager.this).addAllItemsHash(mPendingAudios, 3);
                }

                allItems.clear();

                // audio scanning done
                mInstance.notifyAllListeners(MediaType.AUDIO, null, METHOD_ON_SCAN_COMPLETE);
            } finally {
                //flag turn off even if error occurs
                this.scanInProgress.set(false);
                // all scanning done
                mInstance.notifyAllListeners(null, null, METHOD_ON_SCAN_COMPLETE);
            }

            // Reached only when the scan did not throw. An exception still clears scanInProgress
            // and sends the all-complete notification in finally, then propagates to the handler.
            mLog.d(LOG_TAG, "[p, t]: image{%d, %d}, movie {%d, %d}, audio {%d, %d}", mPendingImageCount.get(), mTotalImageCount.get(),
                    mPendingMovieCount.get(), mTotalMovieCount.get(), mPendingAudioCount.get(), mTotalAudioCount.get());
            mLog.d(LOG_TAG, "initialiseMediaStoreScan() ended (TotalScan took=%dms)", (System.currentTimeMillis() - scanStartTime));
        }
    }

    /**
     * Owns the looper on which all scanning and filtering runs. The handler and looper are
     * published after run starts, which is why startLmsThread waits until getLooper returns
     * non-null.
     */
    public static class LooperThread extends Thread {

        /**
         * Static so that getHandler works without a thread reference; null until run has created
         * it.
         */
        @SuppressLint("StaticFieldLeak")
        private static LooperHandler mHandler;
        private final FilePathHashtableHandler mFilePathHashtableHandler;
        private final Log mLog;
        private final PermissionManager mPermissionManager;
        private Looper mLooper;
        private final LocalDocumentsHandler mLocalDocumentsHandler;
        private NabUtil nabUtil;

        public LooperThread(FilePathHashtableHandler filePathHashtableHandler, Log log, LocalDocumentsHandler documentsHandler,
                            PermissionManager permissionManager, NabUtil nabUtil) {
            super();
            mFilePathHashtableHandler = filePathHashtableHandler;
            mLog = log;
            mLocalDocumentsHandler = documentsHandler;
            mPermissionManager = permissionManager;
            this.nabUtil = nabUtil;
        }

        /**
         * Reads the looper without locking; startLmsThread calls it while holding the thread's
         * monitor, the same monitor under which run publishes it.
         */
        public static Looper getLooper(LooperThread thread) {
            return thread.mLooper;
        }

        public static LooperHandler getLooperHandler() {
            return mHandler;
        }

        @Override
        public void run() {
            // prepare must come first, because a Handler built without a looper argument binds to
            // the current thread's looper, which exists only after prepare.
            Looper.prepare();

            //utilize a Handler to communicate with messages
            mHandler = new LooperHandler(mFilePathHashtableHandler, mLog, mLocalDocumentsHandler, mPermissionManager,nabUtil);

            synchronized (this) {
                // Publishing under this thread's monitor and then calling notifyAll releases the
                // wait in startLmsThread.
                mLooper = Looper.myLooper();
                // it is thread synchronized, wakes up  the waiting thread started after the  thread start;
                notifyAll();
            }
            // Processes messages until QUIT_LOOPER calls quit.
            Looper.loop();
        }

        /**
         * Runs every numbered message on the LMS thread, so message-driven scans and filtering run
         * one after another and never overlap.
         */
        public static class LooperHandler extends Handler {

            private final FilePathHashtableHandler mFilePathHashtableHandler;
            private final Log mLog;
            private final LocalDocumentsHandler mLocalDocumentsHandler;
            private final PermissionManager mPermissionManager;
            private final NabUtil nabUtil;

            public LooperHandler(FilePathHashtableHandler filePathHashtableHandler, Log log, LocalDocumentsHandler documentsHandler,
                                 PermissionManager permissionManager, NabUtil nabUtil) {
                super();
                mFilePathHashtableHandler = filePathHashtableHandler;
                mLog = log;
                mLocalDocumentsHandler = documentsHandler;
                mPermissionManager = permissionManager;
                this.nabUtil = nabUtil;
            }

            @Override
            public void handleMessage(Message msg) {
                mLog.d(LOG_TAG, "msg.what: %d, msg.arg1: %d", msg.what, msg.arg1);

                switch (msg.what) {
                    case START_WATCHING_FOLDERS:
                        startWatchingFolders(msg);
                        break;

                    case STOP_WATCHING_FOLDERS:
                        unRegisterObservers(msg);
                        break;

                    case QUIT_LOOPER:
                        // Quitting drops messages still queued, so a rescan posted after this
                        // never runs.
                        if (null != LooperThread.getLooper(mMediaThread)) {
                            LooperThread.getLooper(mMediaThread).quit();
                        }
                        break;
                    case RUN_EXCLUDE_PATHS:
                        mLog.d(LOG_TAG, "RUN_EXCLUDE_PATHS.called");
                        runExcludePaths(true);
                        break;
                    case TRIGGER_SCANNER:
                        mLog.d(LOG_TAG, "TRIGGER_SCANNER.called");
                        triggerReScan();
                        break;
                    // Unknown codes go to Handler's default handling.
                    default:
                        super.handleMessage(msg);
                        break;
                }
            }

            /**
             * Reports ERROR_NO_PERMISSIONS_GRANTED and returns false when no media permission is
             * granted, and callers then skip the scan.
             */
            private boolean checkMediaPermission() {
                if (!mPermissionManager.isAnyMediaPermissionEnabled()) {
                    mLog.w(LOG_TAG, "don't have media permissions, watching local folders skipped");
                    mInstance.notifyAllListenersOnError(null, OnLocalMediaListener.ERROR_NO_PERMISSIONS_GRANTED);
                    return false;
                }
                return true;
            }

            /**
             * Returns the pending audios that now match an exclude rule; mPendingAudios must be
             * non-null, which runExcludePaths checks first.
             */
            private ArrayList<DescriptionItem> getAudioToBeExcluded() {
                ArrayList<DescriptionItem> toExcludedAudios = new ArrayList<>();
                for (DescriptionItem item : mMediaStoreScanner.mPendingAudios) {
                    if (mMediaStoreScanner.mExcludePathsHelper.match(item, ContentType.MUSIC, true)) {
                        toExcludedAudios.add(item);
                    }
                }
                return toExcludedAudios;
            }

            /**
             * Same matching for pending pictures with the PICTURES category.
             */
            private ArrayList<DescriptionItem> getImagesExcluded() {
                ArrayList<DescriptionItem> toExcludedImages = new ArrayList<>();
                for (DescriptionItem item : mMediaStoreScanner.mPendingImages) {
                    if (mMediaStoreScanner.mExcludePathsHelper.match(item, ContentType.PICTURES, true)) {
                        toExcludedImages.add(item);
                    }
                }
                return toExcludedImages;
            }

            /**
             * Same matching for pending videos with the VIDEOS category.
             */
            private ArrayList<DescriptionItem> getVideosToBeExcluded() {
                ArrayList<DescriptionItem> toExcludedMovies = new ArrayList<>();
                for (DescriptionItem item : mMediaStoreScanner.mPendingMovies) {
                    if (mMediaStoreScanner.mExcludePathsHelper.match(item, ContentType.VIDEOS, true)) {
                        toExcludedMovies.add(item);
                    }
                }
                return toExcludedMovies;
            }

            /**
             * Starts the file observers, marks the initial scan finished and wakes threads blocked
             * in waitInitialLocalScanningFinished, then sends each type's pending/total pair. The
             * list is cleared and refilled between calls because notifyAllListeners reads it
             * synchronously.
             */
            private void initialiseAfterLogin(long timeStart) {
                registerFileObservers(timeStart);
                synchronized (mInstance) {
                    // The flag is set and notifyAll is called under the same mInstance monitor, so
                    // a waiter cannot check the flag between the two and miss the wakeup.
                    mInstance.setBooleanInitialLocalScanningFinished(true);
                    mInstance.notifyAll();
                }
                long timeDiff = System.currentTimeMillis() - timeStart;
                mLog.d(LOG_TAG, "START_WATCHING_FOLDERS, took %dms", timeDiff);
                List<Object[]> list = new ArrayList<>();

                Integer[] iPending = new Integer[2];
                iPending[0] = mMediaStoreScanner.mPendingMovieCount.get();
                iPending[1] = mMediaStoreScanner.mTotalMovieCount.get();
                list.add(iPending);
                // Notifications go out in the order videos, pictures, audio.
                mInstance.notifyAllListeners(MediaType.VIDEO, list, METHOD_ON_MEDIA_CHANGED);

                list.clear();
                iPending = new Integer[2];
                iPending[0] = mMediaStoreScanner.mPendingImageCount.get();
                iPending[1] = mMediaStoreScanner.mTotalImageCount.get();
                list.add(iPending);
                mInstance.notifyAllListeners(MediaType.PICTURE, list, METHOD_ON_MEDIA_CHANGED);

                list.clear();
                iPending = new Integer[2];
                iPending[0] = mMediaStoreScanner.mPendingAudioCount.get();
                iPending[1] = mMediaStoreScanner.mTotalAudioCount.get();
                list.add(iPending);
                mInstance.notifyAllListeners(MediaType.AUDIO, list, METHOD_ON_MEDIA_CHANGED);
            }

            private void registerFileObservers(long timeStart) {
                // Creates the observer only when folders are known and none exists yet; an
                // observer created earlier by onMediaInsertHelper is kept.
                if (null != mObservedFolders && !mObservedFolders.isEmpty() && null == getMediaFileObserver()) {
                    long timeDiff = System.currentTimeMillis() - timeStart;
                    mLog.d(LOG_TAG, "mObservedFolders.size: %d, took %dms", mObservedFolders.size(), timeDiff);

                    setMediaFileObserver(new MediaFileObserver(mLog, mObservedFolders,
                            (FileObserver.DELETE | FileObserver.DELETE_SELF), mInstance));
                    getMediaFileObserver().startWatching();
                } else {
                    mLog.d(LOG_TAG, "mObservedFolders is empty!");
                }
            }

            /**
             * Takes items now matched by exclude rules out of the pending hash table and counts,
             * and clears each pending list so a repeat run changes nothing. It then calls
             * hasDocumentsNotBackedUp and, when called from a RUN_EXCLUDE_PATHS message, finishes
             * start-up through initialiseAfterLogin. Without media permission nothing runs, not
             * even that initialisation.
             */
            private void runExcludePaths(boolean lmsThread) {
                if (null != mMediaStoreScanner && mPermissionManager.isAnyMediaPermissionEnabled()) {
                    if (null != mMediaStoreScanner.mPendingImages && !mMediaStoreScanner.mPendingImages.isEmpty()) {
                        updatePendingStateForImages(getImagesExcluded());
                        mMediaStoreScanner.mPendingImages.clear();
                    }

                    if (null != mMediaStoreScanner.mPendingAudios && !mMediaStoreScanner.mPendingAudios.isEmpty()) {
                        updatePendingStateForAudio(getAudioToBeExcluded());
                        mMediaStoreScanner.mPendingAudios.clear();
                    }

                    if (null != mMediaStoreScanner.mPendingMovies && !mMediaStoreScanner.mPendingMovies.isEmpty()) {
                        updatePendingStateForVideos(getVideosToBeExcluded());
                        mMediaStoreScanner.mPendingMovies.clear();
                    }

                    mLocalDocumentsHandler.hasDocumentsNotBackedUp();
                    if (lmsThread) {
                        long timeStart = System.currentTimeMillis();
                        initialiseAfterLogin(timeStart);
                    }
                }
            }

            /**
             * Scans first. Start-up then completes at once if exclude rules are ready; otherwise
             * triggerExcludedPath(true) posts RUN_EXCLUDE_PATHS, whose handling calls
             * initialiseAfterLogin. If the state is not provisioned nothing is posted, and the
             * initial-scan flag stays false until a later RUN_EXCLUDE_PATHS message or an error
             * notification. A positive arg1 is posted next as a message code.
             */
            private void startWatchingFolders(Message msg) {

                if (checkMediaPermission()) {
                    long timeStart = System.currentTimeMillis();
                    mLog.d(LOG_TAG, "START_WATCHING_FOLDERS. called");
                    triggerScanner();
                    if (mMediaStoreScanner.mExcludePathPrepared) {
                        initialiseAfterLogin(timeStart);
                    } else {
                        mLog.d(LOG_TAG, "mMediaStoreScanner.mExcludePathPrepared is false, still wait, took: %dms"
                                , (System.currentTimeMillis() - timeStart));
                        triggerExcludedPath(true);
                    }
                    if (msg.arg1 > 0) {
                        getLooperHandler().sendEmptyMessage(msg.arg1);
                    }
                }
            }

            /**
             * Runs only when NabUtil reports a provisioned state. With sendHandler true the
             * filtering waits for a RUN_EXCLUDE_PATHS message that also finishes initialisation;
             * with false it filters at once on this thread without reinitialising.
             */
            private void triggerExcludedPath(boolean sendHandler) {
                if (nabUtil.isStateProvisioned()) {
                    mLog.d(LOG_TAG, "user is logged in");
                    mMediaStoreScanner.mExcludePathsHelper.prepare();
                    mMediaStoreScanner.mExcludePathPrepared = true;

                    if (sendHandler) {
                        getLooperHandler().sendEmptyMessage(RUN_EXCLUDE_PATHS);
                    } else {
                        runExcludePaths(false);
                    }
                } else {
                    mLog.d(LOG_TAG, "user is not logged in, ignore");
                }
            }

            /**
             * Rescan path: scans and filters synchronously, leaving the observers and the
             * initial-scan flag as they are.
             */
            private void triggerReScan() {
                if (checkMediaPermission()) {
                    triggerScanner();
                    triggerExcludedPath(false);
                }
            }

            /**
             * Clears the pending hash table and the watched folders before scanning, so the scan's
             * addAllItemsHash calls rebuild the table from scratch.
             */
            private void triggerScanner() {
                mFilePathHashtableHandler.clearDb();
                mObservedFolders.clear();

                mMediaStoreScanner.initialiseMediaStoreScan();
            }

            /**
             * Stops the observer, then posts a positive arg1 as the next message; this is how
             * onDestroy chains QUIT_LOOPER after the stop.
             */
            private void unRegisterObservers(Message msg) {
                mLog.d(LOG_TAG, "STOP_WATCHING_FOLDERS. called");
                if (null != getMediaFileObserver()) {
                    getMediaFileObserver().stopWatching();
                }

                if (msg.arg1 > 0) {
                    getLooperHandler().sendEmptyMessage(msg.arg1);
                }
            }

            /**
             * Subtracts the number actually removed from the hash table, not the list size, from
             * both pending and total audio counts, with 0 as the floor for each. Example: pending
             * 5, total 20, 2 removed gives 3 and 18; pending 2, total 20, 2 removed gives 0 and
             * 18; pending 1, total 1, 2 removed gives 0 and 0.
             */
            private void updatePendingStateForAudio(ArrayList<DescriptionItem> toExcludedAudios) {
                if (!toExcludedAudios.isEmpty()) {
                    int totalDeletedCount = mFilePathHashtableHandler.removeItemsHash(toExcludedAudios);
                    mLog.d(LOG_TAG, "toExcludedAudios.size: %d, totalDeletedCount: %d", toExcludedAudios.size(),
                            totalDeletedCount);
                    if (mMediaStoreScanner.mPendingAudioCount.get() > totalDeletedCount) {
                        mMediaStoreScanner.mPendingAudioCount.addAndGet(-totalDeletedCount);
                        mMediaStoreScanner.mTotalAudioCount.addAndGet(-totalDeletedCount);
                    } else {
                        mMediaStoreScanner.mPendingAudioCount.set(0);
                        mMediaStoreScanner.mTotalAudioCount.set(mMediaStoreScanner.mTotalAudioCount.get() > totalDeletedCount ?
                                mMediaStoreScanner.mTotalAudioCount.addAndGet(-totalDeletedCount) : 0);
                    }
                }
            }

            /**
             * Same arithmetic as the audio variant, applied to the image counters.
             */
            private void updatePendingStateForImages(ArrayList<DescriptionItem> toExcludedImages) {
                if (!toExcludedImages.isEmpty()) {
                    int totalDeletedCount = mFilePathHashtableHandler.removeItemsHash(toExcludedImages);
                    mLog.d(LOG_TAG, "toExcludedImages.size: %d, totalDeletedCount: %d", toExcludedImages.size(),
                            totalDeletedCount);
                    if (mMediaStoreScanner.mPendingImageCount.get() > totalDeletedCount) {
                        mMediaStoreScanner.mPendingImageCount.addAndGet(-totalDeletedCount);
                        mMediaStoreScanner.mTotalImageCount.addAndGet(-totalDeletedCount);
                    } else {
                        mMediaStoreScanner.mPendingImageCount.set(0);
                        mMediaStoreScanner.mTotalImageCount.set(mMediaStoreScanner.mTotalImageCount.get() > totalDeletedCount ?
                                mMediaStoreScanner.mTotalImageCount.addAndGet(-totalDeletedCount) : 0);
                    }
                }
            }

            /**
             * Same arithmetic as the audio variant, applied to the video counters.
             */
            private void updatePendingStateForVideos(ArrayList<DescriptionItem> toExcludedMovies) {
                if (!toExcludedMovies.isEmpty()) {
                    int totalDeletedCount = mFilePathHashtableHandler.removeItemsHash(toExcludedMovies);
                    mLog.d(LOG_TAG, "toExcludedMovies.size: %d, totalDeletedCount: %d", toExcludedMovies.size(),
                            totalDeletedCount);
                    if (mMediaStoreScanner.mPendingMovieCount.get() > totalDeletedCount) {
                        mMediaStoreScanner.mPendingMovieCount.addAndGet(-totalDeletedCount);
                        mMediaStoreScanner.mTotalMovieCount.addAndGet(-totalDeletedCount);
                    } else {
                        mMediaStoreScanner.mPendingMovieCount.set(0);
                        mMediaStoreScanner.mTotalMovieCount.set(mMediaStoreScanner.mTotalMovieCount.get() > totalDeletedCount ?
                                mMediaStoreScanner.mTotalMovieCount.addAndGet(-totalDeletedCount) : 0);
                    }
                }
            }
        }
    }

    /**
     * Listens for SD card mount and unmount broadcasts and media-scanner-finished callbacks: after
     * a state change, the next scanner-finished callback triggers one rescan. The flag starts
     * false, so the first scanner-finished callback after registration also rescans.
     */
    public static class MicroSDCardBroadcastReceiver extends BroadcastReceiver implements MediaScannerFinishedReceiver.Listener {
        private final LocalMediaManager mLocalMediaManager;
        private final Log mLog;
        private boolean mScannedAfterStateChange;

        public MicroSDCardBroadcastReceiver(LocalMediaManager lmsManager, Log log) {
            mLocalMediaManager = lmsManager;
            mLog = log;
        }

        @Override
        public boolean isListening() {
            return true;
        }

        @Override
        public void onMediaScannerFinished(Context context, Intent intent) {
            if (mScannedAfterStateChange) {
                mLog.d(LOG_TAG, "already scanned, ignore");
            } else {
                mLog.d(LOG_TAG, "to trigger scann");
                // triggerRescan may return false, for instance while the initial scan is
                // unfinished, but the flag is set anyway, so this state change causes no second
                // attempt.
                mLocalMediaManager.triggerRescan();
                mScannedAfterStateChange = true;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            mLog.d(LOG_TAG, "onReceived, action: %s, path: %s, read-only: %b", action
                    , intent.getDataString(), intent.getBooleanExtra("read-only", false));
            // Mount and unmount only re-arm the rescan; the scan itself waits for the media
            // scanner to report that it has finished.
            if (Intent.ACTION_MEDIA_UNMOUNTED.equals(action)) {
                mScannedAfterStateChange = false;
            } else if (Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
                mScannedAfterStateChange = false;
            } else {
                mLog.w(LOG_TAG, "not registered action");
            }
        }
    }

    /**
     * Callbacks run on whichever thread calls notifyAllListeners, including the LMS thread during
     * scans, while the listener list lock is held.
     */
    public interface OnLocalMediaListener {
        /**
         * Codes passed to onScanError, one per notification.
         */
        int ERROR_NO_PERMISSIONS_GRANTED = 1;
        int ERROR_NO_MEDIA_SYNC_ENABLED = 2;
        int ERROR_SCAN_IN_PROGRESS = 3;

        /**
         * called by class LocalMediaManager
         */
        void onMediaChanged(MediaType mediaType);

        /**
         * Called by class LocalMediaManager before initialiseMediaStoreScan() scans media files.
         */
        void onScanStarted(MediaType mediaType);

        /**
         * Called by class LocalMediaManager after initialiseMediaStoreScan() scans media files
         */
        void onScanCompleted(MediaType mediaType);

        /**
         * Called by class LocalMediaManager after initialiseMediaStoreScan() scans media files
         */
        void onAllScanCompleted();

        /**
         * Called by class LocalMediaManager when an internal error occurs.
         *
         * @param error a value with prefix "ERROR_"
         */
        void onScanError(MediaType mediaType, int error);

    }
}
