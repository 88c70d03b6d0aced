/*
 * Extends the folder query key with deleted-item visibility, version uid, repository name and
 * branch paths. It also carries extra fields that are not part of the key: local-media inclusion,
 * scan source and date range. The inherited hashCode, equals and toString all build from
 * appendContents, so only the fields written there decide whether two queries match.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.datalayer.conn.dto.DateRange;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.util.ArrayList;
import java.util.List;

public class CloudAppFolderDetailQueryParameters extends FolderDetailQueryParameters {

    private static final long serialVersionUID = -1L;

    private String mRepoName;
    private boolean mShowDeleted;
    private String mVersionUid;
    private boolean isLocalMediaIncluded = false;
    private List<Path> mListOfBranches = new ArrayList<>();
    private String scanPathSource;

    /**
     * setDefaults has already run once from the superclass constructor. This second call runs
     * after the field initializers, so mShowDeleted is false and mVersionUid is "".
     */
    public CloudAppFolderDetailQueryParameters() {
        setDefaults();
    }

    /**
     * Appends "#deleted#version#repo#" and then each branch prefixed by '$', closing with one '$'.
     * With the parent key "#0#0##", showDeleted true, version "v2", repo "docs" and branches a and
     * b, the result is "#0#0###1#v2#docs#$a$b$". An empty list adds only "$". A null list adds
     * nothing, so null and empty give different keys.
     */
    @Override
    public void appendContents(StringBuilder builder) {
        super.appendContents(builder);
        builder.append('#').append(mShowDeleted ? 1 : 0);
        builder.append('#');
        if (!TextUtils.isEmpty(mVersionUid)) {
            builder.append(mVersionUid);
        }
        builder.append('#');
        if (!TextUtils.isEmpty(mRepoName)) {
            builder.append(mRepoName);
        }
        builder.append('#');

        if (mListOfBranches != null) {
            for (Path branch : mListOfBranches) {
                // Each branch is written with Path.toString(), so that text becomes part of the
                // key.
                builder.append('$').append(branch);
            }
            builder.append('$');
        }
    }

    public List<Path> getListOfBranches() {
        return this.mListOfBranches;
    }

    public String getScanPathSource() {
        return this.scanPathSource;
    }

    public String getVersionUid() {
        return this.mVersionUid;
    }

    public boolean isLocalMediaIncluded() {
        return this.isLocalMediaIncluded;
    }

    public boolean isShowDeleted() {
        return this.mShowDeleted;
    }

    /**
     * Resets only deleted visibility and version uid on top of the parent defaults. Repository
     * name, branches and the other extra fields are left as they are.
     */
    @Override
    public void setDefaults() {
        super.setDefaults();
        mShowDeleted = false;
        mVersionUid = "";
    }

    public void setListOfBranches(List<Path> listOfBranches) {
        mListOfBranches = listOfBranches;
    }

    public void setLocalMediaIncluded(boolean localMediaIncluded) {
        isLocalMediaIncluded = localMediaIncluded;
    }

    public void setRepoName(String itemName) {
        mRepoName = itemName;
    }

    public void setScanPathSource(String scanPathSource) {
        this.scanPathSource = scanPathSource;
    }

    /**
     * Writes the date range field declared in the parent. appendContents does not include it, so
     * the range has no effect on equality.
     */
    public void setSelectedDateRange(DateRange selectedDateRange) {
        this.selectedDateRange = selectedDateRange;
    }

    public void setShowDeleted(boolean mShowDeleted) {
        this.mShowDeleted = mShowDeleted;
    }

    public void setVersionUid(String versionUid) {
        this.mVersionUid = versionUid;
    }
}
