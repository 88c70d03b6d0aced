/*
 * Describes a search request: query text, field, start offset, count and sort. Its text form
 * "query=…,field=…,start=…,count=…,sort={…}" is the basis for both hashCode and equals. Blank
 * query or field text is written as "null" through the CloudAppQueryParameters helper, so a blank
 * value and a null value produce the same key.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.CloudAppQueryParameters;
import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto;

import java.io.Serializable;

public class SearchQueryParameters implements Serializable {

    private static final long serialVersionUID = -599806699136055821L;
    /**
     * Not used by the shown methods; toString writes its commas as literals.
     */
    private static final String coma = ",";

    private String mQuery;
    private String mField;
    private int mCount;
    private int mStart;

    private SortInfoDto mSort;

    /**
     * Query and field start as "", which toString writes as "null". Start and count start at 0.
     */
    public SearchQueryParameters() {
        mQuery = "";
        mSort = new SortInfoDto();
        mField = "";
    }

    /**
     * Two objects are equal when the hash codes of their text forms match. That also holds for
     * distinct texts whose hashes collide.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof SearchQueryParameters) {
            SearchQueryParameters r = (SearchQueryParameters) o;
            return r.hashCode() == hashCode();
        }
        return false;
    }

    public int getCount() {
        return mCount;
    }

    public String getField() {
        return mField;
    }

    public String getQuery() {
        return mQuery;
    }

    public SortInfoDto getSort() {
        return mSort;
    }

    public int getStart() {
        return mStart;
    }

    /**
     * Hashes the text form, so any change made through a setter changes the hash.
     */
    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    public void setCount(int count) {
        mCount = count;
    }

    public void setField(String field) {
        mField = field;
    }

    public void setQuery(String query) {
        mQuery = query;
    }

    public void setSort(SortInfoDto sort) {
        mSort = sort;
    }

    public void setStart(int start) {
        mStart = start;
    }

    /**
     * The helper's String overload is private, so even the String fields go through the public
     * Object overload. A blank value comes back as null, and StringBuilder then appends "null".
     * With query "cat", field "", start 0 and count 20, the result begins
     * "query=cat,field=null,start=0,count=20,". When sort is null the text ends at that trailing
     * comma, with no sort block.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder("query=");
        result.append(CloudAppQueryParameters.getStringValue(mQuery));
        result.append(",field=");
        result.append(CloudAppQueryParameters.getStringValue(mField));
        result.append(",start=");
        result.append(mStart);
        result.append(",count=");
        result.append(mCount);
        result.append(",");
        if (mSort != null) {
            result.append("sort={");
            // The sort part comes from the SortInfoDto's own toString().
            result.append(CloudAppQueryParameters.getStringValue(mSort));
            result.append("}");
        }
        return result.toString();
    }
}
