/*
 * File-name filter whose test is fixed at construction by an integer mode, so one class covers
 * initial-screenshot files, view-hierarchy attachments and two DiskUtils checks.
 */
package com.instabug.bug.utils;

import com.instabug.library.internal.storage.DiskUtils;

import java.io.File;
import java.io.FilenameFilter;

public final class DispatchingFilenameFilter implements FilenameFilter {
    public final int mode;

    public DispatchingFilenameFilter(int mode) {
        this.mode = mode;
    }

    // mode selects which predicate decides acceptance
    @Override
    public final boolean accept(File file, String str) {
        switch (mode) {
            case 0:
                return CleanUpUtils.isInitialScreenshotFile(file, str);
            case 1:
                return CleanUpUtils.isViewHierarchyAttachmentFile(file, str);
            case 2:
                return DiskUtils.acceptsFile(file, str);
            // Any mode other than 0, 1 or 2, negative values included, falls through to the
            // file-name check.
            default:
                return DiskUtils.acceptsFileName(file, str);
        }
    }
}
