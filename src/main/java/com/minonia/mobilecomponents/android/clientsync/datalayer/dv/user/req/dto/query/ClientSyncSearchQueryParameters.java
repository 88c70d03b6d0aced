/*
 * Holds a paged, optionally sorted search request and reduces it to the single string built by
 * toString, which both equals and hashCode use. The injected ClientSyncQueryParameters turns
 * query, field and sort into text. Two requests are therefore equal exactly when their texts
 * match. Start and count print as plain numbers, and the sort block is left out when sort is null.
 */
package com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.dto.query;

import androidx.annotation.NonNull;

import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.ClientSyncQueryParameters;

import java.io.Serializable;

import javax.inject.Inject;

/**
 * A client sync search request whose identity is its toString text; blank values print as "null"
 * through the injected query parameters.
 */
public class ClientSyncSearchQueryParameters implements Serializable {

    private static final long serialVersionUID = 2370154432174917723L;

    /**
     * Used by every toString call, and so by equals and hashCode as well.
     */
    private final ClientSyncQueryParameters clientSyncQueryParameters;

    private String query = "";
    private String field = "";
    private int start;
    private int count;
    /**
     * Starts non-null, so a new request prints a sort block. setSort(null) removes that block.
     */
    private SortInfoDto sort = new SortInfoDto();

    @Inject
    public ClientSyncSearchQueryParameters(ClientSyncQueryParameters clientSyncQueryParameters) {
        this.clientSyncQueryParameters = clientSyncQueryParameters;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public SortInfoDto getSort() {
        return sort;
    }

    public void setSort(SortInfoDto sort) {
        this.sort = sort;
    }

    @Override
    public boolean equals(Object o) {
        // Because the check uses instanceof, an instance of a subclass with the same text also
        // counts as equal.
        if (o instanceof ClientSyncSearchQueryParameters) {
            return o.toString().equals(toString());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Agrees with equals because both come from the same text. Changing a field after the
        // object has been put in a hash set or map changes its hash.
        return toString().hashCode();
    }

    /**
     * For example, query "cat" with start 0, count 20 and no sort gives
     * "query=cat,field=null,start=0,count=20,".
     */
    @NonNull
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder("query=");
        result.append(clientSyncQueryParameters.getStringValue(query));
        result.append(",field=");
        result.append(clientSyncQueryParameters.getStringValue(field));
        result.append(",start=").append(start);
        result.append(",count=").append(count);
        result.append(',');
        // The comma after count is appended either way, so a request without sort ends in a
        // trailing comma.
        if (sort != null) {
            result.append("sort={");
            result.append(clientSyncQueryParameters.getStringValue(sort));
            result.append('}');
        }
        return result.toString();
    }
}
