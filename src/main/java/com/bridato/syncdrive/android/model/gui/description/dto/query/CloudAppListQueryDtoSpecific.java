/*
 * Declares the list-level settings a cloud-app query carries as getter and setter pairs: an int
 * item type, filter-applied, local-media and sync flags, a repo name and name list, a typed and a
 * string date range, a summary field, a filter query and a filter UID. The implementation bases
 * equality and hashing on three of them.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.query;

import com.bridato.syncdrive.android.model.datalayer.conn.dto.DateRange;

import java.util.List;

public interface CloudAppListQueryDtoSpecific {
    int getFragmentItemType();

    void setFragmentItemType(int fragmentType);

    void setFilterApplied(boolean isFilterApplied);

    boolean isFilterApplied();

    boolean isLocalMediaIncluded();

    void setLocalMediaIncluded(boolean isLocalMediaIncluded);

    void setRepoName(String repoName);

    String getRepoName();

    void setSelectedDateRange(DateRange dateRange);

    DateRange getSelectedDateRange();

    void setFilterQuery(String musicFilterText);

    String getFilterQuery();

    void setSummaryField(String summaryField);

    String getSummaryField();

    /**
     * This string form is stored separately from the DateRange of setSelectedDateRange, and
     * neither setter updates the other.
     */
    void setDateRange(String dateRange);

    String getDateRange();

    List<String> getRepoNameList();

    boolean isSyncAllowed();

    void setSyncAllowed(boolean isSyncAllowed);

    void setRepoNameList(List<String> fileRootFolderPathList);

    String getFilterUid();

    void setFilterUid(String nodeId);
}
