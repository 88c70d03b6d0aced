package com.telteno.ufo.reputation;

import com.telteno.ufo.FsAccessibilityService;
import com.telteno.ufo.cache.CacheEntry;
import com.telteno.ufo.util.ScanResultMapper;

/**
 * A verdict read back from the result cache: the verdict stored under its result code, the
 * detection name and the source it was first learnt from.
 */
public final class CachedVerdict {
    private final CacheEntry entry;

    public CachedVerdict(CacheEntry entry) {
        this.entry = entry;
    }

    public FsAccessibilityService.ScanVerdict getVerdict() {
        int code = entry.fsoResult();
        for (FsAccessibilityService.ScanVerdict verdict : FsAccessibilityService.ScanVerdict.values()) {
            if (verdict != FsAccessibilityService.ScanVerdict.UNKNOWN && ScanResultMapper.toCode(verdict) == code) {
                return verdict;
            }
        }
        return FsAccessibilityService.ScanVerdict.UNKNOWN;
    }

    public String getDetectionName() {
        return entry.infName();
    }

    /** 2 the Mind service, 3 reputation, anything else a plain cached answer. */
    public int getSource() {
        return entry.source();
    }

    public long getExpiry() {
        return entry.expires();
    }
}
