package com.android.mcafee.ngm.msging.storage;

/**
 * The stored state of the dashboard card messaging module: the last card list, when it was synced
 * and whether it was synced at least once.
 */
public interface ModuleStateManager {

    String getCardDetailListData();

    String getDefaultCardDetailListData();

    long getLastSyncedTimeInMillis();

    boolean isSyncedAtleastOnce();

    void setCardDetailListData(String value);

    void setLastSyncedTimeInMillis(long value);

    void setSyncedAtleastOnce(boolean value);
}
