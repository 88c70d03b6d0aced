package com.ixsarix.taskScheduler;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Telephony;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.command.Command;
import com.zenrivio.command.CommandManager;
import com.zenrivio.commands.Commands;
import com.ixsarix.backup.BaseBackup;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.managers.DeviceAdminManager;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.Constants;
import com.ixsarix.utils.DialogUtils;

import java.io.File;

import com.zenrivio.commandService.CommandServiceCallback;
import com.zenrivio.utils.PermissionUtils;
import com.ixsarix.backup.DataTypes;
import com.ixsarix.backup.WSBackupRestoreManager;
import com.ixsarix.dataStorage.WSFeatureConfig;

/** Backs up the contacts and call log the licence holds before the device is wiped. */
public class BackupBeforeWipeTask extends SchedulerTask {

    /** The id ("i" field) of the server's wipe command being carried out; the result is sent back under it. */
    public static volatile String sCommandId;
    private static final Object sWipeLock = new Object();
    private static boolean sWipeRequested;
    /** How long the wipe waits for the wipe command to be answered before it goes ahead. */
    private static final long ANSWER_WAIT_MS = 60000L;

    /** The wipe command was answered (its ack sent or failed): a waiting wipe may go ahead. */
    public static void setWipeRequested(boolean requested) {
        synchronized (sWipeLock) {
            sWipeRequested = requested;
            sWipeLock.notifyAll();
        }
    }

    /**
     * Carries out the wipe that WipeCommand stored: first the backup when one was asked for; when
     * it failed and no wipe after a failed backup was asked for (wipe after backup), the wipe is
     * cancelled. Then, once the command was answered, the chosen data are deleted (contacts, SMS,
     * call log, photos, videos, the shared storage's files) and, when asked for, the device is
     * reset to its factory state (device administrator needed). Runs on the caller's thread.
     */
    public static void start(Context context) {
        Context appContext = context.getApplicationContext();
        DataStorage storage = DataStorage.getInstance(appContext);
        if (storage.isBackupBeforeWipe()) {
            new BackupBeforeWipeTask(appContext, null).execute();
            boolean backedUp = true;
            WSBackupRestoreManager manager = WSBackupRestoreManager.getInstance(appContext, null);
            for (DataTypes type : new DataTypes[]{DataTypes.CONTACTS, DataTypes.CALL_LOGS}) {
                BaseBackup backup = manager.getBackup(type);
                if (backup != null && (backup.getState() == BaseBackup.BackupState.NETWORK_ERROR
                        || backup.getState() == BaseBackup.BackupState.CANCELLED)) {
                    backedUp = false;
                }
            }
            if (!backedUp && !storage.isWipeAfterBackup()) {
                Logger.d("BackupBeforeWipeTask", "backup failed, wipe cancelled");
                endWipe(appContext, storage, Constants.ToastID.WIPE_CANCELLED, false);
                return;
            }
            if (backedUp) {
                showToast(appContext, Constants.ToastID.BACKUP_BEFORE_WIPE_COMPLETED);
            }
        }
        synchronized (sWipeLock) {
            long end = System.currentTimeMillis() + ANSWER_WAIT_MS;
            while (!sWipeRequested && System.currentTimeMillis() < end) {
                try {
                    sWipeLock.wait(Math.max(1L, end - System.currentTimeMillis()));
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        if (storage.isWipeContacts()) {
            CommonPhoneUtils.clearContentUri(appContext, ContactsContract.RawContacts.CONTENT_URI, ContactsContract.RawContacts._ID);
        }
        if (storage.isWipeSms()) {
            CommonPhoneUtils.clearContentUri(appContext, Telephony.Sms.CONTENT_URI, Telephony.Sms._ID);
        }
        if (storage.isWipeCallLogs()) {
            CommonPhoneUtils.clearContentUri(appContext, CallLog.Calls.CONTENT_URI, CallLog.Calls._ID);
        }
        if (storage.isWipePhotos()) {
            CommonPhoneUtils.clearContentUri(appContext, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID);
        }
        if (storage.isWipeVideos()) {
            CommonPhoneUtils.clearContentUri(appContext, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media._ID);
        }
        if (storage.isWipeStorage() && CommonPhoneUtils.isExternalStorageMounted()) {
            File[] files = Environment.getExternalStorageDirectory().listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                deleteFile(files[i]);
            }
        }
        boolean factoryReset = storage.isFactoryReset();
        endWipe(appContext, storage, Constants.ToastID.WIPE_COMPLETED, true);
        if (factoryReset) {
            DevicePolicyManager dpm = (DevicePolicyManager) appContext.getSystemService(Context.DEVICE_POLICY_SERVICE);
            if (dpm != null && DeviceAdminManager.getInstance(appContext).isAdminActive()) {
                Logger.d("BackupBeforeWipeTask", "factory reset");
                dpm.wipeData(0);
            } else {
                Logger.w("BackupBeforeWipeTask", "factory reset needs the device administrator");
            }
        }
    }

    /** Clears the stored wipe, tells the user and, for a server command, sends the server the result. */
    private static void endWipe(Context context, DataStorage storage, Constants.ToastID toast, boolean wiped) {
        storage.setWipeContacts(false);
        storage.setWipeSms(false);
        storage.setWipeCallLogs(false);
        storage.setWipePhotos(false);
        storage.setWipeVideos(false);
        storage.setWipeStorage(false);
        storage.setFactoryReset(false);
        storage.setBackupBeforeWipe(false);
        storage.setWipeInProgress(false);
        setWipeRequested(false);
        showToast(context, toast);
        String commandId = sCommandId;
        sCommandId = null;
        if (commandId != null && commandId.length() > 0
                && storage.getWipeCommandDirection() == Command.Direction.INCOMING_FROM_SERVER) {
            Command result = CommandManager.getInstance(context).createCommand(Commands.WIPE.toString());
            result.putField(Command.FooterKeys.i.toString(), commandId);
            result.putField(Command.AckKeys.err.toString(), String.valueOf(
                    (wiped ? Command.ErrorCode.NoError : Command.ErrorCode.Other).getValue()));
            result.setDirection(Command.Direction.OUTGOING_SERVER_ACK);
            CommandManager.getInstance(context).sendCommand(result, null);
        }
    }

    private static void showToast(final Context context, final Constants.ToastID toast) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                DialogUtils.showToast(context, toast);
            }
        });
    }

    private static void deleteFile(File file) {
        File[] children = file.isDirectory() ? file.listFiles() : null;
        for (int i = 0; children != null && i < children.length; i++) {
            deleteFile(children[i]);
        }
        if (!file.delete()) {
            Logger.d("BackupBeforeWipeTask", "not deleted: " + file);
        }
    }

    public BackupBeforeWipeTask(Context context, CommandServiceCallback callback) {
        super(context, callback);
    }

    @Override
    public void execute() {
        WSBackupRestoreManager manager = WSBackupRestoreManager.getInstance(mContext, null);
        if (WSFeatureConfig.EBackup_Contacts.isEnabled(mContext)
                && PermissionUtils.hasPermission(mContext, "android.permission.READ_CONTACTS")) {
            manager.backup(DataTypes.CONTACTS, true);
        }
        if (WSFeatureConfig.EBackup_CallLogs.isEnabled(mContext)
                && PermissionUtils.hasPermission(mContext, "android.permission.READ_CALL_LOG")) {
            manager.backup(DataTypes.CALL_LOGS, true);
        }
    }
}
