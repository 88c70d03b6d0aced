/*
 * Holds one search response: a total count and the matched file nodes, both stored exactly as
 * given by the setters.
 */
package com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp;

import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;

import java.util.List;

public class SearchResult {
    /**
     * Set independently of mFiles, so nothing here ties it to mFiles.size().
     */
    private int mTotalCount;
    private List<FileNode> mFiles;

    public int getTotalCount() {
        return mTotalCount;
    }

    public void setTotalCount(int totalCount) {
        mTotalCount = totalCount;
    }

    public List<FileNode> getFiles() {
        return mFiles;
    }

    public void setFiles(List<FileNode> files) {
        mFiles = files;
    }
}
