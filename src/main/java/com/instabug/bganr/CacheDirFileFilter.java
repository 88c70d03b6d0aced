/*
 * Acts as a FileFilter whose test is chosen by an integer code fixed at construction. Each accept
 * call forwards the file to one static check on the BackgroundAnrCacheDir, CrashesCacheDir or
 * TerminationsCacheDir companions.
 */
package com.instabug.bganr;

import com.instabug.commons.caching.CrashesCacheDir;
import com.instabug.terminations.cache.TerminationsCacheDir;

import java.io.File;
import java.io.FileFilter;

/**
 * Delegates to one of the cache directory file filters, chosen by the filter type.
 */
public final class CacheDirFileFilter implements FileFilter {
    /**
     * Codes 0 through 5 each pick a distinct check, and any other value picks the default.
     */
    public final int filterType;

    public CacheDirFileFilter(final int filterType) {
        this.filterType = filterType;
    }

    @Override
    public final boolean accept(final File pathname) {
        switch (filterType) {
            case 0: {
                return BackgroundAnrCacheDir.Companion.acceptTraceBaselineFile(pathname);
            }
            case 1: {
                return BackgroundAnrCacheDir.Companion.acceptValidatedTraceFile(pathname);
            }
            case 2: {
                return BackgroundAnrCacheDir.Companion.acceptBackgroundAnrDir(pathname);
            }
            case 3: {
                return CrashesCacheDir.Companion.acceptCrashesDirFile(pathname);
            }
            case 4: {
                return TerminationsCacheDir.Companion.acceptTerminationsSessionFile(pathname);
            }
            case 5: {
                return TerminationsCacheDir.Companion.acceptTerminationsDirFile(pathname);
            }
            // Any code outside 0 to 5, such as 6 or -1, falls through to the terminations baseline
            // check.
            default:
                return TerminationsCacheDir.Companion.acceptTerminationsBaselineFile(pathname);
        }
    }
}
