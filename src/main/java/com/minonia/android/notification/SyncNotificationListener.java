/*
 * Callbacks for sync and backup progress. Sync events carry a media mask or an int status, and
 * each message sync stage gets the supported message types. Contacts backup start and success
 * carry a boolean, failure carries an error code, and cancel and low space take no arguments.
 */
package com.minonia.android.notification;

import com.minonia.mobilecomponents.android.messageminder.MessageType;

import java.util.List;

public interface SyncNotificationListener {
     void syncCanceled(int mediaMask);
     void syncStateChanged(int status);
     void msgSyncStarted(List<MessageType> msgSupportedTypes);
     void msgSyncCompleted(List<MessageType> msgSupportedTypes);
     void msgSyncFailed(List<MessageType> msgSupportedTypes);
     void msgSyncCanceled(List<MessageType> msgSupportedTypes);
     void contactsBackupStarted(boolean fore);
     void contactsBackupSuccess(boolean fore);
     void contactsBackupFailed(int errorCode);
     void contactSyncCancelled();
     void onNotEnoughSpace();
}
