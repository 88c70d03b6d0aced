/*
 * Collects usage figures from Failover.Usage records: availability and use flags that hold only
 * the latest value, a use count and retry total that accumulate, and three string-keyed tallies.
 * record adds one usage, merge folds in another instance, and readJson restores the state from
 * JSON that stores each tally map as a JSON string.
 */
package com.telteno.ufo.telemetry;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import com.telteno.ufo.failover.Failover;

/**
 * Counts of availability, use and retries, together with tallies of
 * use reasons, query results and scan results.
 */
public final class UsageStats
{

    public UsageStats()
    {
    }

    /**
     * available and used become 0 or 1 from this usage alone. useCount and retries grow only when
     * the usage was used, so a usage with used true and retries 2 adds 1 and 2.
     */
    public final void record(final Failover.Usage q) {
        available = q.available ? 1 : 0;
        if ((used = q.used ? 1 : 0) == 1) {
        	useCount++;
            retries+=q.retries;
        }
        if (q.useReason != null)
            increment(useReasons, q.useReason);
        if (q.queryResult != null)
            increment(queryResults, q.queryResult);
        if (q.scanResult != null)
            increment(scanResults, q.scanResult);
    }

    /**
     * A key seen for the first time starts at 1, and a key already mapped to null stays null.
     */
    private static void increment(final HashMap<String, Integer> h, final String k) {
    	if (!h.containsKey(k)) {
    		h.put(k, (int) 1);
    	} else {
            final Integer q = h.get(k);
            if (q != null) {
                h.put(k, q + 1);
            }
    	}
    }

    /**
     * Adds the counts from r into l. A key new to l is copied with r's value, even a null one, and
     * the sum is skipped when either side is null; r is left unchanged.
     */
    private static void mergeCounts(final HashMap<String, Integer> l, final HashMap<String, Integer> r) {
        if (l == null || r == null) {
            return;
        }
        for (final String k : r.keySet()) {
        	final Integer v = r.get(k);
        	if (!l.containsKey(k)) {
        		l.put(k, v);
        	} else {
        		final Integer q = l.get(k);
        		if (q != null && v != null) {
                    l.put(k, q + v);
        		}
        	}
        }
    }

    public final void merge(final UsageStats other) {
        // available and used take the other's latest values while the counts add, so a useCount of
        // 3 merged with 2 gives 5.
        this.available = other.available;
        this.used = other.used;
        this.useCount += other.useCount;
        this.retries += other.retries;

        mergeCounts(this.queryResults, other.queryResults);
        mergeCounts(this.scanResults, other.scanResults);
        mergeCounts(this.useReasons, other.useReasons);
    }
    
    HashMap<String, Integer> useReasons = new HashMap<>();
    HashMap<String, Integer> queryResults = new HashMap<>();
    HashMap<String, Integer> scanResults = new HashMap<>();

    int available = 0;

    int used = 0;
    int retries = 0;
    int useCount = 0;   // number of recorded "uses"

    private static void readCounts(final HashMap<String, Integer> m, final JSONObject o) {
    	Integer k;
        final Iterator<String> i = o.keys();
        while (i.hasNext()) {
            final String s = i.next();
            try {
                // A value that getInt cannot read is stored as null after its stack trace is
                // printed, rather than aborting the read.
                k = o.getInt(s);
            } catch (final JSONException e) {
                e.printStackTrace();
                k = null;
            }
            m.put(s, k);
        }
    }

	/**
	 * Each tally is read from a string that holds its own JSON object. Entries are put into the
	 * existing maps, replacing matching keys and keeping the others.
	 */
	public final void readJson(final JSONObject o) throws JSONException {
        available = o.getInt("available");
        useCount = o.getInt("usecount");
        used = o.getInt("used");
        retries = o.getInt("retries");
        {
            final String m = o.getString("queryresults");
            final JSONObject q = new JSONObject(m);
            readCounts(queryResults, q);
        }
        {
        	final String m = o.getString("scanresults");
            final JSONObject q = new JSONObject(m);
            readCounts(scanResults, q);
        }
        {
        	final String m = o.getString("usereasons");
            final JSONObject q = new JSONObject(m);
            readCounts(useReasons, q);
        }
	}

}
