package com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.dto.query;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.ClientSyncQueryParameters;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.query.SearchQueryItem;

/**
 * Folder detail query whose equality, hash and text form all come from one '#'-separated string.
 */
public class ClientSyncFolderDetailQueryParameters extends ClientSyncQueryParameters {
    private static final long serialVersionUID = -4743213498348455481L;

    private Integer page;
    private Integer count;
    private SearchQueryItem searchQuery;
    private SortInfoDto sortInfoDto;
    private String repoName;

    /**
     * Page and count default to 0 and sort and search to empty objects, so a new instance's
     * contents are "#0#0#" followed by the sort text, "#", the search text and "#".
     */
    public ClientSyncFolderDetailQueryParameters() {
        super();
        page = 0;
        count = 0;
        searchQuery = new SearchQueryItem();
        sortInfoDto = new SortInfoDto();
    }

    /**
     * Returns a builder that includes the components to build the content of the object.
     *
     * <p>
     * This method is in use by hashCode, equals and toString
     * </p>
     *
     * @return Builder the content of the query in a builder
     */
    private StringBuilder getContents() {
        // Field order and separators define equality; changing either changes which queries count
        // as equal. A null page or count throws NullPointerException here.
        StringBuilder builder = new StringBuilder(96);
        builder.append('#');
        builder.append(page.intValue());
        builder.append('#');
        builder.append(count.intValue());
        builder.append('#');
        if (null != sortInfoDto) {
            sortInfoDto.appendSortInfoDto(builder);
        }
        builder.append('#');
        if (null != searchQuery) {
            builder.append(searchQuery);
        }
        builder.append('#');
        // A null repoName and an empty one produce the same string, so they compare equal.
        if (!TextUtils.isEmpty(repoName)) {
            builder.append(repoName);
        }
        return builder;
    }

    public Integer getCount() {
        return count;
    }

    public Integer getPage() {
        return page;
    }

    public SearchQueryItem getSearchQuery() {
        return searchQuery;
    }

    /**
     * Returns the sort object itself, null included.
     */
    public SortInfoDto getSort() {
        return (null != sortInfoDto) ? sortInfoDto : null;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setRepoName(String repoName) {
        this.repoName = repoName;
    }

    public void setSearchQuery(SearchQueryItem searchQuery) {
        this.searchQuery = searchQuery;
    }

    public void setSort(SortInfoDto sortInfoDto) {
        this.sortInfoDto = sortInfoDto;
    }

    /**
     * <pre>
     * For a given String Builder instance, computes a new hashcode value by consuming a 'hash
     * algorithm'.
     * The initial hashcode value is 0.
     *
     * 1 - Take the initial hashcode value.
     * 2 - Multiply by 31.
     * 3 - Add the character value of the string during iteration position.
     * 4 - Go back to step 2 until there is no more iterations.
     *
     * The 'hashcode' is the resulting value of a mathematical combination.
     * </pre>
     */
    @Override
    public int hashCode() {
        // Same polynomial as String.hashCode, so this equals getContents().toString().hashCode(),
        // with int overflow wrapping. Example: "#0" gives 31*35+48 = 1133.
        StringBuilder builder = getContents();
        int hashcode = 0;
        for (int i = 0, len = builder.length(); i < len; i++) {
            hashcode = 31 * hashcode + builder.charAt(i);
        }
        return hashcode;
    }

    @Override
    public boolean equals(Object arg) {
        // Equality rests only on the hash, so two queries with different contents that collide are
        // treated as equal.
        if (arg instanceof ClientSyncFolderDetailQueryParameters) {
            ClientSyncFolderDetailQueryParameters other = (ClientSyncFolderDetailQueryParameters) arg;
            return other.hashCode() == this.hashCode();
        }
        return false;
    }

    @NonNull
    @Override
    public String toString() {
        return getContents().toString();
    }

}
