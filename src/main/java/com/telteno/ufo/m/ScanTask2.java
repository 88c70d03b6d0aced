package com.telteno.ufo.m;

import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;

/**
 * Runs one cloud lookup as a Callable so it can be handed to an executor; all inputs are fixed at
 * construction.
 */
public final class ScanTask2 implements Callable {
    public final CloudScanner scanner;
    public final ScanTarget target;
    public final String key;
    public final String value;
    public final ScanItem param;
    public final OkHttpClient client;

    public ScanTask2(CloudScanner scan, ScanTarget target, String key, String value, final ScanItem pII, OkHttpClient client1) {
        scanner = scan;
        this.target = target;
        this.key = key;
        this.value = value;
        param = pII;
        client = client1;
    }

    @Override
    public final Object call() {
        // Delegates to the static lookup, passing this task's scanner explicitly.
        return CloudScanner.lookup(scanner, target, key, value, param, client);
    }
}
