package com.minonia.mobilecomponents.android.assetscanner.model;

import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

/**
 * This object contains the complete description of a query.
 */
public class ListQueryDto extends QueryDto {

    /**
     * Enum used to specify the density of a query.
     */
    public enum QueryDensity {
        FULL_QUERY,
        SLIM_QUERY,
        ID_QUERY
    }

    /**
     * Fixed so that serialized instances stay readable after the class changes.
     */
    private static final long serialVersionUID = -5073815551734032882L;
    /**
     * The type of the fragment.
     */
    private int type;
    /**
     * The first item to display in the UI.
     */
    private int startItem;
    /**
     * The last item to display in the UI.
     */
    private int endItem;
    /**
     * Number of elements for received by a single page.
     */
    private int pageSize;
    /**
     * The name of the repository.
     */
    protected String repoName = "";
    /**
     * A list of names of the repositories you want to query.
     */
    protected List<String> repoNameList = Collections.emptyList();
    /**
     * Whether the sync you execute is allowed.
     */
    private boolean syncAllowed = true;
    /**
     * The date range of the query.
     */
    private String dateRange;
    /**
     * The summary of the fields.
     */
    private String summaryField;
    /**
     * Whether filtering is enabled.
     */
    private boolean isFilterApplied;

    /**
     * The UID of the filter.
     */
    private String filterUid;
    /**
     * The query to filter the data.
     */
    private String filterQuery;
    /**
     * The type of request query.
     */
    private QueryDensity queryDensity = QueryDensity.FULL_QUERY;
    /**
     * Whether the query is for the private repository fields.
     */
    private boolean isForPrivateRepo;
    /**
     * The {@link SortInfoDto} object that defines the sorting parameters for the query.
     */
    private SortInfoDto mSorting;

    /**
     * Copies only the item type from the given query. Every list-specific field keeps its default.
     */
    public ListQueryDto(QueryDto queryDto) {
        this.mSorting = new SortInfoDto();
        setTypeOfItem(queryDto.getTypeOfItem());
    }

    public ListQueryDto(String typeOfItem) {
        this.mSorting = new SortInfoDto();
        setTypeOfItem(typeOfItem);
    }

    /**
     * Constructs a ListQueryDto object with the specified values.
     *
     * @param queryDto A ListQueryDto to copy the properties from.
     */
    public ListQueryDto(ListQueryDto queryDto) {
        // Copy constructor. It skips type, dateRange, filter fields, queryDensity,
        // isForPrivateRepo and allowedCancelQuery, so the copy starts with their defaults. The
        // sorting object is shared with the source, not cloned.
        this.mSorting = new SortInfoDto();
        setTypeOfItem(queryDto.getTypeOfItem());
        setEndItem(queryDto.endItem);
        setStartItem(queryDto.startItem);
        setSorting(queryDto.mSorting);
        setRepoName(queryDto.repoName);
        setRepoNameList(queryDto.repoNameList);
        setPageSize(queryDto.pageSize);
        setSummaryField(queryDto.summaryField);
        // Assigned directly because syncAllowed plays no part in the hash, so no rehash flag is
        // needed.
        this.syncAllowed = queryDto.syncAllowed;
        setMaxAllowedConcurrentQueries(queryDto.getMaxAllowedConcurrentQueries());
        setQuietQuery(queryDto.isQuietQuery());
    }

    public ListQueryDto() {
        mSorting = new SortInfoDto();
    }

