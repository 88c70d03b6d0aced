package com.bridato.syncdrive.android.model.nab.utils;

/**
 * Reads and refreshes the NAB account properties held by the server (sync interval, account
 * status).
 */
public interface AccountPropertiesManager {

    void checkAndUpdateAccountProperties();

    /**
     * Hours between NAB syncs; negative when none is set.
     */
    int getNabSyncInterval();

    int getServerStatusCode();

    void setMergeAccountMessageInfo(int clientStatusCode, int serverStatusCode);

    void updateAccountSummary();
}
