/*
 * Holds the status of a sync run in one shared singleton instance: whether it is running,
 * checking, scanning, uploading or backing up, and whether the user cancelled. It also holds the
 * analytics models for media, message and contact backups. Callers set the flags with setters and
 * poll them with getters. setCancelledByUser(true) also stops and drops the registered Cancellable
 * and the message backup operation. The backup flag depends on the uploading flag: setBackup
 * cannot clear it while an upload is marked in progress, but resetBackup can.
 */
package com.bridato.syncdrive.android.model.util.sync;

import com.bridato.syncdrive.android.model.util.Cancellable;
import com.bridato.syncdrive.android.model.util.sync.analytics.BackupCompleteAttributeModel;
import com.bridato.syncdrive.android.model.util.sync.analytics.ContactsBackupCompleteAttributeModel;
import com.bridato.syncdrive.android.model.util.sync.analytics.MediaBackupCompleteAttributeModel;
import com.bridato.syncdrive.android.model.util.sync.analytics.MessageMinderBackupCompleteAttributeModel;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.backup.BackUpService;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SyncState {
    private static final String LOG_TAG = "SyncState";
    /**
     * These two fields are the targets of a user cancel. Each is set to null after it is stopped,
     * so a second cancel finds nothing to stop and does not stop it twice.
     */
    protected Cancellable cancellable;
    protected BackUpService mMessageOperation;
    /**
     * Defaults to false, so isScanningCancelled returns true until setScanning(true) is called.
     */
    private boolean scanning;
    private final AtomicBoolean backup = new AtomicBoolean();
    private final AtomicBoolean uploading = new AtomicBoolean();
    /**
     * Created once with the object and returned by the getters every time, so all callers read and
     * change the same three model objects.
     */
    private MediaBackupCompleteAttributeModel mediaAttributeModel = new MediaBackupCompleteAttributeModel();
    private MessageMinderBackupCompleteAttributeModel messageMinderBackupAttributeModel = new MessageMinderBackupCompleteAttributeModel();
    private ContactsBackupCompleteAttributeModel contactsBackupAttributeModel = new ContactsBackupCompleteAttributeModel();
    private boolean mChecking = false;
    private boolean mRunning = false;
    private boolean mCancelledByUser = false;
    protected Log mLog;

    @Inject
    public SyncState(Log log) {
        this.mLog = log;
    }

    public BackupCompleteAttributeModel getContactsBackupAttributeModel() {
        return this.contactsBackupAttributeModel;
    }

    public MediaBackupCompleteAttributeModel getMediaBackupAttributeModel() {
        return this.mediaAttributeModel;
    }

    public BackupCompleteAttributeModel getMessageMinderBackupAttributeModel() {
        return this.messageMinderBackupAttributeModel;
    }

    public boolean isBackup() {
        this.mLog.d(LOG_TAG, "isBackup = %b", this.backup.get());
        return this.backup.get();
    }

    /**
     * True only when both flags are set. For example, backup true and uploading false gives false.
     */
    public boolean isBackupInProgress() {
        boolean result = this.uploading.get() && this.backup.get();
        this.mLog.d(LOG_TAG, "isBackupInProgress(%b,%b) = %b", this.uploading.get(), this.backup.get(), result);
        return result;
    }

    public synchronized boolean isCancelledByUser() {
        return this.mCancelledByUser;
    }

    public boolean isChecking() {
        return this.mChecking;
    }

    public synchronized boolean isRunning() {
        this.mLog.d(LOG_TAG, "isRunning %b", this.mRunning);
        return this.mRunning;
    }

    /**
     * True if the user cancelled or scanning is off. Only the combination of not cancelled and
     * scanning true gives false.
     */
    public synchronized boolean isScanningCancelled() {
        return this.mCancelledByUser || !this.scanning;
    }

    /**
     * Unlike setBackup(false), this clears the flag even while uploading is true.
     */
    public void resetBackup() {
        this.mLog.d(LOG_TAG, "resetBackup");
        this.backup.set(false);
    }

    /**
     * With uploading true, setBackup(false) leaves backup unchanged. With uploading false, the
     * same call clears it. setBackup(true) always sets the flag.
     */
    public void setBackup(boolean backup) {
        this.mLog.d(LOG_TAG, "setBackup, backup = %b, uploading = %b", backup, this.uploading.get());
        // A backup flag is only cleared while no upload is running
        if (backup || !this.uploading.get()) {
            this.backup.set(backup);
        }
    }

    public void setCancellable(Cancellable cancellable) {
        this.cancellable = cancellable;
    }

    /**
     * Passing false only clears the flag. It does not bring back a cancellable or message
     * operation that an earlier call with true already dropped.
     */
    public void setCancelledByUser(boolean cancelledByUser) {
        this.mLog.d(LOG_TAG, "setCancelledByUser %b", cancelledByUser);
        this.mCancelledByUser = cancelledByUser;
        if (cancelledByUser) {
            Cancellable cancellable = this.cancellable;
            if (cancellable != null) {
                cancellable.cancel();
                this.mLog.d(LOG_TAG, "cancellable canceled");
                this.cancellable = null;
            }
            BackUpService backUpService = this.mMessageOperation;
            if (backUpService != null) {
                backUpService.stopBackup();
                this.mLog.d(LOG_TAG, "messageOperation canceled");
                this.mMessageOperation = null;
            }
        }
    }

    public synchronized void setChecking(boolean checking) {
        this.mChecking = checking;
    }

    public void setMessageOperation(BackUpService messageOperation) {
        this.mMessageOperation = messageOperation;
    }

    public synchronized void setRunning(boolean running) {
        this.mRunning = running;
        this.mLog.d(LOG_TAG, "setRunning is %b", running);
    }

    public void setScanning(boolean scanning) {
        this.mLog.d(LOG_TAG, "setScanning, scanning = %b", scanning);
        this.scanning = scanning;
    }

    public void setUploading(boolean uploading) {
        this.mLog.d(LOG_TAG, "setUploading, uploading = %b", uploading);
        this.uploading.set(uploading);
    }
}