    /**
     * Builds the list of string and parameters that allows us to include it within the
     * toString method.
     */
    private StringBuilder getContents() {
        // Layout is
        // "#type@start@end@pageSize@repo@summary@$field$sort$query@filterUid@filterQuery". Empty
        // or null text leaves its slot blank, for example "#PICTURE@0@49@50@@@$name$asc$@@".
        StringBuilder stringBuilder = getContents(96);
        stringBuilder.append('@');
        stringBuilder.append(startItem);
        stringBuilder.append('@');
        stringBuilder.append(endItem);
        stringBuilder.append('@');
        stringBuilder.append(pageSize);
        stringBuilder.append('@');
        if (!TextUtils.isEmpty(repoName)) {
            stringBuilder.append(repoName);
        }
        stringBuilder.append('@');
        if (!TextUtils.isEmpty(summaryField)) {
            stringBuilder.append(summaryField);
        }
        stringBuilder.append('@');
        // A null sorting leaves an empty slot, keeping the other slots at fixed positions.
        if (mSorting != null) {
            mSorting.appendSortInfoDto(stringBuilder);
        }
        stringBuilder.append('@');
        if (!TextUtils.isEmpty(filterUid)) {
            stringBuilder.append(filterUid);
        }
        stringBuilder.append('@');
        if (!TextUtils.isEmpty(filterQuery)) {
            stringBuilder.append(filterQuery);
        }
        return stringBuilder;
    }

    /**
     * Treats two nulls as equal. A null first argument with a non-null second is unequal.
     */
    public boolean compareObjects(Object first, Object second) {
        return first == null && second == null || (first != null && first.equals(second));
    }

    /**
     * Compares this ListQueryDto object to another object.
     *
     * @param obj the object to be compared.
     * @return {@code true} if the specified object is equal to this ListQueryDto object,
     * {@code false} otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ListQueryDto) {
            ListQueryDto queryDto = (ListQueryDto) obj;
            // Only these fields and the item type from the superclass count toward equality.
            // Flags, dateRange, density and repoNameList are ignored.
            return (endItem == queryDto.endItem &&
                    pageSize == queryDto.pageSize &&
                    startItem == queryDto.startItem &&
                    TextUtils.equals(repoName, queryDto.repoName) &&
                    compareObjects(mSorting, queryDto.mSorting) &&
                    compareObjects(summaryField, queryDto.summaryField) &&
                    TextUtils.equals(filterUid, queryDto.filterUid) &&
                    TextUtils.equals(filterQuery, queryDto.filterQuery) &&
                    super.equals(obj));
        }
        return false;
    }

    /**
     * Returns the current date range value associated with this ListQueryDto object.
     *
     * @return the date range value.
     */
    public String getDateRange() {
        return dateRange;
    }

    /**
     * Gets the value of the {@link #endItem} field.
     *
     * @return The value of the {@link #endItem} field.
     */
    public int getEndItem() {
        return endItem;
    }

    /**
     * Gets the value of the {@link #filterQuery} field.
     *
     * @return The value of the {@link #filterQuery} field.
     */
    public String getFilterQuery() {
        return filterQuery;
    }

    /**
     * Returns the unique identifier associated with the Filter in this ListQueryDto object.
     *
     * @return the filter UID
     */
    public String getFilterUid() {
        return filterUid;
    }

    /**
     * Returns the fragment item type associated with this ListQueryDto object.
     *
     * @return the fragment item type
     */
    public int getFragmentItemType() {
        return type;
    }

    /**
     * Returns the page size associated with this ListQueryDto object.
     *
     * @return the page size
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * Gets the value corresponding to the density of a request query.
     *
     * @return Returns the value corresponding to the density of a request query.
     */
    public QueryDensity getQueryDensity() {
        return queryDensity;
    }

    /**
     * Returns the repository name associated with this ListQueryDto object.
     *
     * @return the repository name
     */
    public String getRepoName() {
        return repoName;
    }

    /**
     * Gets the value of the Repository Name List {@link #repoNameList} field.
     *
     * @return The value of the Repository Name List {@link #repoNameList} field.
     */
    public List<String> getRepoNameList() {
        return repoNameList;
    }

    /**
     * Returns the sorting information associated with this ListQueryDto object.
     *
     * @return the sorting information
     */
    public SortInfoDto getSorting() {
        return mSorting;
    }

    /**
     * Gets the value of the {@link #startItem} field.
     *
     * @return The value of the {@link #startItem} field.
     */
    public int getStartItem() {
        return startItem;
    }

    /**
     * Returns the summary field associated with this ListQueryDto object.
     *
     * @return the summary field
     */
    public String getSummaryField() {
        return summaryField;
    }

