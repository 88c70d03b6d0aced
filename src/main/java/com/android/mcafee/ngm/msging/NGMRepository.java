package com.android.mcafee.ngm.msging;

import androidx.lifecycle.LiveData;

/**
 * The dashboard card list: the stored copy, when it was last synced, and a sync with the service.
 */
public interface NGMRepository {

    String getGetCardDetailListData();

    long getLastSyncedTime();

    boolean isSyncedAtLeastOneTime();

    LiveData<GetCardDetailListSyncState> syncGetCardDetailList();
}
