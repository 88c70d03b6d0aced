/*
 * Decides whether anything is left to back up, and counts what is pending for each media type.
 * checkContentsInfo sends contacts, call logs and messages to their own pending counters after a
 * permission check. All other types go to a media scan that compares local assets with
 * LocalFileDaoWrapper's pending list. checkSyncConfigAndFileConditions decides whether a sync is
 * worth starting from the enabled settings, the pending media minus files already queued for
 * upload, and the synced flags in the message sync preferences. A volatile cancel flag is polled
 * between steps so long checks can stop early.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDtoImpl;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDescriptionChecker.LocalContentsInfo;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.permission.PermissionConstant;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.LocalFileDaoWrapper;
import com.minonia.android.assetscanner.integration.AssetScannerSdkManager;
import com.minonia.android.util.Log;
import com.minonia.dependencyimpl.messageminder.MessageMinderSDKManager;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.nab.sync.NabSyncHelper;
import com.minonia.nab.sync.NabSyncManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public class SyncServiceChecker {

    private static final String LOG_TAG = "SyncServiceChecker";
    /**
     * This static lock is shared by every instance of the class and guards the pending-item lookup
     * in loadItemsNotBackedUp.
     */
    private static final Object mSyncObject = new Object();

    private final NabSyncManager nabSyncManager;
    private final NabUtil nabUtil;
    private final LocalFileDaoWrapper localFileDaoWrapper;
    private final PermissionManager mPermissionManager;
    private final AssetScannerSdkManager assetScannerSdkManager;
    private final SyncConfigurationPrefHelper mSyncConfigurationPrefHelper;
    private final MessageMinderSDKManager messageMinderSDKManager;
    private final DigitalVaultBackUpService digitalVaultBackUpService;
    private final Provider<SyncUtils> mSyncUtilsProvider;
    private final Context mContext;
    private final Log mLog;

    /**
     * Holds the pending items of the current checkSyncData run; checkSyncConfigAndFileConditions
     * sets it back to null once it has its answer.
     */
    private List<DescriptionItem> mSyncList;
    /**
     * The check methods poll this between steps; when it is true they call
     * actionWhenCancelledByUser and return false. checkContentsInfo resets it to false at its
     * start, so a cancel only counts if it is set after that reset.
     */
    volatile boolean mIsCancelledByUser;
    /**
     * Decides whether a cancellation marks a backup error; it starts as true and checkContentsInfo
     * overwrites it with its isPartOfSync argument.
     */
    volatile boolean mIsOpPartOfSync = true;

    @Inject
    public SyncServiceChecker(Context context,
            Log log,
            Provider<SyncUtils> syncProvider,
            MessageMinderSDKManager msdkManager,
            DigitalVaultBackUpService backUpService,
            SyncConfigurationPrefHelper configurationPrefHelper,
            NabSyncManager nabSyncManager,
            NabUtil nabUtil,
            PermissionManager permissionManager,
            LocalFileDaoWrapper localFileDaoWrapper,
            AssetScannerSdkManager assetScannerSdkManager) {
        mContext = context;
        mLog = log;
        mSyncUtilsProvider = syncProvider;
        this.messageMinderSDKManager = msdkManager;
        digitalVaultBackUpService = backUpService;
        mSyncConfigurationPrefHelper = configurationPrefHelper;
        this.nabSyncManager = nabSyncManager;
        this.nabUtil = nabUtil;
        mPermissionManager = permissionManager;
        this.localFileDaoWrapper = localFileDaoWrapper;
        this.assetScannerSdkManager = assetScannerSdkManager;
    }

    /**
     * Cross check with queueList to filter out the items that are in running update from sync list
     */
    private void compareWithRunningUpdate() {
        // The filter runs only while an upload is in progress; otherwise mSyncList is left
        // unchanged.
        if (digitalVaultBackUpService.isUploading()) {
            List<FolderItem> queueList = digitalVaultBackUpService.getDescriptionItemList();
            // Items match by file name only. After a removal the loop steps i back and breaks, so
            // the element that slid into slot i is checked next. Example: with [a,b,c] and b
            // queued, b is removed at i=1, i becomes 0, the loop moves to 1 and checks c.
            for (int i = 0; i < mSyncList.size(); i++) {
                for (int j = 0; j < queueList.size(); j++) {
                    FolderItem queueItem = queueList.get(j);
                    if (queueItem instanceof DescriptionItem) {
                        String fileName =
                                ((DescriptionItem) queueItem).getFileName();
                        if (fileName != null) {
                            DescriptionItem syncItem = mSyncList.get(i);
                            if (syncItem != null
                                    && fileName.equals(syncItem.getFileName())) {
                                mLog.v(LOG_TAG, "remove syncList item: %s, queueList.size: %d", mSyncList.get(i).getFileName(),
                                        queueList.size());
                                mSyncList.remove(i);
                                i--;
                                break; // finish inner loop
                            }
                        }
                    }
                }
            }
        }
    }

    private LocalContentsInfo loadPendingCallLogs(String mediaType) {
        LocalContentsInfo localContentsInfo = new LocalContentsInfo(mediaType);
        try {
            // If counting fails, the error is logged and the info keeps its initial pending count
            // instead of failing the whole check.
            localContentsInfo.setNumberOfNotBackedUpContents(messageMinderSDKManager.getCallsPendingCount());
        } catch (MessageException e) {
            mLog.e(LOG_TAG, "ERROR in loadPendingCallLogs() ", e);
        }
        return localContentsInfo;
    }

    private LocalContentsInfo loadPendingContacts() {
        LocalContentsInfo localContentsInfo = new LocalContentsInfo(
                "CONTACTS");
        // Pending contacts are counted for the account name that NabUtil reports.
        localContentsInfo.setNumberOfNotBackedUpContents(NabSyncHelper.retrievePendingContacts(
                nabSyncManager, nabUtil.getAccountName()));
        return localContentsInfo;
    }

    private LocalContentsInfo loadPendingMessages(String mediaType) {
        LocalContentsInfo localContentsInfo = new LocalContentsInfo(mediaType);
        try {
            localContentsInfo.setNumberOfNotBackedUpContents(messageMinderSDKManager.getMessagePendingCount());
        } catch (MessageException e) {
            mLog.e(LOG_TAG, "There was a problem meanwhile counting the messages: ", e);
        }
        return localContentsInfo;
    }

    private void prepareSyncListFromHashtable(List<DescriptionItem> localItems) {
        // Replaces mSyncList with only those local items that LocalFileDaoWrapper reports as not
        // yet backed up.
        mSyncList = localFileDaoWrapper.getPendingItems(localItems);
    }

    private void resetIsOnlyScan() {
        // Clears the flag set at the start of checkContentsInfo so that it does not carry over
        // into later scanner calls.
        assetScannerSdkManager.isOnlyScan().set(false);
    }

    public void actionWhenCancelledByUser() {
        // Only a cancelled operation flagged as part of a sync marks the backup as failed; a
        // standalone check just logs.
        if (mIsOpPartOfSync) {
            mLog.d(LOG_TAG, "Sync was cancelled!");
            mSyncUtilsProvider.get().markBackupError();
        } else {
            mLog.d(LOG_TAG, "operation is not part of sync, ignore");
        }
    }

    public LocalContentsInfo checkContentsInfo(String mediaType,
            boolean isPartOfSync, boolean onlyScan) throws ModelException {
        // The only-scan flag is set before any branch; each normal return and each permission
        // exception below clears it again through resetIsOnlyScan.
        assetScannerSdkManager.isOnlyScan().set(onlyScan);
        mIsOpPartOfSync = isPartOfSync;
        mIsCancelledByUser = false;
        LocalContentsInfo localContentsInfo;
        // Contacts, call logs and messages each need their own runtime permission, and a missing
        // one throws ModelException with an error key. Any other media type falls through to
        // loadPendingMedia, which returns null if the check was cancelled.
        if ("CONTACTS"
                .equals(mediaType)) {
            if (!mPermissionManager.checkSelfPermissions(mContext, PermissionConstant.PERMISSIONS_CONTACT)) {
                resetIsOnlyScan();
                throw new ModelException("err_no_permission_granted");
            }
            localContentsInfo = loadPendingContacts();
            resetIsOnlyScan();
            return localContentsInfo;
        }
        if ("CALL_LOGS"
                .equals(mediaType)) {
            if (!mPermissionManager.checkSelfPermissions(mContext, PermissionConstant.PERMISSIONS_CALL_LOGS)) {
                resetIsOnlyScan();
                throw new ModelException("err_no_permission_granted");
            }
            localContentsInfo = loadPendingCallLogs(mediaType);
            resetIsOnlyScan();
            return localContentsInfo;
        }
        if ("MESSAGES"
                .equals(mediaType)) {
            if (!mPermissionManager.checkSelfPermissions(mContext, PermissionConstant.PERMISSIONS_MESSAGE)) {
                resetIsOnlyScan();
                throw new ModelException("err_no_permission_granted");
            }
            localContentsInfo = loadPendingMessages(mediaType);
            resetIsOnlyScan();
            return localContentsInfo;
        }
        localContentsInfo = loadPendingMedia(mediaType);
        resetIsOnlyScan();
        return localContentsInfo;
    }

    public boolean checkSyncConfigAndFileConditions() {
        // With every sync setting off the answer is false, and nothing is scanned.
        if (!mSyncConfigurationPrefHelper.isAnyKindOfSyncEnabled()) {
            return false;
        }
        boolean isFilesPending = checkSyncData();
        mSyncList = null; // no need to keep that data longer
        // With no media pending, call logs count as pending if their setting is on and either the
        // calls flag is unset or local calls exist. Messages count the same way if any of the SMS,
        // MMS or RCS flags is unset or local messages exist. Example: messages on, SMS and MMS
        // flags true, RCS flag absent gives true.
        if (!isFilesPending) {
            // Mode 0 is Context.MODE_PRIVATE.
            SharedPreferences preferences = mContext.getSharedPreferences(SyncService.MESSAGE_SYNC_PREFS_FILE, 0);

            isFilesPending = ((mSyncConfigurationPrefHelper
                    .getSettingAsBoolean("calllogs.sync") && (!preferences
                            .getBoolean(SyncService.CALL_SYNCED, false) || messageMinderSDKManager.hasLocalCalls())))
                    || ((mSyncConfigurationPrefHelper
                      .getSettingAsBoolean("messages.sync") && (!preferences
                              .getBoolean(SyncService.SMS_SYNCED, false)
                        || !preferences.getBoolean(SyncService.MMS_SYNCED, false)
                        || !preferences.getBoolean(SyncService.RCS_SYNCED, false)
                        || messageMinderSDKManager.hasLocalMessages())));
        }
        return isFilesPending;
    }

    public boolean checkSyncData() {
        // Cancellation is checked both before and after the asset scan, so a cancel that arrives
        // during the scan skips the pending-item lookup.
        if (mIsCancelledByUser) {
            actionWhenCancelledByUser();
            return false;
        }
        List<DescriptionItem> localItems = prepareLocalItems();
        if (localItems.isEmpty()) {
            return false;
        }

        if (mIsCancelledByUser) {
            actionWhenCancelledByUser();
            return false;
        }

        prepareSyncListFromHashtable(localItems);
        compareWithRunningUpdate();
        // This is true only when at least one pending item remains after files already in the
        // upload queue are removed.
        return (mSyncList != null && !mSyncList.isEmpty());

    }

    public boolean loadItemsNotBackedUp(final LocalContentsInfo localContentsInfo,
            String mediaType) {
        if (mIsCancelledByUser) {
            actionWhenCancelledByUser();
            return false;
        }
        List<DescriptionItem> listOfLocalItems = new ArrayList<>();
        long sizeOfAllContents = 0;
        ListQueryDtoImpl listQueryDto = new ListQueryDtoImpl();
        /*To check whether the item is Photo, Music, Movies or documents*/
        listQueryDto.setTypeOfItem(mediaType);
        listQueryDto.setQueryDensity(ListQueryDto.QueryDensity.SLIM_QUERY);
        // Only PICTURE, SONG, MOVIE and DOCUMENT select a scanner list; any other type keeps the
        // empty list and returns true with nothing counted.
        if ("PICTURE"
                .equals(mediaType)) {
            listOfLocalItems = assetScannerSdkManager.getLocalPhotos();
        } else if ("SONG"
                .equals(mediaType)) {
            listOfLocalItems = assetScannerSdkManager.getLocalMusic();
        } else if ("MOVIE"
                .equals(mediaType)) {
            listOfLocalItems = assetScannerSdkManager.getLocalVideos();
        } else if ("DOCUMENT"
                .equals(mediaType)) {
            listOfLocalItems = assetScannerSdkManager.getLocalDocs();
        }
        // An empty list is a success rather than a cancellation; the info keeps its initial
        // totals.
        if (listOfLocalItems.isEmpty()) {
            return true;
        }
        DescriptionItem tmpDescriptionItem;
        for (DescriptionItem aListOfLocalItems : listOfLocalItems) {
            tmpDescriptionItem = aListOfLocalItems;
            // Totals cover every local item. Example: item sizes of 100, 200 and 50 give 350 for
            // the size of all contents, and 3 for the count.
            sizeOfAllContents += tmpDescriptionItem.getContentType().getSize();
        }
        localContentsInfo.setSizeOfAllContents(sizeOfAllContents);
        localContentsInfo.setNumberOfAllContents(listOfLocalItems.size());
        if (mIsCancelledByUser) {
            actionWhenCancelledByUser();
            return false;
        }

        List<DescriptionItem> item;
        synchronized (mSyncObject) {
            item = localFileDaoWrapper.getPendingItems(listOfLocalItems);
        }
        // A null result leaves the not-backed-up count and size unset, but the method still
        // returns true.
        if (item != null) {
            localContentsInfo.setNumberOfNotBackedUpContents(item.size());
            long sizeOfNotBackedUpContents = 0;
            for (DescriptionItem descriptionItem : item) {
                tmpDescriptionItem = descriptionItem;
                sizeOfNotBackedUpContents += tmpDescriptionItem.getContentType().getSize();
            }
            localContentsInfo.setSizeOfNotBackedUpContents(sizeOfNotBackedUpContents);
        } else {
            mLog.d(LOG_TAG, "item is null!");
        }
        mLog.d(LOG_TAG, "localContentsInfo: %s", localContentsInfo);
        return true;
    }

    public LocalContentsInfo loadPendingMedia(String mediaType) {
        mLog.d(LOG_TAG, "loadPendingMedia called for mediaType %s", mediaType);
        LocalContentsInfo localContentsInfo;
        localContentsInfo = new LocalContentsInfo(mediaType);
        // A false result here only means cancellation, which callers see as null.
        if (loadItemsNotBackedUp(localContentsInfo, mediaType)) {
            return localContentsInfo;
        }
        mLog.w(LOG_TAG, "checking get canceled!");
        return null;
    }

    public List<DescriptionItem> prepareLocalItems() {
        mLog.d(LOG_TAG, "prepareLocalItems start");
        ListQueryDto queryDto = new ListQueryDtoImpl();
        queryDto.setQueryDensity(ListQueryDto.QueryDensity.SLIM_QUERY);
        // Lists assets of all media types with slim query density; checkSyncData returns false
        // when this list is empty.
        return assetScannerSdkManager.getAssets(false, queryDto);
    }
}
