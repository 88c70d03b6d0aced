package com.ixsarix.taskScheduler;

import android.content.Context;

import com.zenrivio.commandService.CommandServiceCallback;
import com.zenrivio.utils.PermissionUtils;
import com.ixsarix.backup.DataTypes;
import com.ixsarix.backup.WSBackupRestoreManager;
import com.ixsarix.dataStorage.WSFeatureConfig;

/** Backs up the contacts and call log the licence holds before the device is wiped. */
public class BackupBeforeWipeTask extends SchedulerTask {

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
