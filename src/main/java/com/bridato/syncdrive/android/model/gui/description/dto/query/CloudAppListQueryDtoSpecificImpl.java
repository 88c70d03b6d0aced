/*
 * Holds the list-specific settings of a cloud-app query and bases its equality, hash and text form
 * on three of them: repo name, summary field and filter query. getContents joins these into a
 * '#@repo@summary@filter' string, and hashCode folds that string into an int. The int is cached
 * until a setter calls needsRehash.set(true). The other fields (item type, flags, date ranges,
 * repo name list, filter UID) are carried but never affect equals, hashCode or toString.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.query;

import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import com.bridato.syncdrive.android.model.datalayer.conn.dto.DateRange;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class CloudAppListQueryDtoSpecificImpl implements CloudAppListQueryDtoSpecific, Serializable {

    private String mDateRange;
    private String mFilterQuery;
    private String mSummaryField;
    private DateRange selectedDateRange;
    private String mFilterUid;

    private boolean isLocalMediaIncluded = false;

    /**
     * Defaults to "" rather than null. getContents skips both alike, but TextUtils.equals in
     * equals treats "" and null as different, so such objects hash alike yet compare unequal.
     */
    protected String mRepoName = "";

    /**
     * Starts as the shared immutable empty list; setRepoNameList stores the caller's list
     * reference as given.
     */
    private List<String> repoNameList = Collections.emptyList();

    private int mType;

    private boolean isFilterApplied;

    /**
     * Seeds a builder with the given capacity and a leading '#'; the no-argument overload calls it
     * with 96 and appends the rest.
     */
    public StringBuilder getContents(int stringBuilderCap) {
        return new StringBuilder(stringBuilderCap).append('#');
    }

    public StringBuilder getContents() {
        final StringBuilder contents = getContents(96);

        contents.append('@');
        if (!TextUtils.isEmpty(mRepoName)) {
            contents.append(mRepoName);
        }

        contents.append('@');
        if (!TextUtils.isEmpty(mSummaryField)) {
            contents.append(mSummaryField);
        }

        contents.append('@');
        if (!TextUtils.isEmpty(mFilterQuery)) {
            contents.append(mFilterQuery);
        }

        return contents;
    }

    // True when both are null or o1 equals o2
    public boolean compareObjects(Object o1, Object o2) {
        return (o1 == null && o2 == null) || (o1 != null && o1.equals(o2));
    }

    /**
     * Cached hash: transient so it is not serialized, volatile so a value written by one thread is
     * seen by others.
     */
    @VisibleForTesting
    transient volatile int hashCode;
    /**
     * Starts true so the first hashCode call computes; setters of hashed fields set it back to
     * true.
     */
    @VisibleForTesting
    final AtomicBoolean needsRehash = new AtomicBoolean(true);

    public CloudAppListQueryDtoSpecificImpl() {

    }

    @Override
    public boolean equals(final Object o) {
        // Only repo name, summary field and filter query are compared. Objects differing in item
        // type, flags, date ranges, repo name list or filter UID are still equal, and any
        // non-instance, null included, yields false.
        if (o instanceof CloudAppListQueryDtoSpecificImpl) {
            CloudAppListQueryDtoSpecificImpl that = (CloudAppListQueryDtoSpecificImpl) o;

            return TextUtils.equals(mRepoName, that.mRepoName) && compareObjects(mSummaryField, that.mSummaryField)
                    && TextUtils.equals(mFilterQuery, that.mFilterQuery);

        }
        return false;
    }

    @Override
    public String getDateRange() {
        return mDateRange;
    }

    @Override
    public String getFilterQuery() {
        return mFilterQuery;
    }

    @Override
    public String getFilterUid() {
        return mFilterUid;
    }

    @Override
    public int getFragmentItemType() {
        return this.mType;
    }

    @Override
    public String getRepoName() {
        return mRepoName;
    }

    @Override
    public List<String> getRepoNameList() {
        return repoNameList;
    }

    @Override
    public DateRange getSelectedDateRange() {
        return selectedDateRange;
    }

    @Override
    public String getSummaryField() {
        return mSummaryField;
    }

    @Override
    public int hashCode() {
        // compareAndSet lets one caller clear the flag and recompute. The loop is the
        // 31-multiplier polynomial over the characters of getContents, the formula String.hashCode
        // uses. For "#@@@" it runs 35, then 35*31+64=1149, 1149*31+64=35683, 35683*31+64=1106237.
        if (needsRehash.compareAndSet(true, false)) {
            int result = 0;
            final StringBuilder contents = getContents();
            for (int i = 0, sz = contents.length(); i < sz; i++) {
                result = 31 * result + contents.charAt(i);
            }
            hashCode = result;
        }
        return hashCode;
    }

    @Override
    public boolean isFilterApplied() {
        return isFilterApplied;
    }

    @Override
    public boolean isLocalMediaIncluded() {
        return isLocalMediaIncluded;
    }

    @Override
    public boolean isSyncAllowed() {
        return mSyncAllowed;
    }

    @Override
    public void setDateRange(final String dateRange) {
        // Marks the hash stale even though mDateRange is not in getContents, so the recomputed
        // value is unchanged.
        needsRehash.set(true);
        mDateRange = dateRange;
    }

    @Override
    public void setFilterApplied(boolean isFilterApplied) {
        // Unlike the setters that feed getContents, this one leaves needsRehash alone, since the
        // flag is outside equality and hashing.
        this.isFilterApplied = isFilterApplied;
    }

    @Override
    public void setFilterQuery(final String musicFilterQuery) {
        needsRehash.set(true);
        mFilterQuery = musicFilterQuery;
    }

    @Override
    public void setFilterUid(String folderUid) {
        mFilterUid = folderUid;
    }

    @Override
    public void setFragmentItemType(int type) {
        this.mType = type;
    }

    @Override
    public void setLocalMediaIncluded(boolean isLocalMediaIncluded) {
        this.isLocalMediaIncluded = isLocalMediaIncluded;
    }

    @Override
    public void setRepoName(final String repoName) {
        needsRehash.set(true);
        mRepoName = repoName;
    }

    @Override
    public void setRepoNameList(List<String> fileRootFolderPathlist) {
        needsRehash.set(true);
        repoNameList = fileRootFolderPathlist;
    }

    @Override
    public void setSelectedDateRange(DateRange dateRange) {
        selectedDateRange = dateRange;
    }

    @Override
    public void setSummaryField(final String summaryField) {
        needsRehash.set(true);
        mSummaryField = summaryField;
    }

    @Override
    public void setSyncAllowed(boolean isSyncAllowed) {
        mSyncAllowed = isSyncAllowed;
    }

    @Override
    public String toString() {
        // Gives the same text that hashCode folds, e.g. "#@Photos@@cat".
        return getContents().toString();
    }

    /**
     * Defaults to true, so isSyncAllowed reports true until setSyncAllowed(false) is called; the
     * other booleans here start false.
     */
    private boolean mSyncAllowed = true;
}
