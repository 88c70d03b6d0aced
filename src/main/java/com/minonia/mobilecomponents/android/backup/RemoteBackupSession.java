/*
 * Extends the parcelable session with a Messenger, so that media and contacts completion are sent
 * as Message codes to another handler instead of being reported through SyncUtils. Instances come
 * either from the assisted Factory or from a Parcel. The Factory supplies the messenger and flags,
 * while MessageUtils and Log are injected. A Parcel yields the flags and then the messenger, read
 * in the order doWriteToParcel writes them.
 */
package com.minonia.mobilecomponents.android.backup;

import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.MessageUtils;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

public class RemoteBackupSession extends ParcelableBackupSession {

    private static final String LOG_TAG = "RemoteBackupSession";

    final Messenger messenger;

    @AssistedInject
    public RemoteBackupSession(MessageUtils messageUtils, Log log, @Assisted @NonNull Messenger messenger, @Assisted int flags) {
        super(flags);
        this.messageUtils = messageUtils;
        this.log = log;
        this.messenger = messenger;
    }

    /**
     * Sets only the flags and the messenger. messageUtils and log must be filled by member
     * injection before a completion callback runs, because the send path uses both.
     */
    public RemoteBackupSession(Parcel parcel) {
        super(parcel);
        // Must follow the flags int that super reads, matching the write order in doWriteToParcel.
        messenger = parcel.readParcelable(Messenger.class.getClassLoader());
    }

    private Message obtainMessage(MessageUtils messageUtils, int eventCode) {
        // Only what is set, so the receiver tells events apart by code alone: 2 means media
        // finished and 3 means contacts finished.
        Message message = messageUtils.obtain();
        message.what = eventCode;
        return message;
    }

    @Override
    public void mediaBackupFinished() {
        try {
            messenger.send(obtainMessage(messageUtils, 2));
            log.i(LOG_TAG, "mediaBackupFinished()");
        } catch (RemoteException | IllegalStateException e) {
            log.e(LOG_TAG, "failed to send message: MEDIA_BACKUP_FINISHED", e);
        }
    }

    @Override
    public void contactsBackupFinished() {
        try {
            messenger.send(obtainMessage(messageUtils, 3));
            log.i(LOG_TAG, "contactsBackupFinished()");
        } catch (RemoteException | IllegalStateException e) {
            log.e(LOG_TAG, "failed to send message: CONTACTS_BACKUP_FINISHED", e);
        }
    }

    @Override
    public void doWriteToParcel(@NonNull Parcel dest, int flags) {
        super.doWriteToParcel(dest, flags);
        // Written after the flags so that the Parcel constructor reads both back in the same
        // order.
        dest.writeParcelable(messenger, flags);
    }

    public static final Parcelable.Creator<RemoteBackupSession> CREATOR
            = new InjectorCreator<RemoteBackupSession>(RemoteBackupSession.class) {

        @Override
        public RemoteBackupSession newInstance(Parcel source) {
            return new RemoteBackupSession(source);
        }
    };

    @AssistedFactory
    public interface Factory {
        RemoteBackupSession create(@NonNull Messenger messenger, int flags);
    }
}
