package com.zenrivio.csf.frame;

/** Finds the name a list keeps for a number. */
public interface NameLookup {

    /** The name (note) kept for the number, or null. */
    String lookupName(String number);
}
