/*
 * Describes a paged folder listing request: page, count, sort, search query, item type and date
 * range. Page, count, sort and search are written into a '#'-separated text key. hashCode and
 * toString are built from that key, and equals compares hash codes, so subclasses that extend
 * appendContents automatically take part in equality. Item type and date range are not written, so
 * they do not affect matching.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.QueryParameters;
import com.bridato.syncdrive.android.model.datalayer.conn.dto.DateRange;
import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.query.SearchQueryItem;

public class FolderDetailQueryParameters extends QueryParameters {

    private static final long serialVersionUID = 5503378989414835904L;
    private Integer mCount;
    private Integer mPage;
    private SearchQueryItem mSearchQuery;
    protected DateRange selectedDateRange = null;
    private SortInfoDto mSort;
    private String mTypeOfItem;

    /**
     * setDefaults is overridable, so a subclass version runs here before that subclass's own field
     * initializers.
     */
    public FolderDetailQueryParameters() {
        setDefaults();
    }

    /**
     * Writes "#page#count#sort#search". Page and count must be non-null, because intValue() is
     * called on them. Sort and search are optional and leave an empty slot when null. With page 2,
     * count 50 and both null, the key is "#2#50##".
     */
    public void appendContents(StringBuilder builder) {
        builder.append('#');
        builder.append(mPage.intValue());
        builder.append('#');
        builder.append(mCount.intValue());
        builder.append('#');
        if (mSort != null) {
            mSort.appendSortInfoDto(builder);
        }
        builder.append('#');
        if (mSearchQuery != null) {
            builder.append(mSearchQuery);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof FolderDetailQueryParameters) {
            FolderDetailQueryParameters r = (FolderDetailQueryParameters) o;
            // Two queries with equal hash codes count as equal, even when their keys differ but
            // happen to collide.
            return r.hashCode() == hashCode();
        }
        return false;
    }

    public StringBuilder getContents() {
        // The capacity of 96 is only the initial size; the builder grows if the key is longer.
        StringBuilder builder = new StringBuilder(96);
        appendContents(builder);
        return builder;
    }

    public Integer getCount() {
        return mCount;
    }

    public Integer getPage() {
        return mPage;
    }

    public SearchQueryItem getSearchQuery() {
        return mSearchQuery;
    }

    public DateRange getSelectedDateRange() {
        return this.selectedDateRange;
    }

    public SortInfoDto getSort() {
        return mSort;
    }

    public String getTypeOfItem() {
        return mTypeOfItem;
    }

    /**
     * Rolls a base-31 hash over every key character, the same formula String.hashCode uses. For
     * key "#1" that is 35*31+49 = 1134. Overflow wraps silently. Each call rebuilds the key, so
     * the hash follows any later setter change.
     */
    @Override
    public int hashCode() {
        StringBuilder contents = getContents();
        int len = contents.length();
        int code = 0;
        for (int x = 0; x < len; x++) {
            code *= 31;
            code += contents.charAt(x);
        }
        return code;
    }

    public void setCount(Integer count) {
        this.mCount = count;
    }

    /**
     * Starts with an empty search item, an empty sort and zeroed page and count, so appendContents
     * can run straight after construction.
     */
    public void setDefaults() {
        mSearchQuery = new SearchQueryItem();
        mSort = new SortInfoDto();
        mCount = 0;
        mPage = 0;
    }

    public void setPage(Integer page) {
        this.mPage = page;
    }

    public void setSearchQuery(SearchQueryItem searchQuery) {
        this.mSearchQuery = searchQuery;
    }

    public void setSort(SortInfoDto sort) {
        this.mSort = sort;
    }

    public void setTypeOfItem(String mTypeOfItem) {
        this.mTypeOfItem = mTypeOfItem;
    }

    @Override
    public String toString() {
        return getContents().toString();
    }
}
