package com.minonia.mobilecomponents.android.assetscanner.model;

import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Data Transfer Object that holds information about the field used to sort the query.
 */
public class SortInfoDto implements Serializable {
    /**
     * Fixed so that serialized sort settings survive changes to this class.
     */
    private static final long serialVersionUID = -480215806168841988L;

    /**
     * The type of the sort in ascending order.
     */
    public static final String SORT_ASC = "asc";

    /**
     * The type of the sort in descending order.
     */
    public static final String SORT_DESC = "desc";

    /**
     * The field for the date of creation.
     */
    public static final String FIELD_VER_CRD = "versionCreated";

    /**
     * The field for the name.
     */
    public static final String FIELD_NAME = "name";

    /**
     * The field for identifier.
     */
    public static final String FIELD_ID = "_id";

    /**
     * The field for capture date.
     */
    public static final String FIELD_CAPTURE_DATE = "captureDate";

    /**
     * The field for date added.
     */
    public static final String FILED_DATE_ADDED = "date_added";

    /**
     * The field for date modified.
     */
    public static final String FILED_DATE_MODIFIED = "date_modified";

    /**
     * The field on which to sort. Default to {@link #FIELD_NAME}
     */
    private String field = FIELD_NAME;
    /**
     * The type of the sort order. Default to {@link #SORT_ASC}
     */
    private String sortType = SORT_ASC;
    /**
     * The search query. Default to an empty string.
     */
    private String queryType = "";

    /**
     * Transient and final, so after deserialization this field is not initialized by the
     * constructor. Code that reads hashCode on a deserialized instance should not rely on it.
     */
    protected final transient AtomicBoolean needsRehash = new AtomicBoolean(true);
    protected transient volatile int hashCode;

    public SortInfoDto() {
    }

    /**
     * Writes "$field$sort$query", leaving blank any slot whose value is empty. With the defaults
     * this gives "$name$asc$".
     */
    public void appendSortInfoDto(StringBuilder stringBuilder) {
        stringBuilder.append("$");
        if (!TextUtils.isEmpty(field)) {
            stringBuilder.append(field);
        }
        stringBuilder.append('$');
        if (!TextUtils.isEmpty(sortType)) {
            stringBuilder.append(sortType);
        }
        stringBuilder.append('$');
        if (!TextUtils.isEmpty(queryType)) {
            stringBuilder.append(queryType);
        }
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof SortInfoDto) {
            SortInfoDto sortInfoDto = (SortInfoDto) object;
            // All three values decide equality, including queryType.
            return TextUtils.equals(field, sortInfoDto.field)
                    && TextUtils.equals(sortType, sortInfoDto.sortType)
                    && TextUtils.equals(queryType, sortInfoDto.queryType);
        }
        return super.equals(object);
    }

    /**
     * Gets the value of the field {@link #field}.
     *
     * @return The value of the field {@link #field}.
     */
    public String getField() {
        return field;
    }

    /**
     * Gets the value of the field {@link #queryType}.
     *
     * @return The value of the field {@link #queryType}..
     */
    public String getQueryType() {
        return queryType;
    }

    /**
     * Gets the value of the field {@link #sortType}.
     *
     * @return The value of the field {@link #sortType}.
     */
    public String getSortType() {
        return sortType;
    }

    @Override
    public int hashCode() {
        // Cached from toString, which includes queryType only when it is not empty.
        if (needsRehash.compareAndSet(true, false)) {
            hashCode = toString().hashCode();
        }
        return hashCode;
    }

    /**
     * Sets the value of the field {@link #field}.
     *
     * @param field The new value for field {@link #field}.
     */
    public void setField(final String field) {
        needsRehash.set(true);
        this.field = field;
    }

    /**
     * Sets the value of the field {@link #queryType}.
     *
     * @param queryType The new value for field {@link #queryType}.
     */
    @VisibleForTesting
    public void setQueryType(final String queryType) {
        // Does not raise needsRehash, so a hash cached earlier survives a change to queryType
        // while equals already sees the new value.
        this.queryType = queryType;
    }

    /**
     * Sets the value of the field {@link #sortType}.
     *
     * @param sortType The new value for field {@link #sortType}.
     */
    public void setSortType(final String sortType) {
        needsRehash.set(true);
        this.sortType = sortType;
    }

    @Override
    public String toString() {
        // queryType must not be null here, or isEmpty throws. The two branches give, for example,
        // "field=name&sortType=asc&" and "field=name&sortType=asc&query=x".
        if (queryType.isEmpty()) {
            return "field=" + field + "&sortType=" + sortType + "&";
        } else {
            return "field=" + field + "&sortType=" + sortType + "&query=" + queryType;
        }
    }
}
