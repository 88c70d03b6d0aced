package com.zenrivio.csf.frame;

/** A filter of calls (incoming or outgoing). */
public interface CallFilter extends FirewallService {
}
