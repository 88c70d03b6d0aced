/*
 * Wraps one call to PrivateFolderFileServiceImpl, either makeFilesPrivate or makeFilesPublic, as a
 * Runnable so it can run on any executor or thread.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.service.fileservice;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PrivateFolderFileServiceTask implements Runnable {
    public final PrivateFolderFileServiceImpl service;
    public final List items;
    public final Function1 callback;
    // 0 makes the files private, any other value makes them public
    public final int action;
    public PrivateFolderFileServiceTask(PrivateFolderFileServiceImpl serviceImpl, List list, Function1 function1, int n) {
        this.action = n;
        this.service = serviceImpl;
        this.items = list;
        this.callback = function1;
    }

    /**
     * All fields are final, so calling run twice repeats the same request with the same items and
     * callback; for example, action 1 or -1 both reach makeFilesPublic.
     */
    @Override
    public final void run() {
        if (this.action != 0) {
            this.service.makeFilesPublic(this.items, this.callback);
            return;
        }
        this.service.makeFilesPrivate(this.items, this.callback);
    }
}
