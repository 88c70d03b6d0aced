/*
 * Runs batches of ContentProviderOperation against the "com.android.contacts" authority and
 * collects the ids of created groups from the results. isMaxBatchSize lets callers flush a batch
 * before it passes 490 operations. Provider errors are wrapped as DatabaseException, and the
 * public executeBatch wraps them again with the operation name.
 */
package com.torsavio.android.sync.glue.dao;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.torsavio.syncml.sdk.database.DatabaseException;

import java.util.ArrayList;
import java.util.List;

import unnamed.ComposeUtils;

public class BOBuilder {

    private ContentResolver contentResolver;
    private static final int MAX_QUERY_SIZE = 490;

    public ArrayList<String> executeBatch(final String batchOperationName, ArrayList<ContentProviderOperation> operations , ArrayList<String> groupId) throws DatabaseException {

        
        // Returns null both for an empty list and for a null batch result; a successful batch
        // returns the list, which may be empty.
        if(! operations.isEmpty()) {
            try {
                ContentProviderResult []  batchResult = executeBatch(operations);
                if(null == batchResult){
                    return null;
                }
                // A passed-in list is appended to and returned, so ids accumulate when the caller
                // reuses it.
                if (groupId == null) {
                    groupId = new ArrayList<String>();
                }
                findGroupId(batchResult, groupId);
                return groupId;
            } catch (DatabaseException e) {
                // Adds the operation name to the message and keeps the original exception as the
                // cause.
                throw new DatabaseException(ComposeUtils
                        .concatThreeStrings(
                                "Batch Operations:Unable to ", batchOperationName,
                                " item in Batch "), e);
            }

        }
        return null;

    }

    private ContentProviderResult [] executeBatch ( ArrayList<ContentProviderOperation> operations) throws DatabaseException {

        try {
            return contentResolver.applyBatch("com.android.contacts", operations);

        } catch (RemoteException e) {
            throw new DatabaseException("BatchOperations:Unable to Execute Batch ", e);
        } catch (OperationApplicationException e) {
            throw new DatabaseException("BatchOperations :Unable to Execute Batch ", e);

        } 

    }

    public BOBuilder(final ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    // Finds the group ids in the results
    private List<String> findGroupId(final ContentProviderResult []  result, List<String> groupIds){

        for(ContentProviderResult res: result){

            // Any result URI whose path contains "groups" counts, and its trailing id is parsed,
            // so ".../groups/42" adds "42".
            if(res.uri != null && res.uri.getPath().contains("groups")) {
                groupIds.add(Long.toString(ContentUris.parseId(res.uri)));
            }

        }
        return groupIds;

    }

    public boolean isMaxBatchSize(final int currentCount, final int operationSize) {
        // True once one more plus both counts exceeds 490: currentCount 480 with operationSize 9
        // totals 490 and gives false, while operationSize 10 totals 491 and gives true.
        return ((MAX_QUERY_SIZE) < (1 + currentCount + operationSize)) ? true : false;
    }

}
