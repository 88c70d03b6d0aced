package com.elmetor.analytics.framework.beatbox;

/**
 * A scheduled job of the framework (a "heartbeat").
 */
public interface IBeat {

    /** Runs the job; true when it succeeded. */
    boolean beat();
}
