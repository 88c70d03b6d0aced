/*
 * List scan built with true whose items are shuffled with a new Random after the parent prepares
 * them, so each run visits them in a different order; job type 6.
 */
package com.telteno.ufo.scanner;

import java.util.Collections;
import java.util.Random;

/**
 * Scan that shuffles the order of its items
 */
public final class ShuffledScan extends ListScan {

    public ShuffledScan(long jid) {
        super(jid, true);
    }

    @Override
    public final int getJobType() {
        return 6;
    }

    @Override
    public final boolean prepare() {
        final boolean result = super.prepare();
        Collections.shuffle(items, new Random());
        return result;
    }
}