    @Override
    public int hashCode() {
        // The hash is computed lazily and cached until a setter that affects it raises
        // needsRehash. Setters that skip the flag, such as setFilterUid and setFilterQuery, change
        // equals but leave a stale cached hash. Mutating a query while it sits in a hash-based
        // collection misplaces it.
        if (needsRehash.compareAndSet(true, false)) {
            StringBuilder string = getContents();
            final int size = string.length();
            int intHash = 0;
            for (int i = 0; i < size; ++i) {
                // Same polynomial formula as String.hashCode, applied to the builder without
                // making a String first.
                intHash = 31 * intHash + string.charAt(i);
            }
            hashCode = intHash;
        }
        return hashCode;
    }

    /**
     * Retrieves the value of the isFilterApplied field in this ListQueryDto object.
     *
     * @return the value of the isFilterApplied field
     */
    public boolean isFilterApplied() {
        return isFilterApplied;
    }

    public boolean isForPrivateRepo() {
        return isForPrivateRepo;
    }

    /**
     * Returns whether the data is available to sync.
     *
     * @return {@code true} to enable the sync, {@code false} otherwise.
     */
    public boolean isSyncAllowed() {
        return syncAllowed;
    }

    /**
     * Sets the date range of the query.
     *
     * @param lastUpd The new date range.
     */
    public void setDateRange(final String lastUpd) {
        // dateRange is not part of getContents, so this rehash never changes the result.
        needsRehash.set(true);
        dateRange = lastUpd;
    }

    /**
     * Sets the value of the {@link #endItem} field.
     *
     * @param _endItem The value of the {@link #endItem} field.
     */
    public void setEndItem(final int _endItem) {
        needsRehash.set(true);
        endItem = _endItem;
    }

    /**
     * Sets a flag indicating whether filtering is applied to this ListQueryDto object.
     *
     * @param flag whether filter applied
     */
    public void setFilterApplied(boolean flag) {
        isFilterApplied = flag;
    }

    /**
     * Sets the query for filtering data in this ListQueryDto object.
     *
     * @param filterSqlQuery the query for filtering
     */
    public void setFilterQuery(String filterSqlQuery) {
        filterQuery = filterSqlQuery;
    }

    /**
     * Sets the unique identifier for the filter in this ListQueryDto object.
     *
     * @param uid the filter UID
     */
    public void setFilterUid(final String uid) {
        filterUid = uid;
    }

    public void setForPrivateRepo(boolean forPrivateRepo) {
        isForPrivateRepo = forPrivateRepo;
    }

    public void setFragmentItemType(final int fragmentItemType) {
        type = fragmentItemType;
    }

    public void setPageSize(final int newPageSize) {
        needsRehash.set(true);
        pageSize = newPageSize;
    }

    public void setQueryDensity(QueryDensity queryDensity) {
        this.queryDensity = queryDensity;
    }

    public void setRepoName(String repository) {
        needsRehash.set(true);
        repoName = repository;
    }

    /**
     * Sets the value of the Repository Name List {@link #repoNameList} field.
     *
     * @param repositoryList The value of the Repository Name List {@link #repoNameList} field.
     */
    public void setRepoNameList(final List<String> repositoryList) {
        // repoNameList is not part of getContents either. Setting the flag only forces a
        // recomputation that gives the same value.
        needsRehash.set(true);
        repoNameList = repositoryList;
    }

    public void setSorting(SortInfoDto sorting) {
        needsRehash.set(true);
        mSorting = sorting;
    }

    public void setStartItem(final int itemValue) {
        needsRehash.set(true);
        startItem = itemValue;
    }

    /**
     * Sets the value of the field summary.
     *
     * @param summaryFieldValue The new summary field value.
     */
    public void setSummaryField(String summaryFieldValue) {
        needsRehash.set(true);
        summaryField = summaryFieldValue;
    }

    /**
     * Sets the value of the field syncAllowed.
     *
     * @param mSyncAllowed The new syncAllowed value.
     */
    public void setSyncAllowed(final boolean mSyncAllowed) {
        syncAllowed = mSyncAllowed;
    }

    @Override
    public String toString() {
        return getContents().toString();
    }
}
