package com.telteno.ufo.stats;

/**
 * Counts of the failed scan queries, by cause.
 */
final class ErrorStats {
    long cancelled;
    long cantConnect;
    long serverNotTrusted;
    long noContent;
    long expired;
    long unexpectedClose;
    long malformedReply;
    long readTimeout;
    long scanReturnedError;
    /** Which kind of malformed reply each malformedReply was. */
    final MalformedReplyStats malformedReplyDetails = new MalformedReplyStats();
}
