package com.minonia.mobilecomponents.android.assetscanner.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base query description. It carries the item type plus the concurrency and cancel options. Its
 * equality and hash depend only on typeOfItem.
 */
public class QueryDto implements Serializable {

    /**
     * Type of the item.
     */
    private String typeOfItem;

    /**
     * The type of a movie object.
     */
    public static final String TYPE_MOVIE = "MOVIE";

    /**
     * The type of a picture object.
     */
    public static final String TYPE_PICTURE = "PICTURE";

    /**
     * The type of a picture item object.
     */
    public static final String TYPE_PICTURE_ITEM = "PICTURE_ITEM";

    /**
     * The type of a picture item from a playlist object.
     */
    public static final String TYPE_PICTURE_ITEM_FROM_PLAYLIST = "PICTURE_ITEM_FROM_PLAYLIST";

    /**
     * The type of music object.
     */
    public static final String TYPE_SONG = "SONG";

    /**
     * The type of document object.
     */
    public static final String TYPE_DOCUMENT = "DOCUMENT";

    /**
     * The type of gallery object.
     */
    public static final String TYPE_GALLERY = "GALLERY";

    /**
     * Max allowed concurrent queries for each query. (this is set to -1 if there is no max to
     * query).
     */
    private int maxAllowedConcurrentQueries = -1;

    /**
     * Allow the query to be cancelled or not.
     */
    private boolean allowedCancelQuery;
    private boolean quietQuery;
    /**
     * Cached hash. It is transient, so it is not serialized and is rebuilt after needsRehash is
     * raised.
     */
    protected transient volatile int hashCode;
    /**
     * Starts as true so that the first hashCode call computes the value. compareAndSet lets only
     * one caller clear it per change.
     */
    protected final AtomicBoolean needsRehash = new AtomicBoolean(true);

    /**
     * Specifies if this query is invoked in Silent mode
     *
     * @param isQuiet : silent mode for the query.
     */
    public void setQuietQuery(boolean isQuiet) {
        this.quietQuery = isQuiet;
    }

    /**
     * If silent query
     *
     * @return will return whether this query is to be invoked silently .
     */
    public boolean isQuietQuery() {
        return this.quietQuery;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof QueryDto) {
            QueryDto queryDto = (QueryDto) obj;
            // Only typeOfItem is compared. The concurrency limit, cancel flag and quiet flag are
            // ignored.
            return TextUtils.equals(typeOfItem, queryDto.typeOfItem);
        }
        return super.equals(obj);
    }

    /**
     * Return the allowedCancelQuery value.
     *
     * @return allowedCancelQuery
     */
    public boolean getAllowedCancelQuery() {
        return allowedCancelQuery;
    }

    /**
     * The given capacity only presizes the builder. It still grows as needed. Output starts with
     * '#' followed by the type, or nothing if the type is empty.
     */
    public StringBuilder getContents(final int stringBuilderSize) {
        StringBuilder stringBuilder = new StringBuilder(stringBuilderSize);
        stringBuilder.append('#');
        if (!TextUtils.isEmpty(typeOfItem)) {
            stringBuilder.append(typeOfItem);
        }
        return stringBuilder;
    }

    /**
     * Return the max allowed concurrent queries allowed.
     *
     * @return maxAllowedConcurrentQueries
     */
    public int getMaxAllowedConcurrentQueries() {
        return maxAllowedConcurrentQueries;
    }

    /**
     * Gets the value of the {@link #typeOfItem} field.
     *
     * @return The value of the {@link #typeOfItem} field.
     */
    public String getTypeOfItem() {
        return typeOfItem;
    }

    @Override
    public int hashCode() {
        if (needsRehash.compareAndSet(true, false)) {
            // toString ends up in getContents, which a subclass may override, so the hash follows
            // the subclass's own string layout.
            hashCode = toString().hashCode();
        }
        return hashCode;
    }

    /**
     * Set the allowedCancelQuery value.
     *
     * @param flag Whether the query may be cancelled.
     */
    public void setAllowedCancelQuery(boolean flag) {
        allowedCancelQuery = flag;
    }

    /**
     * Sets the <code>maxAllowedConcurrentQueries</code>.
     *
     * @param max The maximum number of concurrent queries
     */
    public void setMaxAllowedConcurrentQueries(int max) {
        maxAllowedConcurrentQueries = max;
    }

    /**
     * Sets the value of the {@link #typeOfItem} field.
     *
     * @param _typeOfItem The value of the {@link #typeOfItem} field.
     */
    public void setTypeOfItem(final String _typeOfItem) {
        needsRehash.set(true);
        typeOfItem = _typeOfItem;
    }

    @Override
    public String toString() {
        return getContents(64).toString();
    }
}
