package com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.query;

import java.io.Serializable;

/**
 * The search expression of a folder detail query, e.g. {@code contentType:image/*} or
 * {@code parentPath:"/a"}. The default item carries an empty expression. Its string form is the
 * expression itself (empty when there is none), which is what query keys are built from.
 */
public class SearchQueryItem implements Serializable {

    private String query;

    public SearchQueryItem() {
        this("");
    }

    public SearchQueryItem(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public String toString() {
        return query == null ? "" : query;
    }
}
