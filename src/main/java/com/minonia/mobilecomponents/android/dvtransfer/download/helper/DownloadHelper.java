/*
 * Decides whether a download or restore batch may start, trims the batch and starts one
 * DownloadFileAction per remaining item. performMultiDownload runs canProceed on the caller's
 * thread, then starts a new thread that copies the items and calls download. download holds a lock
 * shared by every instance, so no two batches run at once. It drops items that have an empty URL
 * or whose URL is already in the holder's queue list, sums the sizes of the rest, and passes each
 * item to performSingleDownload, stopping at the first one whose action returns false.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download.helper;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.actions.DownloadFileAction;
import com.bridato.syncdrive.android.model.actions.FileAction;
import com.bridato.syncdrive.android.model.actions.FileActionListener;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.bundlehelper.BundleHelper;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

public class DownloadHelper implements Constants, FileActionListener {
    private static final String LOG_TAG = "DownloadHelper";
    /**
     * Static, so it serializes download across every DownloadHelper instance and subclass, not
     * just within one helper.
     */
    private static final Object mMultiFileDownloadLock = new Object();

    protected final com.minonia.mockable.java.lang.ThreadUtils threadUtils;
    private final DownloadDescriptionItemHolder mDownloadDescriptionItemHolder;
    private final Provider<BundleHelper> mBundleHelperProvider;
    private final Provider<DownloadFileAction> downloadFileActionProvider;
    private final ApiConfigManager mApiConfigManager;
    private final Reachability reachability;
    protected final Context mContext;
    protected final DownloadQueue mDownloadQueue;
    protected final Log mLog;
    /**
     * Replaced by each performSingleDownload call, so after a batch it holds only the last action
     * started.
     */
    protected FileAction mCurrentAction;

    public DownloadHelper(DownloadDescriptionItemHolder mDownloadDescriptionItemHolder,
                          Provider<BundleHelper> mBundleHelperProvider, Provider<DownloadFileAction> downloadFileActionProvider,
                          DownloadQueue mDownloadQueue, Log mLog, Context mContext,
                          ApiConfigManager mApiConfigManager, com.minonia.mockable.java.lang.ThreadUtils threadUtils, Reachability reachability) {
        this.mDownloadDescriptionItemHolder = mDownloadDescriptionItemHolder;
        this.mBundleHelperProvider = mBundleHelperProvider;
        this.downloadFileActionProvider = downloadFileActionProvider;
        this.mDownloadQueue = mDownloadQueue;
        this.mLog = mLog;
        this.mContext = mContext;
        this.mApiConfigManager = mApiConfigManager;
        this.threadUtils = threadUtils;
        this.reachability = reachability;
    }

    @Override
    public boolean actionPerformed(FileAction action) {
        return true;
    }

    @Override
    public boolean actionError(FileAction action) {
        return true;
    }

    @Override
    public void actionProgress(FileAction action, int progress) {
    }

    /**
     * The checks run in this order. With no network the request fails, whatever its kind. While a
     * restore is running, only another restore is admitted. A restore is refused while the queue
     * is downloading. Example: isRestore true, network up, no restore running and the queue
     * downloading gives cant_restore_download_in_progress and false.
     */
    public boolean canProceed(boolean isRestore) {
        if (reachability.isReachable("Any")) {
            if (mDownloadDescriptionItemHolder.isRestoring()) {
                if (!isRestore) {
                    notifyError("cant_download_restore_in_progress");
                    return false;
                } else {
                    return true;
                }
            } else if (isRestore && mDownloadQueue.isDownloading()) {
                notifyError("cant_restore_download_in_progress");
                return false;
            } else {
                return true;
            }
        } else {
            notifyError("err_file_could_not_be_downloaded");
            return false;
        }
    }

    public boolean containsDownloadUrl(List<DescriptionItem> itemsList,
                                       DescriptionItem item) {
        // Locks on the list itself, so code that changes the same list while synchronized on it
        // cannot alter it during the scan.
        synchronized (itemsList) {
            int len = itemsList.size();
            for (int i = len - 1; i >= 0; i--) {
                DescriptionItem listItem = itemsList.get(i);
                // Compare the URLs with the SSL port stripped
                String otherUrl = stripSslPort(listItem.getDownloadUrl(mApiConfigManager));
                // Both URLs pass through stripSslPort, so host:443/f and host/f count as the same
                // file. The item's own URL is fetched and stripped again on every pass.
                if (stripSslPort(item.getDownloadUrl(mApiConfigManager)).equals(otherUrl)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void download(List<DescriptionItem> items, boolean isDownloadForRestore,
                         boolean isOnWiFi) {
        synchronized (mMultiFileDownloadLock) {
            if (items != null && !items.isEmpty()) {
                // Taken before filtering, so it reflects what the caller asked for. Example: one
                // item that is already queued leaves zero items, giving notifyNoItemsToProcess
                // with isSingle true.
                boolean isSingle = 2 > items.size();
                long overallSize =
                        getOverallDownloadSizeAndRemoveItemsAlreadyOnTheQueue(items);
                // The count after filtering. It goes into every item's bundle, together with
                // overallSize, the total size of the remaining items.
                int selectedItemCount = items.size();
                if (selectedItemCount > 0) {
                    boolean isFirst = true;
                    for (DescriptionItem item: items) {
                        boolean proceed = performSingleDownload(item, isFirst, overallSize,
                                selectedItemCount, isDownloadForRestore, isOnWiFi);
                        isFirst = false;
                        // A false result ends the batch, and the later items are never started.
                        if (!proceed) {
                            break;
                        }
                    }
                } else {
                    notifyNoItemsToProcess(isDownloadForRestore, isSingle);
                }
            } else {
                notifyNoItemsToRestore(isDownloadForRestore);
            }
        }
    }

    /**
     * converts a List of DescriptionItems into a casted version.
     * @param items the list of items to convert.
     * @return the converted list.
     */
    public List<DescriptionItem> getDescriptionItems(List<? extends DescriptionItem> items) {
        // Copies into a new list with the wider element type. download later removes entries from
        // this copy, so the caller's list stays unchanged.
        ArrayList<DescriptionItem> descItemsList = new ArrayList<>();
        for (DescriptionItem item : items) {
            descItemsList.add(item);
        }
        return descItemsList;
    }

    @NonNull
    public Runnable getMultiDownloadTarget(final List<? extends DescriptionItem> descItems,
                                           final boolean isForRestore, final boolean isOnWiFi) {
        return new Runnable() {
            @Override
            public void run() {
                // Null is checked when the thread runs, not when the runnable is built. A null
                // list does nothing and sends no notification.
                if (descItems != null) {
                    List<DescriptionItem> descriptionItems = getDescriptionItems(descItems);
                    download(descriptionItems, isForRestore, isOnWiFi);
                }
            }
        };
    }

    public long getOverallDownloadSizeAndRemoveItemsAlreadyOnTheQueue(List<DescriptionItem> items) {
        List<DescriptionItem> itemListInDownloadQueue =
                mDownloadDescriptionItemHolder.getDescriptionItemList();

        // Items already on the download queue are not counted.
        long bytesToBeDownloaded = 0L;

        // Walks backwards so that remove(i) only shifts entries already visited. Example: in [A,
        // B, C] with B queued, C is counted, B is removed and A is counted, leaving [A, C] and the
        // sum of their sizes.
        for (int i = items.size() - 1; i >= 0; i--) {
            DescriptionItem item = items.get(i);
            // The isEmpty test runs first, so containsDownloadUrl never receives an item with an
            // empty URL. Both cases write the same log message and remove the item.
            if (TextUtils.isEmpty(item.getDownloadUrl(mApiConfigManager)) ||
                    containsDownloadUrl(itemListInDownloadQueue, item)) {
                mLog.d(LOG_TAG, "getOverallDownloadSize: skipping item already on the list: %s",
                        item.getDownloadUrl(mApiConfigManager));
                items.remove(i);
                continue;
            }

            // Adds bytes of one item to be downloaded
            bytesToBeDownloaded += item.getContentType().getSize();
        }
        return bytesToBeDownloaded;
    }

    public void notifyError(String error) {
    }

    public void notifyNoItemsToProcess(boolean isDownloadForRestore, boolean isSingle) {
    }

    public void notifyNoItemsToRestore(boolean isDownloadForRestore) {}

    public void performMultiDownload(List<? extends DescriptionItem> descItems,
                                     boolean isRestore, boolean isOnWiFi) {
        // Runs on the caller's thread before any thread is created, so a refusal is reported
        // without starting work.
        if (!canProceed(isRestore)) {
            return;
        }
        // The batch runs on a new thread from threadUtils, where it may wait on the shared lock
        // until another batch finishes.
        threadUtils.createNewThread(getMultiDownloadTarget(descItems, isRestore,
                isOnWiFi)).start();
    }

    public boolean performSingleDownload(DescriptionItem currentItem, boolean isFirst,
                                                 long overallSize, int selectedItemCount, boolean isDownloadForRestore,
                                                 boolean isOnWiFi) {
        List<DescriptionItem> items = new ArrayList<>();
        items.add(currentItem);
        DescriptionContainer<DescriptionItem> descriptionContainer = new DescriptionContainer<>();
        descriptionContainer.setResultList(items);
        // A BundleHelper is fetched from the provider for each item, and the bundle it builds is
        // then extended with the batch keys below.
        Bundle bundle = mBundleHelperProvider.get().getBundleDownload(currentItem);
        bundle.putSerializable("description_container", descriptionContainer);
        bundle.putBoolean("is_first", isFirst);
        bundle.putLong("overall_size", overallSize);
        bundle.putInt("batch_item_count", selectedItemCount);
        // Space checking is requested only for ordinary downloads; a restore sets it to false.
        bundle.putBoolean("checkSpace", !isDownloadForRestore);
        bundle.putBoolean("wifiOnly", isOnWiFi);
        // Each item gets its own DownloadFileAction from the provider, with this helper as
        // listener. The result of perform is returned so download can decide whether to go on.
        mCurrentAction = downloadFileActionProvider.get();
        return mCurrentAction.perform(bundle, this);
    }

    public String stripSslPort(String url) {
        // Null or empty input is returned unchanged. Otherwise every ":443" and every "%3A443" is
        // removed anywhere in the string, so "h%3A443/x" becomes "h/x".
        return TextUtils.isEmpty(url) ? url :
                url.replace("%3A443", "")
                .replace(":443", "");
    }
}
