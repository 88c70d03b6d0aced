package com.telteno.ufo.stats;

import java.util.HashMap;

/**
 * How the failover service was used: whether it was available and used, how often and with how
 * many retries, and tallies of why it was used and what it returned.
 */
final class FailoverStats {
    int available;
    int used;
    int useCount;
    int retries;
    final HashMap<String, Integer> useReasons = new HashMap<>();
    final HashMap<String, Integer> scanResults = new HashMap<>();
    final HashMap<String, Integer> queryResults = new HashMap<>();
}
