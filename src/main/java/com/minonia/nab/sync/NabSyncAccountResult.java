package com.minonia.nab.sync;

import java.util.List;

/**
 * Interface to listen result of the request for retrieving the list of account that user can select for backup
 *
 */
public interface NabSyncAccountResult {

    /**
     * Method called when the list is retrieved
     *
     * @param accounts
     *            list of account
     */
    void onNabSyncAccountResult(List<NabSyncAccount> accounts);

}
