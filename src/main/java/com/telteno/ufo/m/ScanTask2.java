/*
 * Wraps one reputation lookup as a Callable so it can be handed to an executor. The constructor
 * captures every argument, and call() passes them unchanged to the static ReputationLookup.lookup.
 */
package com.telteno.ufo.m;

import com.telteno.ufo.reputation.ReputationConfig;
import com.telteno.ufo.reputation.ReputationEntry;

import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;

public final class ScanTask2 implements Callable {
    public final com.telteno.ufo.reputation.ReputationLookup scanner;
    public final ReputationConfig target;
    public final String key;
    public final String value;
    public final ReputationEntry param;
    public final OkHttpClient client;

    public ScanTask2(com.telteno.ufo.reputation.ReputationLookup scan, ReputationConfig target, String key, String value, final ReputationEntry pII, OkHttpClient client1) {
        scanner = scan;
        this.target = target;
        this.key = key;
        this.value = value;
        param = pII;
        client = client1;
    }

    @Override
    public final Object call() {
        // The raw Callable type makes call() return Object, so callers must cast the lookup result
        // themselves.
        return com.telteno.ufo.reputation.ReputationLookup.lookup(scanner, target, key, value, param, client);
    }
}
