/*
 * Folder entry of a listing with a mode fixed at construction, plus a parent path, subfolder link
 * and share location. Equality comes from parent path and title. The displayed title may drop a
 * prefix depending on the repository name and the isShowMyPrefix flag.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.visitor.CloudAppDescriptionVisitor;

import java.util.List;

/**
 * Description item for Folder
 */
public class FolderDescriptionItem extends DescriptionItem implements CloudAppDescriptionItem {
    private static final long serialVersionUID = 1L;

    public static final int MODE_FOLDER = 1;
    public static final int MODE_GOBACK = 2;

    /**
     * Set once in the constructor; readable through getMode.
     */
    private final int mode;

    /**
     * When true, the title keeps its prefix even for repositories listed for replacement.
     */
    private final boolean isShowMyPrefix;
    private String mSubFolderLink;
    private String mParentPath;
    private String mShareLocation;

    /**
     * Create {@code FolderDescriptionItem} instance
     *
     * @param mode             Folder item type -- MODE_FOLDER or MODE_GOBACK
     */
    public FolderDescriptionItem(final int mode,
                                 final boolean isShowMyPrefix) {
        this.mode = mode;
        this.isShowMyPrefix = isShowMyPrefix;
    }

    @Override
    public void acceptVisitor(CloudAppDescriptionVisitor visitor) {
        visitor.visit(this);
    }

    /**
     * Equal only to another folder item when both have non-empty parent paths and titles and both
     * pairs match.
     */
    @Override
    public boolean equals(Object o) {
        boolean isEqual = false;
        if (o instanceof FolderDescriptionItem) {
            FolderDescriptionItem dItem = (FolderDescriptionItem) o;
            if (!TextUtils.isEmpty(mParentPath) && !TextUtils.isEmpty(getTitle()) &&
                    !TextUtils.isEmpty(dItem.mParentPath) && !TextUtils.isEmpty(dItem.getTitle()) &&
                                mParentPath.equals(dItem.mParentPath) && getTitle().equals(dItem.getTitle())) {

                isEqual = true;
            }
        }

        return isEqual;
    }

	/**
	 * Strips the prefix only when the repository is in reposToReplace and isShowMyPrefix is false;
	 * for example, prefix "My " and title "My Photos" display as "Photos".
	 */
	public String getDisplayedTitle(String prefix, List<String> reposToReplace) {
        if (reposToReplace.contains(this.getRepoName()) && !this.isShowMyPrefix) {
            return this.getTitleWithoutPrefix(prefix);
		}

        return this.getTitle();
    }

    @Override
    public String getFileType() {
        return "FOLDER";
    }

    public int getMode() {
        return mode;
    }

    @Override
    public String getParentPath() {
        return mParentPath;
    }

    public String getShareLocation() {
        return this.mShareLocation;
    }

    public String getSubFolderLink() {
        return mSubFolderLink;
    }

    public boolean notHandsetRootFolder() {
        return false;
    }

    public void setParentPath(String text) {
        this.mParentPath = text;
    }

    public void setShareLocation(String text) {
        this.mShareLocation = text;
    }

    public void setSubFolderLink(String link) {
        this.mSubFolderLink = link;
    }

    /**
     * A title that does not start with the prefix is returned unchanged.
     */
    private String getTitleWithoutPrefix(String prefix) {
        String folderTitle = this.getTitle();

        return folderTitle.startsWith(prefix) ?
            folderTitle.substring(prefix.length()) :
            folderTitle;
    }
}
