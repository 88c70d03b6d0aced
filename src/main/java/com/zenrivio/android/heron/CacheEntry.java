/*
 * Holds one URL's lookup result as it moves into and out of the cache table. Content is the only
 * field that can change after construction. One constructor copies every value from another
 * HtiResult; the other takes the raw columns that CacheDatabase.find reads back. flags packs two
 * booleans, bit 0 for subdomain and bit 1 for children, and rowId ties the entry to its table row
 * so CacheDatabase.update can rewrite it.
 */
package com.zenrivio.android.heron;

import androidx.annotation.NonNull;

final class CacheEntry implements HtiResult {
    /**
     * Row identifier in the cache table, which CacheDatabase.update uses to select the row to
     * rewrite.
     */
    private final int rowId;
    private final String url;
    private Object content;
    private final boolean error;
    private final String message;
    private final boolean cache;
    private final int trust;
    private final String source;
    private final String[] categories;
    private final int flags;
    private final long ttl;
    private final int type;
    private final String key;

    public final int getRowId() {
        return rowId;
    }

    /**
     * The error and cache arguments are not stored: every entry built with this constructor
     * reports error false and cache true, whatever was passed.
     */
    public CacheEntry(int rowId, @NonNull String url, @NonNull String content, boolean error, @NonNull String message,
                      boolean cache, int trust, @NonNull String source, @NonNull String categories[], int flags,
                      long ttl, int type, @NonNull String key) {
        this.rowId = rowId;
        this.url = url;
        this.content = content;
        this.error = false;
        this.message = message;
        this.cache = true;
        this.trust = trust;
        this.source = source;
        this.categories = categories;
        this.flags = flags;
        this.ttl = ttl;
        this.type = type;
        this.key = key;
    }

    /**
     * Copies each value from the given result except type, which comes from the caller, so the
     * result's own error and cache values are kept.
     */
    public CacheEntry(int rowId, @NonNull String url, @NonNull HtiResult result, int type) {
        this.rowId = rowId;
        this.url = url;
        this.content = result.getContent();
        this.error = result.getError();
        this.message = result.getMessage();
        this.cache = result.getCache();
        this.trust = result.getTrust();
        this.source = result.getSource();
        this.categories = result.getCategories();
        this.flags = result.getFlags();
        this.ttl = result.getTtl();
        this.type = type;
        this.key = result.getKey();
    }

    /**
     * The only mutating method. content is typed Object so the copying constructor can hold
     * whatever the source result returned.
     */
    public final void setContent(String content) {
        this.content = content;
    }

    public final String getUrl() {
        return url;
    }

    /**
     * With flags 3 both this and isChildren are true; with flags 2 only isChildren is.
     */
    public final boolean isSubdomain() {
        return (flags & 1) != 0;
    }

    public final boolean isChildren() {
        return (flags & 2) != 0;
    }

    public final int getType() {
        return type;
    }

    @Override
    public final Object getContent() {
        return content;
    }

    @Override
    public final boolean getError() {
        return error;
    }

    @Override
    public final String getMessage() {
        return message;
    }

    @Override
    public final boolean getCache() {
        return cache;
    }

    @Override
    public final int getTrust() {
        return trust;
    }

    @Override
    public final String getSource() {
        return source;
    }

    @Override
    public final String[] getCategories() {
        return categories;
    }

    @Override
    public final int getFlags() {
        return flags;
    }

    @Override
    public final long getTtl() {
        return ttl;
    }

    @Override
    public final String getKey() {
        return key;
    }
}
