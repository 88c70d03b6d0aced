package com.telteno.ufo.stats;

/**
 * Counts of the scan queries sent to the cloud service, by outcome, and the bytes they moved.
 */
final class QueryStats {
    long totalQueries;
    long txBytes;
    long rxBytes;
    long totalErrors;
    long timeouts;
    long skeletonQueries;
    long failedUploads;
    long previewsOnly;
    long successUploads;
    long failedPreviews;
    long urlQueries;
    long failedUrlQueries;
}
