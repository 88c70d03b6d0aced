package com.telteno.ufo.stats;

/**
 * Counts of malformed cloud replies, by what was wrong with the preview or the final reply.
 */
final class MalformedReplyStats {
    long previewEmpty;
    long previewNoActionNoResult;
    long previewNotJson;
    long finalEmpty;
    long finalNoResult;
    long finalHasActionNoResult;
    long finalHasActionHasResult;
    long finalNotJson;
}
