package com.zenrivio.csf.frame;

/** Tells whether calls with a number are blocked. */
public interface NumberFilter {

    boolean isBlocked(String number);
}
