/*
 * Describes one sort request and turns it into strings. A request holds the column, or
 * comma-separated list of columns, to sort on, the direction or per-column directions, and an
 * optional query type. Equality compares the three strings. The hash code is derived from
 * toString() and cached until a setter changes a value, so equal objects give equal hashes.
 */
package com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

public class SortInfoDto implements Serializable {

    private static final long serialVersionUID = 1779554773310687775L;

    public static final String FIELD_ID = "_id";

    public static final String FIELD_NAME = "name";

    public static final String FIELD_SIZE = "size";

    public static final String FIELD_EXT = "extension";

    public static final String FIELD_ALBUM_TITLE_NAME = "album,title,name";

    public static final String FIELD_ARTIST_TITLE_NAME = "artist,title,name";

    public static final String FIELD_TITLE_NAME = "title,name";

    public static final String FIELD_TRACK_TITLE_NAME = "track,title,name";

    public static final String FIELD_GENRE_TITLE_NAME = "genre,title,name";

    public static final String FIELD_TYPE_NAME = "type,name";

    public static final String FIELD_CAPTURE_DATE= "captureDate";

    public static final String FIELD_VER_CRD= "versionCreated";

    public static final String FIELD_LAST_MODIFIED_DATE= "lastModifiedDate";

    public static final String FIELD_TIMELINE_DATE = "timelineDate";

    public static final String SORT_ASC = "asc";

    public static final String SORT_DESC = "desc";

    public static final String SEPARATOR_FIELDS = ",";

    /**
     * Composite directions are joined with SEPARATOR_FIELDS; for example, SORT_ASC_ASC_ASC is
     * "asc,asc,asc".
     */
    public static final String SORT_DESC_ASC = SORT_DESC + SEPARATOR_FIELDS + SORT_ASC;

    public static final String SORT_ASC_ASC = SORT_ASC + SEPARATOR_FIELDS + SORT_ASC;

    public static final String SORT_ASC_ASC_ASC = SORT_ASC_ASC + SEPARATOR_FIELDS + SORT_ASC;

    public static final String FILED_DATE_ADDED = "date_added";

    public static final String FILED_DATE_MODIFIED = "date_modified";

    /**
     * The flag starts true, so the first hashCode() call computes the value. Both fields are
     * transient and left out of serialization.
     */
    protected final transient AtomicBoolean needsRehash = new AtomicBoolean(true);
    protected transient volatile int hashCode;

    /**
     * Present filed on which sort will perform.
     * default value if {@link #FIELD_NAME}.
     */
    private String field = SortInfoDto.FIELD_NAME;

    /**
     * Sort type, default value is {@link #SORT_ASC}
     */
    private String sortType = SortInfoDto.SORT_ASC;

    /**
     * Query type
     */
    private String queryType = "";

    /**
     * Appends this sort info as "$field$sortType$queryType", leaving empty parts blank.
     */
    public void appendSortInfoDto(StringBuilder sb) {
        // All three '$' markers are always written, so a null or empty part leaves two markers
        // side by side: field "name", sort "asc" and no query give "$name$asc$".
        sb.append("$");
        if (!TextUtils.isEmpty(field))
            sb.append(field);
        sb.append('$');
        if (!TextUtils.isEmpty(sortType))
            sb.append(sortType);
        sb.append('$');
        if (!TextUtils.isEmpty(queryType)) {
            sb.append(queryType);
        }
    }

    /**
     * TextUtils.equals treats two nulls as equal. Any object that is not a SortInfoDto, including
     * null, falls through to Object identity and yields false.
     */
    public boolean equals(Object that) {
        if (that instanceof SortInfoDto) {
            SortInfoDto thatSort = (SortInfoDto) that;
            return TextUtils.equals(this.field, thatSort.field)
                    && TextUtils.equals(this.sortType, thatSort.sortType)
                    && TextUtils.equals(this.queryType, thatSort.queryType);
        } else {
            return super.equals(that);
        }
    }

    /**
     * present field
     */
    public String getField() {
        return field;
    }

    /**
     * @return query type
     */
    public String getQueryType() {
        return queryType;
    }

    /**
     * sort type
     */
    public String getSortType() {
        return sortType;
    }

    @Override
    public int hashCode() {
        // Only the caller that flips the flag from true to false recomputes the hash; for example,
        // after setField("size") the next call hashes "field=size&sortType=asc&".
        if (needsRehash.compareAndSet(true, false)) {
            hashCode = toString().hashCode();
        }
        return hashCode;
    }

    public void setField(String field) {
        // Marks the cached hash stale so the next hashCode() reflects the new value.
        needsRehash.set(true);
        this.field = field;
    }


    public void setQueryType(String queryType) {
        needsRehash.set(true);
        this.queryType = queryType;
    }

    public void setSortType(String sortType) {
        needsRehash.set(true);
        this.sortType = sortType;
    }

    @Override
    public String toString() {
        // An empty query type keeps a trailing '&' and omits the query part. The defaults give
        // "field=name&sortType=asc&", while query "x" gives "field=name&sortType=asc&query=x".
        if (queryType.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            sb.append("field=");
            sb.append(field);
            sb.append("&sortType=");
            sb.append(sortType).append("&");
            return sb.toString();
        }
        return "field=" + field + "&sortType=" + sortType + "&query=" + queryType;
    }
}
