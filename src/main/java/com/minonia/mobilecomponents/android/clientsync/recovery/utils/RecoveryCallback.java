/*
 * Callback for a recovery request: onSuccess receives the resulting file nodes, and onError
 * receives the failure.
 */
package com.minonia.mobilecomponents.android.clientsync.recovery.utils;

import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;

import java.util.List;

public interface RecoveryCallback {
    void onSuccess(List<FileNode> items);

    void onError(Throwable t);
}
