/*
 * Integer codes for sync service operations, with -1 for non-retriable ones.
 */
package com.minonia.vzauthentication.dependencies;

public interface SyncServiceOperationType {
    int NON_RETRIABLE_OPERATION = -1;
    int GET_TOKENS = 1;
    int GET_ACCOUNT_SUMMARY = 3;
}
