package com.zenrivio.csf.frame;

/** A list of phone numbers kept by the filter (the white list or the black list). */
public interface FirewallList {

    void clear();

    boolean contains(String number);
}
