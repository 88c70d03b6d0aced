/*
 * Folder entry in a repository tree. It extends FileNode with a total count, child files and child
 * subfolders, so a tree nests through the subfolder list. The overridden name, parent-path and
 * link accessors read and write the inherited fields directly.
 */
package com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp;

import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.mobilecomponents.android.dvapi.repo.Link;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.util.List;

public class FolderNode extends FileNode {
    /**
     * Stored separately from the lists below, so nothing here keeps it equal to the number of
     * files plus folders.
     */
    private int mTotalCount;
    /**
     * Both child lists are stored by reference as given and stay null until their setters are
     * called.
     */
    private List<FileNode> mFiles;
    private List<FolderNode> mFolders;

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

    public List<FolderNode> getFolders() {
        return mFolders;
    }

    public void setFolders(List<FolderNode> folders) {
        mFolders = folders;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void setName(String name) {
        mName = name;
    }

    @Override
    public Path getParentPath() {
        return mParentPath;
    }

    @Override
    public void setParentPath(Path parentPath) {
        mParentPath = parentPath;
    }

    @Override
    public List<Link> getLinks() {
        return mLinks;
    }

    @Override
    public void setLinks(List<Link> links) {
        mLinks = links;
    }
}
