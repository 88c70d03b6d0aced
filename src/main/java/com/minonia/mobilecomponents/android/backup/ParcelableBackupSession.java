/*
 * Holds an int flag value for a backup session and writes it into a Parcel and reads it back. When
 * a media or contacts backup finishes, it tells SyncUtils that a manual sync is done if the flag
 * value and the sync state allow it. The parcel constructor and CREATOR rebuild an instance from
 * that one int, while SyncUtils, Log and MessageUtils arrive by field injection.
 */
package com.minonia.mobilecomponents.android.backup;

import android.os.Parcel;
import android.os.Parcelable;

import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.backup.application.InjectedParcelable;
import com.minonia.mockable.android.os.MessageUtils;

import javax.inject.Inject;

public class ParcelableBackupSession extends InjectedParcelable implements BackupSession {

    private static final String LOG_TAG = "ParcelableBackupSession";

    private final int flags;

    @Inject
    SyncUtils syncUtils;

    @Inject
    Log log;

    @Inject
    MessageUtils messageUtils;

    public ParcelableBackupSession(int flags) {
        super();
        this.flags = flags;
    }

    /**
     * Reads the single int that doWriteToParcel writes, so the two must stay in step.
     */
    public ParcelableBackupSession(Parcel parcel) {
        this(parcel.readInt());
    }

    @Override
    public void mediaBackupFinished() {
        allDataClassManualBackupCompleted(syncUtils, log);
    }

    @Override
    public void contactsBackupFinished() {
        allDataClassManualBackupCompleted(syncUtils, log);
    }

    @Override
    public void mmBackupFinished() {
    }

    public void allDataClassManualBackupCompleted(SyncUtils syncUtils, Log log) {
        // Dependencies come in as arguments, so a null syncUtils (for example, before injection)
        // makes this a no-op. Example: flags 3 with no data class backup in progress calls
        // onManualSyncCompleted. Flags 2, or any flag value while a backup is still in progress,
        // does nothing.
        if (syncUtils != null && (getFlags() == 1 || getFlags() == 3 || getFlags() == 128 )) {
            if(!syncUtils.isDataClassesBackUpInProgress()){
                syncUtils.onManualSyncCompleted();
            }
        }
    }

    @Override
    public void doWriteToParcel(Parcel dest, int flags) {
        dest.writeInt(this.flags);
    }

    @Override
    public int getFlags() {
        return this.flags;
    }

    public static final Parcelable.Creator<ParcelableBackupSession> CREATOR
            = new InjectorCreator<ParcelableBackupSession>(ParcelableBackupSession.class) {

        @Override
        public ParcelableBackupSession newInstance(Parcel source) {
            return new ParcelableBackupSession(source);
        }
    };
}
