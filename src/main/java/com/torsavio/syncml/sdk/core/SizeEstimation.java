/*
 * Declares byte-size estimates for SyncML messages: one for a whole document, which may throw
 * OperationCancelledException, and separate integer estimates for items, maps, map items,
 * modification commands, statuses and syncs.
 */
package com.torsavio.syncml.sdk.core;

import com.torsavio.syncml.sdk.OperationCancelledException;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLDocument;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLItem;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLMap;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLMapItem;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLModificationCommand;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLStatus;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLSync;

interface SizeEstimation {
    /**
     * Returns the estimate for the whole message, which covers the header and every body command.
     */
    int estimate(SyncMLDocument arg1) throws OperationCancelledException;

    int estimate(SyncMLItem arg1);

    int estimate(SyncMLMap arg1);

    int estimate(SyncMLMapItem arg1);

    int estimate(SyncMLModificationCommand arg1);

    int estimate(SyncMLStatus arg1);

    int estimate(SyncMLSync arg1);
}
