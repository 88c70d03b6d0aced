package com.zenrivio.csf.frame;

/**
 * One part of the call and SMS filter, run by {@link FirewallFrame}: opened and closed on the
 * frame's own thread.
 */
public interface FirewallService {

    void open(FirewallFrame frame);

    void close();
}
