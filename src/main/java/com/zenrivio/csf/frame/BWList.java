package com.zenrivio.csf.frame;

/** A number list whose entries can be looked up by number. */
public interface BWList {

    BWList getList();

    BWItem findItem(String number);
}
