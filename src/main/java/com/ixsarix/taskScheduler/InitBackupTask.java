package com.ixsarix.taskScheduler;

import android.content.Context;

import com.zenrivio.commandService.CommandServiceCallback;
import com.zenrivio.utils.PermissionUtils;
import com.ixsarix.backup.BackupManager;
import com.ixsarix.backup.BaseBackup;
import com.ixsarix.backup.DataTypes;
import com.ixsarix.backup.WSBackupRestoreManager;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.dataStorage.WSFeatureConfig;

/**
 * The initial backup the user starts from the Manage Data entry: the stored backup state is 2
 * (initial backup running) while the contacts and call log the licence holds are backed up on a
 * thread of their own; afterwards the state follows what was backed up (BaseBackup.updateBackupState).
 */
public class InitBackupTask extends SchedulerTask {

    private InitBackupTask() {
    }

    public InitBackupTask(Context context, CommandServiceCallback callback) {
        super(context, callback);
    }

    @Override
    public void execute() {
        start(mContext);
    }

    public static void start(Context context) {
        final Context appContext = context.getApplicationContext();
        DataStorage.getInstance(appContext).setBackupState(2);
        BackupManager.getInstance(appContext, null).refresh();
        new Thread(new Runnable() {
            @Override
            public void run() {
                WSBackupRestoreManager manager = WSBackupRestoreManager.getInstance(appContext, null);
                if (WSFeatureConfig.EBackup_Contacts.isEnabled(appContext)
                        && PermissionUtils.hasPermission(appContext, "android.permission.READ_CONTACTS")) {
                    manager.backup(DataTypes.CONTACTS, true);
                }
                if (WSFeatureConfig.EBackup_CallLogs.isEnabled(appContext)
                        && PermissionUtils.hasPermission(appContext, "android.permission.READ_CALL_LOG")) {
                    manager.backup(DataTypes.CALL_LOGS, true);
                }
                BaseBackup.updateBackupState(appContext);
                BackupManager.getInstance(appContext, null).refresh();
            }
        }, "init_backup").start();
    }
}
