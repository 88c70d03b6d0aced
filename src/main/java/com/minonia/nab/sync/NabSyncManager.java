package com.minonia.nab.sync;

import android.content.Intent;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Specifies the service actions coming from ASync manager client.
 *
 */
public interface NabSyncManager {

	/**
	 * Source-only int enumerations; the values are compared at runtime, so existing numbers must
	 * not change.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@IntDef({ ContactsBackupInitiatorType.MANUAL, ContactsBackupInitiatorType.SCHEDULED })
	@interface ContactsBackupInitiatorType {
		/** backup initiated by the user */
		int MANUAL = 1;
		/** backup initiated by the scheduler */
		int SCHEDULED = 2;
	}

	/** backup result status */
	@Retention(RetentionPolicy.SOURCE)
	@IntDef({ NabSyncStatus.RESULT_NONE, NabSyncStatus.RESULT_OK, NabSyncStatus.RESULT_FAILED, NabSyncStatus.RESULT_CANCELLED })
	@interface NabSyncStatus {
		/** constant: no backup result yet */
		int RESULT_NONE = 0;
		/** last backup succeeded */
		int RESULT_OK = 1;
		/** backup failed */
		int RESULT_FAILED = 2;
		/** backup was cancelled */
		int RESULT_CANCELLED = 3;
	}

	/**
	 * Cancels the current sync.
	 */
	boolean cancelSync();

	/**
	 * free the sync manager
	 */
	void free();

	/**
	 * Exposes the helper that runs the background work and posts callbacks.
	 */
	NabASyncHelper getNabASyncHelper();

	/**
	 * dispatch the push notification : sync
	 */
	boolean handlePushNotification(Intent intent);

	/**
	 * checks whether a synchronization is already running.
	 *
	 * @return <code>true</code> if a sync is currently being running.
	 */
	boolean isSyncInProgress();

	/**
	 * Launches a sync.
	 *
	 * @param syncMode
	 *            the synchronization mode to use
	 */
	boolean launchSync(@NabSyncMode final int syncMode);

	/**
	 * registers client phone for push notification : sync
	 */
	void registerForPushNotification(String registrationId);

	/**
	 * Resets the backup system.
	 *
	 * @param resetResult
	 *            action successfully performed callback
	 */
	void reset(NabResetResult resetResult);

	/**
	 * Retrieves the last sync information.
	 *
	 * @param lastSyncResult
	 *            the call back that will be feed with the result.
	 */
	void retrieveLastSyncInformation(NabSyncInformationResult lastSyncResult, String action);

	/**
	 * Retrieve the number of pending contacts (modified after last synchronization)).
	 *
	 * @param pendingResult
	 *            the call back that will be feed with the result.
	 */
	void retrievePendingContacts(NabPendingContactsResult pendingResult, String action);

	/**
	 * Retrieve the number of pending contacts (modified after last synchronization)).
	 *
	 * @param pendingResult
	 *            the call back that will be feed with the result.
	 */
	void retrievePendingContactsCount(NabPendingContactsResult pendingResult);

	/**
	 * retrieve the list of user's accounts that can be backed up
	 */
	void retrieveSyncAccounts(NabSyncAccountResult backupSyncAccountResult);

	/**
	 * select account(s) for the backup operation.
	 *
	 * @param accounts
	 *            list of accounts
	 */
	void selectSyncAccounts(List<NabSyncAccount> accounts);

	/**
	 * Does the sync manager support accounts selection.
	 *
	 * @return true if account selection is supported; false if the Sync Manager
	 *          uses a pre-defined unique account
	 */
	boolean supportAccounts();

	/**
	 * The synchronization mode used.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@IntDef({ NabSyncMode.DEFAULT, NabSyncMode.FULL, NabSyncMode.FAST })
	@interface NabSyncMode {
		/** default synchronization mode. */
		int DEFAULT = 1;
		/** full synchronization mode. */
		int FULL = 2;
		/** fast synchronization mode. */
		int FAST = 3;
	}

}
