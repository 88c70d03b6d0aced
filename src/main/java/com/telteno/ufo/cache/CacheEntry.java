/*
 * Holds one cached scan verdict for a key (sha), with an absolute expiry in epoch milliseconds, a
 * result code, names and flags. The static factories turn a lifetime in seconds into that expiry
 * and choose which private constructor runs. create, createFromFso and createRaw go through the
 * constructor that blanks keys that are neither hex nor dotted. createDetailed skips that check
 * and fixes the source at 4. ResultCache builds entries with createRaw when it reads rows back.
 */
package com.telteno.ufo.cache;

import com.telteno.ufo.FsAccessibilityService;
import com.telteno.ufo.util.ScanResultMapper;

public final class CacheEntry {
    /**
     * Absolute expiry in epoch milliseconds, which ResultCache compares against
     * System.currentTimeMillis.
     */
    private final long expires;
    private final int fsoResult;
    private final String infName;
    private final int source;
    private final String info;
    private final String detail;
    private String sha;
    private int flags;

    // Always stores source 4 and no info; the given source is ignored.
    private CacheEntry(String sha, long expires, int fsoResult, String infName, String detail, int ignoredSource, int flags) {
        this.sha = sha;
        this.expires = expires;
        this.fsoResult = fsoResult;
        this.infName = infName;
        this.source = 4;
        this.info = null;
        this.detail = detail;
        this.flags = flags;
    }

    public final int fsoResult() {
        return this.fsoResult;
    }

    public final String infName() {
        return this.infName;
    }

    public final int source() {
        return this.source;
    }

    /**
     * Source is fixed at 3, info is null, detail is empty and flags is -1; neither ignoredSource
     * nor the detail argument is stored. The long cast keeps large lifetimes from overflowing int:
     * 3,000,000 seconds gives 3,000,000,000 ms.
     */
    public static CacheEntry create(String sha, int cacheTime, int fsoResult, String infName, int ignoredSource, String detail) {
        return new CacheEntry(sha, (((long) cacheTime) * 1000) + System.currentTimeMillis(), fsoResult, infName, 3, null, "", -1);
    }

    /**
     * Maps the verdict to its int code and stores source 2, with null info, empty detail and flags
     * -1.
     */
    public static CacheEntry createFromFso(String sha, int cacheTime, FsAccessibilityService.ScanVerdict fsoResult, String infName) {
        return new CacheEntry(sha, (((long) cacheTime) * 1000) + System.currentTimeMillis(), ScanResultMapper.toCode(fsoResult), infName, 2, null, "", -1);
    }

    public static CacheEntry createDetailed(String sha, int cacheTime, int fsoResult, String infName, String detail, int flags) {
        return new CacheEntry(sha, (((long) cacheTime) * 1000) + System.currentTimeMillis(), fsoResult, infName, detail, 4, flags);
    }

    /**
     * Passes every value through unchanged except for the key check; expires is an absolute time,
     * not a lifetime.
     */
    public static CacheEntry createRaw(String sha, long expires, int fsoResult, String infName, int source, String info, String detail, int flags) {
        return new CacheEntry(sha, expires, fsoResult, infName, source, info, detail, flags);
    }

    // Keys that are neither hex hashes nor dotted names are stored as empty.
    private CacheEntry(String sha, long expires, int fsoResult, String infName, int source, String info, String detail, int flags) {
        // For example, "a1B2" and "app.name" are kept, while "xyz" becomes empty.
        if (sha.matches(HEX_PATTERN) || sha.contains(".")) {
            this.sha = sha;
        } else {
            this.sha = "";
        }
        this.expires = expires;
        this.fsoResult = fsoResult;
        this.infName = infName;
        this.source = source;
        this.info = info;
        this.detail = detail;
        this.flags = flags;
    }

    public final String info() {
        return this.info;
    }

    public final String sha() {
        return this.sha;
    }

    public final long expires() {
        return this.expires;
    }

    public final int flags() {
        return this.flags;
    }

    public final String detail() {
        return this.detail;
    }

    private static final String HEX_PATTERN = "[0-9A-Fa-f]+";
}
